/*
 * A Gson model of the SMS log reply: a "result" status string and a "data" object of SmsData.
 */
package api.models.smslog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SmsLog {

    @SerializedName("result")
    @Expose
    private String result;

    @SerializedName("data")
    @Expose
    private SmsData data;

    public String getResult() {
        return result;
    }

    public SmsData getData() {
        return data;
    }
}
