/*
 * Gson fills this from JSON: "result" is a status text and "data" is a single RedeemData object,
 * not a list. Missing keys stay null.
 */
package model.giftcatalogue.redeempoints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JodidarRedeemPoints {

    @SerializedName("result")
    @Expose
    private String result;

    @SerializedName("data")
    @Expose
    private RedeemData data;

    public String getResult() {
        return result;
    }

    public RedeemData getData() {
        return data;
    }
}
