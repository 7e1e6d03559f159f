package model;

/**
 * One row of a full-unit part search. ServiceAdapter only declares a list of these.
 */
public class FullUnitSearchList {

}
