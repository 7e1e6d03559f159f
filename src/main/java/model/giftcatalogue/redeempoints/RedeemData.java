/*
 * The object under "data" in JodidarRedeemPoints. Gson reads two lists into it: "Redeem" holds
 * Redeem entries and "RecData" holds RecData entries. Either list stays null when its key is
 * absent.
 */
package model.giftcatalogue.redeempoints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class RedeemData {

    @SerializedName("Redeem")
    @Expose
    private List<Redeem> Redeem;

    @SerializedName("RecData")
    @Expose
    private List<RecData> RecData;

    public List<Redeem> getRedeem() {
        return Redeem;
    }

    public List<RecData> getRecData() {
        return RecData;
    }
}
