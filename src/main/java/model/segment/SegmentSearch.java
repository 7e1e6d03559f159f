/*
 * Gson fills this from JSON: "data" becomes a list of SegmentSearchList segments and "result" a
 * status text. Missing keys stay null.
 */
package model.segment;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SegmentSearch {

    @SerializedName("data")
    private List<SegmentSearchList> mData;
    @SerializedName("result")
    private String mResult;

    public List<SegmentSearchList> getData() {
        return mData;
    }

    public String getResult() {
        return mResult;
    }

}
