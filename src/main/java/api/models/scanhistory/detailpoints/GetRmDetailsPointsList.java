/*
 * A Gson model of one detailed points row. Each field is bound to the JSON key in its annotation.
 */
package api.models.scanhistory.detailpoints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetRmDetailsPointsList {

    /**
     * All five values, the points and the date included, stay the strings the server sent. Nothing
     * here parses or checks them, so any conversion to a number or a date falls to the reader.
     */
    @SerializedName("Material")
    @Expose
    private String Material;

    @SerializedName("UNIQUENO")
    @Expose
    private String UNIQUENO;

    @SerializedName("Points")
    @Expose
    private String Points;

    @SerializedName("Date")
    @Expose
    private String Date;

    @SerializedName("Modeflag")
    @Expose
    private String Modeflag;

    public String getMaterial() {
        return Material;
    }

    public String getUNIQUENO() {
        return UNIQUENO;
    }

    public String getPoints() {
        return Points;
    }

    public String getDate() {
        return Date;
    }

    public String getModeflag() {
        return Modeflag;
    }
}
