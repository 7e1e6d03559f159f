/*
 * One entry read by Gson from the "OemCustomer" and "OemImage" keys, both kept as strings with
 * read-only getters.
 */
package model;

import com.google.gson.annotations.SerializedName;

public class OECustomersList {

    @SerializedName("OemCustomer")
    private String mOemCustomer;
    @SerializedName("OemImage")
    private String mOemImage;

    public String getOemCustomer() {
        return mOemCustomer;
    }

    public String getOemImage() {
        return mOemImage;
    }

}
