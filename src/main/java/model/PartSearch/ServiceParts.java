/*
 * Gson fills this from JSON: "data" becomes a list of ServicePartsList rows and "result" a status
 * text. Missing keys stay null.
 */
package model.PartSearch;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServiceParts {

    @SerializedName("data")
    private List<ServicePartsList> mData;
    @SerializedName("result")
    private String mResult;

    public List<ServicePartsList> getData() {
        return mData;
    }

    public String getResult() {
        return mResult;
    }

}
