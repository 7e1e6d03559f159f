/*
 * Holds one part record decoded from JSON by Gson, and lets callers read or replace each value
 * through plain getter/setter pairs. Each private field is bound to the JSON key named in its
 * @SerializedName annotation. No method reads another field or checks its argument, so the object
 * keeps no rule beyond what the parser or a setter last wrote. A key missing from the JSON leaves
 * its field null, because every field is an object type with no initializer and the class has only
 * the implicit no-argument constructor.
 */
package model.Universal;

import com.google.gson.annotations.SerializedName;

public class UniversalData {

    /**
     * Gson matches the annotation string exactly and case-sensitively against the JSON key. So
     * "App_id" fills this field, while "app_id" or "AppId" would leave it null; the Java field
     * name plays no part in the binding.
     */
    @SerializedName("App_id")
    private String mAppId;
    @SerializedName("Appname")
    private String mAppname;
    @SerializedName("Description")
    private String mDescription;
    @SerializedName("Engin_type")
    private String mEnginType;
    @SerializedName("expoledview")
    private String mExpoledview;
    @SerializedName("Full_Unit_No")
    private String mFullUnitNo;
    /**
     * GST, like most fields here, is typed String. Gson stores a JSON string as given, and turns a
     * bare JSON number such as 18 into the text "18"; nothing in this class parses it back into a
     * number.
     */
    @SerializedName("GST")
    private String mGST;
    @SerializedName("HSNCode")
    private String mHSNCode;
    /**
     * Id is a boxed Long, so an absent or null "Id" key yields null rather than 0; unboxing it
     * into a primitive long would then throw NullPointerException.
     */
    @SerializedName("Id")
    private Long mId;
    @SerializedName("InsertDate")
    private String mInsertDate;
    /**
     * Mrp is numeric while OldMrp is a String, so the two prices can't be compared without parsing
     * OldMrp first. Gson's Long handling accepts a quoted "250" or 250.0 as 250, but rejects 250.5
     * and fails the whole fromJson call with JsonSyntaxException.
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
    private String mOldMrp;
    @SerializedName("partImage")
    private String mPartImage;
    @SerializedName("Part_No")
    private String mPartNo;
    /**
     * PartNumber and Part_No are separate JSON keys bound to separate fields; Gson fills each only
     * from its own key, so one may be set while the other stays null.
     */
    @SerializedName("PartNumber")
    private String mPartNumber;
    @SerializedName("Part_Outputrng")
    private String mPartOutputrng;
    @SerializedName("Part_Volt")
    private String mPartVolt;
    @SerializedName("Plant")
    private String mPlant;
    /**
     * The annotation string, not the field or getter name, must match the JSON key, so editing
     * "Pro_exp_iamge" here breaks the binding even if getProExpIamge keeps its name.
     */
    @SerializedName("Pro_exp_iamge")
    private String mProExpIamge;
    @SerializedName("Pro_id")
    private String mProId;
    @SerializedName("Pro_image")
    private String mProImage;
    @SerializedName("Pro_model")
    private String mProModel;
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

    /**
     * Getters return the stored reference directly, and setters assign without checks, so null,
     * empty or repeated values pass through unchanged.
     */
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

    public String getExpoledview() {
        return mExpoledview;
    }

    public void setExpoledview(String expoledview) {
        mExpoledview = expoledview;
    }

    public String getFullUnitNo() {
        return mFullUnitNo;
    }

    public void setFullUnitNo(String fullUnitNo) {
        mFullUnitNo = fullUnitNo;
    }

    public String getGST() {
        return mGST;
    }

    public void setGST(String gST) {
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

    /**
     * setId takes a boxed Long, so passing null clears the id rather than failing.
     */
    public void setId(Long id) {
        mId = id;
    }

    /**
     * InsertDate is kept as the raw JSON text with no format check, so sorting or comparing
     * records by date needs a parser chosen by the caller.
     */
    public String getInsertDate() {
        return mInsertDate;
    }

    public void setInsertDate(String insertDate) {
        mInsertDate = insertDate;
    }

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

    public String getOldMrp() {
        return mOldMrp;
    }

    public void setOldMrp(String oldMrp) {
        mOldMrp = oldMrp;
    }

    public String getPartImage() {
        return mPartImage;
    }

    public void setPartImage(String partImage) {
        mPartImage = partImage;
    }

    public String getPartNo() {
        return mPartNo;
    }

    public void setPartNo(String partNo) {
        mPartNo = partNo;
    }

    public String getPartNumber() {
        return mPartNumber;
    }

    public void setPartNumber(String partNumber) {
        mPartNumber = partNumber;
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

    /**
     * UpdateDate is stored as raw text beside InsertDate, and this class never compares the two,
     * so nothing enforces that the update comes after the insert.
     */
    public String getUpdateDate() {
        return mUpdateDate;
    }

    public void setUpdateDate(String updateDate) {
        mUpdateDate = updateDate;
    }

}
