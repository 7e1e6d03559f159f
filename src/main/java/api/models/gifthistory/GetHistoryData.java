/*
 * A Gson model of one gift history record. Each field is bound to the capitalised JSON key in its
 * annotation. All four values, the points and the date included, stay strings as the server sent
 * them and are never parsed.
 */
package api.models.gifthistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetHistoryData {

    @SerializedName("PRODUCTCODE")
    @Expose
    private String PRODUCTCODE;

    @SerializedName("Points")
    @Expose
    private String Points;

    @SerializedName("PRODUCTNAME")
    @Expose
    private String PRODUCTNAME;

    @SerializedName("RDATE")
    @Expose
    private String RDATE;

    public String getPRODUCTCODE() {
        return PRODUCTCODE;
    }

    public String getPoints() {
        return Points;
    }

    public String getPRODUCTNAME() {
        return PRODUCTNAME;
    }

    public String getRDATE() {
        return RDATE;
    }
}
