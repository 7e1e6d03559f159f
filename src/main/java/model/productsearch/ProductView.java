/*
 * Gson fills this from JSON: "data" becomes a list of ProductViewList rows and "result" a status
 * text. Missing keys stay null.
 */
package model.productsearch;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductView {

    @SerializedName("data")
    private List<ProductViewList> mData;
    @SerializedName("result")
    private String mResult;

    public List<ProductViewList> getData() {
        return mData;
    }

    public String getResult() {
        return mResult;
    }

}
