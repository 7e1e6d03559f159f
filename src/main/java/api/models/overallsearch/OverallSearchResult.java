/*
 * A Gson model of the overall search reply: a "result" string and a "data" list of
 * OverallSearchData parts.
 */
package api.models.overallsearch;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OverallSearchResult {

    /**
     * Field names differ from the JSON keys, so the SerializedName annotations do the mapping.
     */
    @SerializedName("data")
    private List<OverallSearchData> mData;
    @SerializedName("result")
    private String mResult;

    public List<OverallSearchData> getData() {
        return mData;
    }

    public String getResult() {
        return mResult;
    }

}
