/*
 * A Gson model of a reply that holds a "result" status string and a "data" object;
 * ChangePassword_Activity checks the result for "Success" or "NotSuccess".
 */
package api.models.checkmaster;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Master {

    @SerializedName("result")
    @Expose
    private String result;

    @SerializedName("data")
    @Expose
    private Master_data data;

    public String getResult() {
        return result;
    }

    public Master_data getData() {
        return data;
    }
}
