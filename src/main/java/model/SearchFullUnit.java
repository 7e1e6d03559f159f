package model;

/** A result and its data, as FullUnitSearch. */
public class SearchFullUnit extends FullUnitSearch {
}
