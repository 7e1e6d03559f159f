/*
 * Gson fills this from JSON. The lower-case "result" key holds the overall status, while "data"
 * lists JodhiaretalierData items, and each item has its own capitalised "Result".
 */
package model.giftcatalogue.jodidargiftresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class JodidarandretailerGiftSelectedResult {

    @SerializedName("result")
    @Expose
    private String result;

    @SerializedName("data")
    @Expose
    private List<JodhiaretalierData> data;

    public String getResult() {
        return result;
    }

    public List<JodhiaretalierData> getData() {
        return data;
    }
}
