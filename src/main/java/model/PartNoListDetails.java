/*
 * Gson builds one of these for each element of the PartNoSearch "data" array, mapping thirteen
 * JSON keys onto string fields with read-only getters. Absent keys stay null.
 */
package model;

import com.google.gson.annotations.SerializedName;

public class PartNoListDetails {

    @SerializedName("Part_No")
    private String mPartNo;
    @SerializedName("Appname")
    private String mAppname;
    @SerializedName("Description")
    private String mDescription;
    @SerializedName("Oem_partno")
    private String mOemPartno;
    /**
     * Keys are matched with exact case, and the mixed styles are kept as written: "pro_status" is
     * lower-case, "Pro_type" is capitalised and "partImage" is camel case. Renaming any key leaves
     * that field null without an error.
     */
    @SerializedName("pro_status")
    private String mProStatus;
    @SerializedName("Pro_type")
    private String mProType;
    /**
     * Mrp, Part_Volt and Part_Outputrng are strings, so a numeric JSON value is read as text and
     * must be parsed before any arithmetic.
     */
    @SerializedName("Mrp")
    private String mMrp;
    @SerializedName("Productname")
    private String mProductname;
    @SerializedName("Part_Volt")
    private String mPartVolt;
    @SerializedName("Part_Outputrng")
    private String mPartOutputrng;
    @SerializedName("Pro_model")
    private String mProModel;
    @SerializedName("Pro_supersed")
    private String mProSupersed;
    @SerializedName("partImage")
    private String mPartImage;

    public String getPartNo() {
        return mPartNo;
    }

    public String getAppname() {
        return mAppname;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getOemPartno() {
        return mOemPartno;
    }

    public String getProStatus() {
        return mProStatus;
    }

    public String getProType() {
        return mProType;
    }

    public String getMrp() {
        return mMrp;
    }

    public String getProductname() {
        return mProductname;
    }

    public String getPartVolt() {
        return mPartVolt;
    }

    public String getPartOutputrng() {
        return mPartOutputrng;
    }

    public String getProModel() {
        return mProModel;
    }

    public String getProSupersed() {
        return mProSupersed;
    }

    public String getmPartImage() {
        return mPartImage;
    }

}
