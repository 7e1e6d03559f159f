package model;

import com.google.gson.annotations.SerializedName;

/**
 * One part that fits a vehicle model (Partlist): a part number and description, as
 * ProductSearchList, and its product name.
 */
public class AppPartList extends ProductSearchList {

    @SerializedName("Productname")
    private String mProductname;

    public String getProductname() {
        return mProductname;
    }

}
