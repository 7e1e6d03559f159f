package model;

import com.google.gson.annotations.SerializedName;

public class PlaceOrder {

    @SerializedName("data")
    private String mData;
    @SerializedName("result")
    private String mResult;

    public String getData() {
        return mData;
    }

    public String getResult() {
        return mResult;
    }

}
