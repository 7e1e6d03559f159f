/*
 * A Gson model of the OTP reply's "data" object, which holds the UserData under "Exist1".
 */
package api.models.scan.sentotp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OTPData {

    @SerializedName("Exist1")
    @Expose
    private UserData Exist1;

    public UserData getExist1() {
        return Exist1;
    }
}
