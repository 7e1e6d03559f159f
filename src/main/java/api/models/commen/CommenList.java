/*
 * A Gson model of a reply that holds a "result" status string and a "data" list of strings;
 * GetPreviousAddress has the same shape.
 */
package api.models.commen;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommenList {

    @SerializedName("result")
    @Expose
    private String result;

    @SerializedName("data")
    @Expose
    private List<String> data;

    public String getResult() {
        return result;
    }

    /**
     * Null when the JSON has no "data" key.
     */
    public List<String> getData() {
        return data;
    }
}
