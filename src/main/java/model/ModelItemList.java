/*
 * One model row read by Gson from the "Model" and "Image" keys, both strings that stay null when
 * absent.
 */
package model;

import com.google.gson.annotations.SerializedName;

public class ModelItemList {

    @SerializedName("Model")
    private String mModel;
    @SerializedName("Image")
    private String mImage;

    public String getModel() {
        return mModel;
    }

    public String getImage() {
        return mImage;
    }

}
