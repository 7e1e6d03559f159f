package model.getbranddetails;

/**
 * The reply of GetBrandlist. Nothing calls that endpoint, so no member is read from it.
 */
public class BrandDetails {

}
