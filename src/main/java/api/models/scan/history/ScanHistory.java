package api.models.scan.history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ScanHistory {

    @SerializedName("result")
    @Expose
    private String result;

    @SerializedName("data")
    @Expose
    private List<HistoryData> data;

    public String getResult() {
        return result;
    }

    public List<HistoryData> getData() {
        return data;
    }
}
