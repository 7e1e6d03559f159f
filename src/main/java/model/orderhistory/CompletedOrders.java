/*
 * Gson fills this from JSON: "data" becomes a list of CompletedOrderList order headers, and
 * "result" is a status text that the orders screen compares with "Success".
 */
package model.orderhistory;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CompletedOrders {

    @SerializedName("data")
    private List<CompletedOrderList> mData;
    @SerializedName("result")
    private String mResult;

    public List<CompletedOrderList> getData() {
        return mData;
    }

    public String getResult() {
        return mResult;
    }

}
