/*
 * A Gson model of the send-OTP reply: a "result" status string and a "data" object of OTPData.
 */
package api.models.scan.sentotp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SentOtp {

    @SerializedName("result")
    @Expose
    private String result;

    @SerializedName("data")
    @Expose
    private OTPData data;

    public String getResult() {
        return result;
    }

    public OTPData getData() {
        return data;
    }
}
