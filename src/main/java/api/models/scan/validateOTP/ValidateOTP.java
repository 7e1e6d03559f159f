/*
 * A Gson model of the OTP validation reply: a "result" status string and a "data" object of
 * ValidateData.
 */
package api.models.scan.validateOTP;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidateOTP {

    @SerializedName("result")
    @Expose
    private String result;

    @SerializedName("data")
    @Expose
    private ValidateData data;

    public String getResult() {
        return result;
    }

    public ValidateData getData() {
        return data;
    }
}
