/*
 * A Gson model of the parts reply: a "result" status string and a "data" object of Parts_Data.
 */
package api.models.partsdata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Parts {

    @SerializedName("result")
    @Expose
    private String result;

    @SerializedName("data")
    @Expose
    private Parts_Data data;

    public String getResult() {
        return result;
    }

    public Parts_Data getData() {
        return data;
    }
}
