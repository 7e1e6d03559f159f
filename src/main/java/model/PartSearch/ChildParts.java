/*
 * Gson fills this from JSON: "data" becomes a list of ChildPartsList rows and "result" a status
 * text. Missing keys stay null.
 */
package model.PartSearch;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChildParts {

    @SerializedName("data")
    private List<ChildPartsList> mData;
    @SerializedName("result")
    private String mResult;

    public List<ChildPartsList> getData() {
        return mData;
    }

    public String getResult() {
        return mResult;
    }

}
