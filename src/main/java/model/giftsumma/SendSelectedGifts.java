/*
 * An outgoing body built through setters. Gson writes the GiftCode list as an array of objects,
 * each with a "gcode" key, beside the "RetailerNo" and "MobileNo" strings. With Gson's default
 * settings, a field that was never set is left out.
 */
package model.giftsumma;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class SendSelectedGifts {

    @SerializedName("GiftCode")
    @Expose
    private List<GiftCode> GiftCode;

    @SerializedName("RetailerNo")
    @Expose
    private String RetailerNo;

    @SerializedName("MobileNo")
    @Expose
    private String MobileNo;

    public void setGiftCode(List<GiftCode> GiftCode) {
        this.GiftCode = GiftCode;
    }

    public void setRetailerNo(String RetailerNo) {
        this.RetailerNo = RetailerNo;
    }

    public void setMobileNo(String MobileNo) {
        this.MobileNo = MobileNo;
    }
}
