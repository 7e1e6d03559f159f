/*
 * One entry of the "RecData" list in RedeemData: a "Points" value that Gson keeps as a string.
 */
package model.giftcatalogue.redeempoints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecData {

    @SerializedName("Points")
    @Expose
    private String Points;

    public String getPoints() {
        return Points;
    }
}
