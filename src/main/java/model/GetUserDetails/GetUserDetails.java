/*
 * Gson fills this from JSON: "data" becomes a list of GetUserDetailsList user records and "result"
 * a status text. Missing keys stay null.
 */
package model.GetUserDetails;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetUserDetails {

    @SerializedName("data")
    private List<GetUserDetailsList> mData;
    @SerializedName("result")
    private String mResult;

    public List<GetUserDetailsList> getData() {
        return mData;
    }

    public String getResult() {
        return mResult;
    }

}
