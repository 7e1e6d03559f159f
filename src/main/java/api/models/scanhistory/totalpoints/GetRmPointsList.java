/*
 * A Gson model of one total points row: a "Code" string and its "Points", which stay a string.
 */
package api.models.scanhistory.totalpoints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetRmPointsList {

    @SerializedName("Code")
    @Expose
    private String Code;

    @SerializedName("Points")
    @Expose
    private String Points;

    public String getCode() {
        return Code;
    }

    public String getPoints() {
        return Points;
    }
}
