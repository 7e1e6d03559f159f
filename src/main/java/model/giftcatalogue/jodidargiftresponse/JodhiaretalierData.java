/*
 * One element of a gift-selection reply as Gson reads it: a "Code" string and a "Result" string,
 * each with a capitalised key. Being Serializable, an instance can be put into an Intent or
 * Bundle.
 */
package model.giftcatalogue.jodidargiftresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class JodhiaretalierData implements Serializable {

    @SerializedName("Code")
    @Expose
    private String Code;

    @SerializedName("Result")
    @Expose
    private String Result;

    public String getCode() {
        return Code;
    }

    public String getResult() {
        return Result;
    }
}
