/*
 * Gson fills this from JSON: "data" becomes a list of ModelItemList rows and "result" a status
 * text.
 */
package model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelList {

    @SerializedName("data")
    private List<ModelItemList> mData;
    @SerializedName("result")
    private String mResult;

    public List<ModelItemList> getData() {
        return mData;
    }

    public String getResult() {
        return mResult;
    }

}
