/*
 * One entry of the "Redeem" list in RedeemData, read by Gson from the capitalised keys "Name",
 * "GiftCode" and "Points". Points stay a string, so parse them before adding them up.
 */
package model.giftcatalogue.redeempoints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Redeem {

    @SerializedName("Name")
    @Expose
    private String Name;

    @SerializedName("GiftCode")
    @Expose
    private String GiftCode;

    @SerializedName("Points")
    @Expose
    private String Points;

    public String getName() {
        return Name;
    }

    public String getGiftCode() {
        return GiftCode;
    }

    public String getPoints() {
        return Points;
    }
}
