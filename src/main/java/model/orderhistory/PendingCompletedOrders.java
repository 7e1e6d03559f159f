/*
 * Gson fills this from JSON: "data" becomes a list of PendingCompletedOrderList rows and "result"
 * a status text. Missing keys stay null.
 */
package model.orderhistory;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PendingCompletedOrders {

    @SerializedName("data")
    private List<PendingCompletedOrderList> mData;
    @SerializedName("result")
    private String mResult;

    public List<PendingCompletedOrderList> getData() {
        return mData;
    }

    public String getResult() {
        return mResult;
    }

}
