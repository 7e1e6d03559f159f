package model.partnumberforbrand;

import api.models.commen.CommenList;

/** A result and a list of strings, as CommenList. */
public class PartNumberBrandWise extends CommenList {
}
