/*
 * A Gson model of the scan save-log reply: a "result" status string and a "data" object of Data.
 */
package api.models.scan.savelog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScanPartData {

    @SerializedName("result")
    @Expose
    private String result;

    @SerializedName("data")
    @Expose
    private Data data;

    public String getResult() {
        return result;
    }

    public Data getData() {
        return data;
    }
}
