/*
 * Gson fills this from JSON: "data" becomes a list of OECustomersList entries and "result" a
 * status text. Absent keys stay null.
 */
package model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OECustomers {

    @SerializedName("data")
    private List<OECustomersList> mData;
    @SerializedName("result")
    private String mResult;

    public List<OECustomersList> getData() {
        return mData;
    }

    public String getResult() {
        return mResult;
    }

}
