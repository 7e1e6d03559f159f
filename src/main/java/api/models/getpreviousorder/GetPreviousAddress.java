package api.models.getpreviousorder;

import api.models.commen.CommenList;

/** A result and a list of strings, as CommenList. */
public class GetPreviousAddress extends CommenList {
}
