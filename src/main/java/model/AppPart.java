/*
 * Gson fills this from JSON: "data" becomes a list of AppPartList parts and "result" a status
 * text. Keys that are absent stay null.
 */
package model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppPart {

    @SerializedName("data")
    private List<AppPartList> mData;
    @SerializedName("result")
    private String mResult;

    public List<AppPartList> getData() {
        return mData;
    }

    public String getResult() {
        return mResult;
    }

}
