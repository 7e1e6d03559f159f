package model.feedback;

import api.models.commen.CommenResponce;

/** A result and a text, as CommenResponce. */
public class FeedBack extends CommenResponce {
}
