package model.getupdateappplaystore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the version check: result "Success" means a newer version is offered.
 */
public class GetUpdateStatusPlaystore {

    @SerializedName("result")
    @Expose
    private String result;

    public String getResult() {
        return result;
    }
}
