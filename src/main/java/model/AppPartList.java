package model;

import com.google.gson.annotations.SerializedName;

public class AppPartList {

    @SerializedName("Part_No")
    private String mPartNo;
    @SerializedName("Description")
    private String mDescription;
    @SerializedName("Productname")
    private String mProductname;

    public String getPartNo() {
        return mPartNo;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getProductname() {
        return mProductname;
    }

}
