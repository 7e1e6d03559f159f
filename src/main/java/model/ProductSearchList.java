package model;

import com.google.gson.annotations.SerializedName;

/**
 * One part of a product search (Productsearch / ProductsearchNew).
 */
public class ProductSearchList {

    @SerializedName("Part_No")
    private String mPartNo;
    @SerializedName("Description")
    private String mDescription;

    public String getPartNo() {
        return mPartNo;
    }

    public String getDescription() {
        return mDescription;
    }

}
