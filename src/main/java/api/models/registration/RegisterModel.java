/*
 * A Gson model of the registration reply: a "result" status string and a "data" object of
 * RegisterData.
 */
package api.models.registration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterModel {

    @SerializedName("result")
    @Expose
    private String result;

    @SerializedName("data")
    @Expose
    private RegisterData data;

    public String getResult() {
        return result;
    }

    public RegisterData getData() {
        return data;
    }
}
