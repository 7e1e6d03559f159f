/*
 * Carries one service-part record decoded by Gson, each field filled from the exact JSON key in
 * its annotation. Values are mostly text, with sid, vhid and warid read as Long numbers. The
 * accessors only store and return values. The class is Serializable, so a record can travel
 * through Java serialization.
 */
package model.PartSearch;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ServicePartsList implements Serializable {

    /**
     * Typed as Object, so Gson keeps a JSON string as a String, turns a number into a Double and
     * turns an object into a map. Status and UpdateDate follow the same rule.
     */
    @SerializedName("InsertDate")
    private Object mInsertDate;
    @SerializedName("Ser_Childpartno")
    private String mSerChildpartno;
    @SerializedName("Ser_Desc")
    private String mSerDesc;
    @SerializedName("Ser_ilno")
    private String mSerIlno;
    @SerializedName("Ser_noff")
    private String mSerNoff;
    @SerializedName("Ser_parno")
    private String mSerParno;
    /**
     * This key and "ServiceImage" below are separate, so each image field fills only from its own
     * key and neither falls back to the other.
     */
    @SerializedName("Ser_proimage")
    private String mSerProimage;
    @SerializedName("ServiceImage")
    private String mServiceImage;
    /**
     * Like vhid and warid, this needs a whole number or a numeric string. A fractional value makes
     * Gson reject the record, and an absent key leaves null.
     */
    @SerializedName("sid")
    private Long mSid;
    @SerializedName("Status")
    private Object mStatus;
    @SerializedName("UpdateDate")
    private Object mUpdateDate;
    @SerializedName("vhid")
    private Long mVhid;
    @SerializedName("warid")
    private Long mWarid;

    public Object getInsertDate() {
        return mInsertDate;
    }

    public void setInsertDate(Object insertDate) {
        mInsertDate = insertDate;
    }

    public String getSerChildpartno() {
        return mSerChildpartno;
    }

    public void setSerChildpartno(String serChildpartno) {
        mSerChildpartno = serChildpartno;
    }

    public String getSerDesc() {
        return mSerDesc;
    }

    public void setSerDesc(String serDesc) {
        mSerDesc = serDesc;
    }

    public String getSerIlno() {
        return mSerIlno;
    }

    public void setSerIlno(String serIlno) {
        mSerIlno = serIlno;
    }

    public String getSerNoff() {
        return mSerNoff;
    }

    public void setSerNoff(String serNoff) {
        mSerNoff = serNoff;
    }

    public String getSerParno() {
        return mSerParno;
    }

    public void setSerParno(String serParno) {
        mSerParno = serParno;
    }

    public String getSerProimage() {
        return mSerProimage;
    }

    public void setSerProimage(String serProimage) {
        mSerProimage = serProimage;
    }

    public String getServiceImage() {
        return mServiceImage;
    }

    public void setServiceImage(String serviceImage) {
        mServiceImage = serviceImage;
    }

    public Long getSid() {
        return mSid;
    }

    public void setSid(Long sid) {
        mSid = sid;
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

    public Long getVhid() {
        return mVhid;
    }

    public void setVhid(Long vhid) {
        mVhid = vhid;
    }

    public Long getWarid() {
        return mWarid;
    }

    /**
     * Stores the boxed value as passed, including null, so callers that unbox the result of
     * getWarid must check for null first.
     */
    public void setWarid(Long warid) {
        mWarid = warid;
    }

}
