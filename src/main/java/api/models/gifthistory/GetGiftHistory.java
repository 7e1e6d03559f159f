/*
 * A Gson model of the gift history reply: a "result" status string and a "data" list with one
 * GetHistoryData entry per record.
 */
package api.models.gifthistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class GetGiftHistory {

    @SerializedName("result")
    @Expose
    private String result;

    @SerializedName("data")
    @Expose
    private List<GetHistoryData> data;

    public String getResult() {
        return result;
    }

    public List<GetHistoryData> getData() {
        return data;
    }
}
