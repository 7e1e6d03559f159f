/*
 * A Gson model of the detailed points reply: a "result" status string and a "data" list with one
 * GetRmDetailsPointsList entry per row.
 */
package api.models.scanhistory.detailpoints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class GetRMDetailsCode {

    @SerializedName("result")
    @Expose
    private String result;

    @SerializedName("data")
    @Expose
    private List<GetRmDetailsPointsList> data;

    public String getResult() {
        return result;
    }

    public List<GetRmDetailsPointsList> getData() {
        return data;
    }
}
