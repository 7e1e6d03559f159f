/*
 * A Gson model of the total points reply: a "result" status string and a "data" list of
 * GetRmPointsList rows.
 */
package api.models.scanhistory.totalpoints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class GetRMCode {

    @SerializedName("result")
    @Expose
    private String result;

    @SerializedName("data")
    @Expose
    private List<GetRmPointsList> data;

    public String getResult() {
        return result;
    }

    public List<GetRmPointsList> getData() {
        return data;
    }
}
