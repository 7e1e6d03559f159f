package model.productsearch;

import com.google.gson.annotations.SerializedName;

/**
 * The one object ProductType carries: whether the product has ratings and types to pick.
 */
public class ProductTypeData {

    @SerializedName("Rate")
    private boolean mRate;
    @SerializedName("Type")
    private boolean mType;

    public boolean getRate() {
        return mRate;
    }

    public boolean getType() {
        return mType;
    }

}
