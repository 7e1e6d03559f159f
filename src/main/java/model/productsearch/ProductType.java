/*
 * Gson fills this from JSON: "result" is a status text and "data" is one ProductTypeData object
 * holding the Rate and Type flags.
 */
package model.productsearch;

import com.google.gson.annotations.SerializedName;

public class ProductType {

    @SerializedName("data")
    private ProductTypeData mData;
    @SerializedName("result")
    private String mResult;

    public ProductTypeData getData() {
        return mData;
    }

    public String getResult() {
        return mResult;
    }

}
