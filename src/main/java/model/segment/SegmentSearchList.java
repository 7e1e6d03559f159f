/*
 * One segment read by Gson from the "SegmentName" and "SegmentImage" keys, both strings. Key case
 * must match exactly, or the field stays null.
 */
package model.segment;

import com.google.gson.annotations.SerializedName;

public class SegmentSearchList {

    @SerializedName("SegmentName")
    private String mSegmentName;
    @SerializedName("SegmentImage")
    private String mSegmentImage;

    public String getSegmentName() {
        return mSegmentName;
    }

    public String getSegmentImage() {
        return mSegmentImage;
    }

}
