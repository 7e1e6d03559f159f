/*
 * A Gson model of a reply that holds a "result" status string and a single "data" string;
 * ScanHistoryEndUser extends it.
 */
package api.models.commen;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommenResponce {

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
