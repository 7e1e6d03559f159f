/*
 * Gson fills this from JSON: "data" becomes a list of PendingOrderList order headers and "result"
 * a status text. Missing keys stay null.
 */
package model.orderhistory;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PendingOrders {

    @SerializedName("data")
    private List<PendingOrderList> mData;
    @SerializedName("result")
    private String mResult;

    public List<PendingOrderList> getData() {
        return mData;
    }

    public String getResult() {
        return mResult;
    }

}
