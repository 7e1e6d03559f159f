package model;

import api.models.commen.CommenList;

/** A result and a list of strings, as CommenList. */
public class RatingList extends CommenList {
}
