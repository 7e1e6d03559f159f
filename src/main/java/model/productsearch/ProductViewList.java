/*
 * Holds a product's name and two separate image strings that Gson fills from the keys ProductImage
 * and Prod_image. A key missing from the JSON leaves its field null.
 */
package model.productsearch;

import com.google.gson.annotations.SerializedName;

public class ProductViewList
{
    @SerializedName("ProductImage")
    private String mProductImage;

    @SerializedName("Prod_image")
    private String mProdImage;

    @SerializedName("Prod_name")
    private String mProdName;

    public String getmProductImage() {
        return mProductImage;
    }

    public void setmProductImage(String mProductImage) {
        this.mProductImage = mProductImage;
    }




    public String getProdImage() {
        return mProdImage;
    }

    public void setProdImage(String mProdImage) {
        this.mProdImage = mProdImage;
    }

    public String getProdName() {
        return mProdName;
    }

    public void setProdName(String mProdName) {
        this.mProdName = mProdName;
    }
}
