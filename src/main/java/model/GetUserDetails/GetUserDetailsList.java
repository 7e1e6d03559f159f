/*
 * One user record read by Gson: the DLRCode, name, mobile number and address, each kept as a
 * string behind a read-only getter.
 */
package model.GetUserDetails;

import com.google.gson.annotations.SerializedName;

public class GetUserDetailsList {

    /**
     * Gson matches JSON keys with exact case, so the reply must spell each key as written here,
     * for example "DLRCode" and not "dlrCode".
     */
    @SerializedName("DLRCode")
    private String mDLRCode;
    @SerializedName("Name")
    private String mName;
    @SerializedName("MobileNo")
    private String mMobileNo;
    @SerializedName("Address")
    private String mAddress;

    public String getDLRCode() {
        return mDLRCode;
    }

    public String getName() {
        return mName;
    }

    public String getMobileNo() {
        return mMobileNo;
    }

    public String getAddress() {
        return mAddress;
    }

}
