package api.models.overallsearch;

import com.google.gson.annotations.SerializedName;

/**
 * One part found by the overall search (overallsearch1).
 */
public class OverallSearchData {

    @SerializedName("Part_No")
    private String mPartNo;
    @SerializedName("Description")
    private String mDescription;

    public String getPartNo() {
        return mPartNo;
    }

    public String getDescription() {
        return mDescription;
    }

}
