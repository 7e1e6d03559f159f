/*
 * Gson fills this from JSON: "data" becomes a list of PartsSearchList rows and "result" a status
 * text. Missing keys stay null.
 */
package model.PartSearch;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PartSearch {

    @SerializedName("data")
    private List<PartsSearchList> mData;
    @SerializedName("result")
    private String mResult;

    public List<PartsSearchList> getData() {
        return mData;
    }

    public String getResult() {
        return mResult;
    }

}
