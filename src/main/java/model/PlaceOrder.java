package model;

import api.models.commen.CommenResponce;

/** A result and a text, as CommenResponce. */
public class PlaceOrder extends CommenResponce {
}
