/*
 * Gson fills this from JSON: "data" becomes a list of ProductSearchList parts and "result" a
 * status text. Missing keys stay null.
 */
package model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductSearch {

    @SerializedName("data")
    private List<ProductSearchList> mData;
    @SerializedName("result")
    private String mResult;

    public List<ProductSearchList> getData() {
        return mData;
    }

    public String getResult() {
        return mResult;
    }

}
