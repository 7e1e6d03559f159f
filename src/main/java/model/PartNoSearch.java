/*
 * Gson fills this from JSON: "data" becomes a list of PartNoListDetails rows and "result" a status
 * text. Missing keys stay null.
 */
package model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PartNoSearch {

    @SerializedName("data")
    private List<PartNoListDetails> mData;
    @SerializedName("result")
    private String mResult;

    public List<PartNoListDetails> getData() {
        return mData;
    }

    public String getResult() {
        return mResult;
    }

}
