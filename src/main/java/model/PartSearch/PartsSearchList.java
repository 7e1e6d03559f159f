/*
 * Maps one part-search result from JSON through Gson, binding each field to the exact,
 * case-sensitive key in its annotation. Most values are kept as the text sent, while Id, Mrp,
 * OldMrp, GST and expoledview are read as Long numbers. The getters and setters pass values
 * through unchanged. Because the class is Serializable, a parsed result can be handed on whole
 * through Java serialization.
 */
package model.PartSearch;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PartsSearchList implements Serializable {

    /**
     * Identifiers such as this one are strings, so Gson accepts both quoted and bare numbers here,
     * and a quoted value like "007" keeps its leading zeros.
     */
    @SerializedName("App_id")
    private String mAppId;
    @SerializedName("Appname")
    private String mAppname;
    @SerializedName("Description")
    private String mDescription;
    @SerializedName("Engin_type")
    private String mEnginType;
    /**
     * Read as a Long, so the JSON value must be a whole number or a numeric string. A boolean or a
     * fraction makes the whole record fail to parse, and a missing key leaves null.
     */
    @SerializedName("expoledview")
    private Long mExpoledview;
    @SerializedName("Full_Unit_No")
    private String mFullUnitNo;
    /**
     * Whole numbers only: 18 parses, but 18.5 stops Gson with an error for the entire result.
     */
    @SerializedName("GST")
    private Long mGST;
    @SerializedName("HSNCode")
    private String mHSNCode;
    @SerializedName("Id")
    private Long mId;
    /**
     * Dates are plain strings, stored exactly as formatted in the JSON. No date parsing or
     * time-zone handling happens in this class.
     */
    @SerializedName("InsertDate")
    private String mInsertDate;
    /**
     * Both this price and OldMrp are whole Longs, so a JSON price like 99.5 fails to parse.
     * Comparing the two needs a null check, because either key may be absent.
     */
    @SerializedName("Mrp")
    private Long mMrp;
    @SerializedName("OEname")
    private String mOEname;
    @SerializedName("Oem_id")
    private String mOemId;
    @SerializedName("Oem_partno")
    private String mOemPartno;
    @SerializedName("OldMrp")
    private Long mOldMrp;
    @SerializedName("Part_No")
    private String mPartNo;
    @SerializedName("Part_Outputrng")
    private String mPartOutputrng;
    @SerializedName("Part_Volt")
    private String mPartVolt;
    @SerializedName("Plant")
    private String mPlant;
    /**
     * The key spelling must match the JSON exactly. Correcting it here would leave this field
     * null, because Gson silently skips JSON keys that match no field.
     */
    @SerializedName("Pro_exp_iamge")
    private String mProExpIamge;
    @SerializedName("Pro_id")
    private String mProId;
    @SerializedName("Pro_image")
    private String mProImage;
    @SerializedName("Pro_model")
    private String mProModel;
    /**
     * This key is distinct from "Status" below because Gson compares key names by case and
     * spelling, so the two fields can hold different values from the same record.
     */
    @SerializedName("pro_status")
    private String mProStatus;
    @SerializedName("Pro_supersed")
    private String mProSupersed;
    @SerializedName("Pro_type")
    private String mProType;
    @SerializedName("Productname")
    private String mProductname;
    @SerializedName("Status")
    private String mStatus;
    @SerializedName("Unittype")
    private String mUnittype;
    @SerializedName("Uos")
    private String mUos;
    @SerializedName("UpdateDate")
    private String mUpdateDate;

    public String getAppId() {
        return mAppId;
    }

    public void setAppId(String appId) {
        mAppId = appId;
    }

    public String getAppname() {
        return mAppname;
    }

    public void setAppname(String appname) {
        mAppname = appname;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getEnginType() {
        return mEnginType;
    }

    public void setEnginType(String enginType) {
        mEnginType = enginType;
    }

    public Long getExpoledview() {
        return mExpoledview;
    }

    public void setExpoledview(Long expoledview) {
        mExpoledview = expoledview;
    }

    public String getFullUnitNo() {
        return mFullUnitNo;
    }

    public void setFullUnitNo(String fullUnitNo) {
        mFullUnitNo = fullUnitNo;
    }

    /**
     * Returns the boxed value, so unboxing it into a long throws NullPointerException when the key
     * was absent from the JSON.
     */
    public Long getGST() {
        return mGST;
    }

    public void setGST(Long gST) {
        mGST = gST;
    }

    public String getHSNCode() {
        return mHSNCode;
    }

    public void setHSNCode(String hSNCode) {
        mHSNCode = hSNCode;
    }

    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        mId = id;
    }

    public String getInsertDate() {
        return mInsertDate;
    }

    public void setInsertDate(String insertDate) {
        mInsertDate = insertDate;
    }

    /**
     * Like getGST, this hands back a possibly null Long, so unboxing it for arithmetic needs a
     * null check first.
     */
    public Long getMrp() {
        return mMrp;
    }

    public void setMrp(Long mrp) {
        mMrp = mrp;
    }

    public String getOEname() {
        return mOEname;
    }

    public void setOEname(String oEname) {
        mOEname = oEname;
    }

    public String getOemId() {
        return mOemId;
    }

    public void setOemId(String oemId) {
        mOemId = oemId;
    }

    public String getOemPartno() {
        return mOemPartno;
    }

    public void setOemPartno(String oemPartno) {
        mOemPartno = oemPartno;
    }

    public Long getOldMrp() {
        return mOldMrp;
    }

    public void setOldMrp(Long oldMrp) {
        mOldMrp = oldMrp;
    }

    public String getPartNo() {
        return mPartNo;
    }

    public void setPartNo(String partNo) {
        mPartNo = partNo;
    }

    public String getPartOutputrng() {
        return mPartOutputrng;
    }

    public void setPartOutputrng(String partOutputrng) {
        mPartOutputrng = partOutputrng;
    }

    public String getPartVolt() {
        return mPartVolt;
    }

    public void setPartVolt(String partVolt) {
        mPartVolt = partVolt;
    }

    public String getPlant() {
        return mPlant;
    }

    public void setPlant(String plant) {
        mPlant = plant;
    }

    public String getProExpIamge() {
        return mProExpIamge;
    }

    public void setProExpIamge(String proExpIamge) {
        mProExpIamge = proExpIamge;
    }

    public String getProId() {
        return mProId;
    }

    public void setProId(String proId) {
        mProId = proId;
    }

    public String getProImage() {
        return mProImage;
    }

    public void setProImage(String proImage) {
        mProImage = proImage;
    }

    public String getProModel() {
        return mProModel;
    }

    public void setProModel(String proModel) {
        mProModel = proModel;
    }

    public String getProStatus() {
        return mProStatus;
    }

    public void setProStatus(String proStatus) {
        mProStatus = proStatus;
    }

    public String getProSupersed() {
        return mProSupersed;
    }

    public void setProSupersed(String proSupersed) {
        mProSupersed = proSupersed;
    }

    public String getProType() {
        return mProType;
    }

    public void setProType(String proType) {
        mProType = proType;
    }

    public String getProductname() {
        return mProductname;
    }

    public void setProductname(String productname) {
        mProductname = productname;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public String getUnittype() {
        return mUnittype;
    }

    public void setUnittype(String unittype) {
        mUnittype = unittype;
    }

    public String getUos() {
        return mUos;
    }

    public void setUos(String uos) {
        mUos = uos;
    }

    public String getUpdateDate() {
        return mUpdateDate;
    }

    /**
     * Like every setter in this class, stores the value as given without format checks. A later
     * Gson write therefore emits it unchanged, or omits it when null under Gson's default
     * settings.
     */
    public void setUpdateDate(String updateDate) {
        mUpdateDate = updateDate;
    }

}
