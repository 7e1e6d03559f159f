package model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TypeList {

    @SerializedName("data")
    private List<String> mData;
    @SerializedName("result")
    private String mResult;

    public List<String> getData() {
        return mData;
    }

    public String getResult() {
        return mResult;
    }

}
