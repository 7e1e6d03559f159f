/*
 * Gson fills this from JSON: "data" becomes a list of UniversalData items and "result" a status
 * text. Missing keys stay null.
 */
package model.Universal;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UniversalList {

    @SerializedName("data")
    private List<UniversalData> mData;
    @SerializedName("result")
    private String mResult;

    public List<UniversalData> getData() {
        return mData;
    }

    public String getResult() {
        return mResult;
    }

}
