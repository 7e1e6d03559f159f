/*
 * Holds one child-part record as Gson reads it from JSON, with each field bound to the exact,
 * case-sensitive key in its @SerializedName annotation. The getters and setters only store and
 * return values, with no checks or conversion. The class is Serializable, so a whole record can
 * pass through Java serialization.
 */
package model.PartSearch;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChildPartsList implements Serializable {

    /**
     * Gson fills this Long only from a whole number or a numeric string. A fraction such as 12.5
     * makes parsing fail, and an absent key leaves null.
     */
    @SerializedName("C_Id")
    private Long mCId;
    @SerializedName("childparts")
    private String mChildparts;
    @SerializedName("description")
    private String mDescription;
    @SerializedName("illno")
    private String mIllno;
    @SerializedName("illno_sno")
    private String mIllnoSno;
    /**
     * Typed as Object, so Gson keeps whatever JSON shape arrives: a string stays a String, a
     * number becomes a Double and a nested object becomes a map. Status and UpdateDate behave the
     * same way.
     */
    @SerializedName("InsertDate")
    private Object mInsertDate;
    @SerializedName("manufacturername")
    private String mManufacturername;
    @SerializedName("moq")
    private String mMoq;
    /**
     * The price is kept as text, so a value like 12.50 stays exactly as sent and must be parsed
     * before any arithmetic.
     */
    @SerializedName("mrp")
    private String mMrp;
    @SerializedName("partno")
    private String mPartno;
    @SerializedName("Status")
    private Object mStatus;
    @SerializedName("UpdateDate")
    private Object mUpdateDate;

    public Long getCId() {
        return mCId;
    }

    public void setCId(Long CId) {
        mCId = CId;
    }

    public String getChildparts() {
        return mChildparts;
    }

    public void setChildparts(String childparts) {
        mChildparts = childparts;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getIllno() {
        return mIllno;
    }

    public void setIllno(String illno) {
        mIllno = illno;
    }

    public String getIllnoSno() {
        return mIllnoSno;
    }

    public void setIllnoSno(String illnoSno) {
        mIllnoSno = illnoSno;
    }

    public Object getInsertDate() {
        return mInsertDate;
    }

    public void setInsertDate(Object insertDate) {
        mInsertDate = insertDate;
    }

    public String getManufacturername() {
        return mManufacturername;
    }

    public void setManufacturername(String manufacturername) {
        mManufacturername = manufacturername;
    }

    public String getMoq() {
        return mMoq;
    }

    public void setMoq(String moq) {
        mMoq = moq;
    }

    public String getMrp() {
        return mMrp;
    }

    public void setMrp(String mrp) {
        mMrp = mrp;
    }

    public String getPartno() {
        return mPartno;
    }

    public void setPartno(String partno) {
        mPartno = partno;
    }

    public Object getStatus() {
        return mStatus;
    }

    public void setStatus(Object status) {
        mStatus = status;
    }

    public Object getUpdateDate() {
        return mUpdateDate;
    }

    public void setUpdateDate(Object updateDate) {
        mUpdateDate = updateDate;
    }

}
