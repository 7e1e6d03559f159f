package api.models.scan.history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScanHistoryEndUser {

    @SerializedName("result")
    @Expose
    private String result;

    @SerializedName("data")
    @Expose
    private String data;

    public String getResult() {
        return result;
    }

    public String getData() {
        return data;
    }
}
