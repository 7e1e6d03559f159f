package model;

import com.google.gson.annotations.SerializedName;

public class SearchFullUnit {

    @SerializedName("data")
    private Object mData;
    @SerializedName("result")
    private String mResult;

    public Object getData() {
        return mData;
    }

    public String getResult() {
        return mResult;
    }

}
