/*
 * Holds one branded part record decoded from JSON by Gson, with each field bound to the key in its
 * @SerializedName annotation and read or replaced through plain getter/setter pairs. It has every
 * key of UniversalData plus "BRAND" and "Grade", but several types differ: expoledview, GST and
 * OldMrp are Long here, and PartNumber is Object. So the same JSON can decode into one class and
 * fail in the other. A key missing from the JSON leaves its field null, since no field has an
 * initializer.
 */
package model.getbranddetails;

import com.google.gson.annotations.SerializedName;

public class BrandData {

    @SerializedName("App_id")
    private String mAppId;
    @SerializedName("Appname")
    private String mAppname;
    /**
     * "BRAND" is matched case-sensitively, so a key spelled "Brand" or "brand" leaves this field
     * null.
     */
    @SerializedName("BRAND")
    private String mBRAND;
    @SerializedName("Description")
    private String mDescription;
    @SerializedName("Engin_type")
    private String mEnginType;
    /**
     * expoledview is a Long here, while UniversalData holds the same key as a String. A value such
     * as "yes" decodes there but makes Gson throw JsonSyntaxException here, failing the whole
     * fromJson call.
     */
    @SerializedName("expoledview")
    private Long mExpoledview;
    @SerializedName("Full_Unit_No")
    private String mFullUnitNo;
    /**
     * As a Long, GST takes a rate such as 18 or 28.0, the latter stored as 28. A fractional rate
     * such as 2.5 can't be held and fails the parse.
     */
    @SerializedName("GST")
    private Long mGST;
    @SerializedName("Grade")
    private String mGrade;
    @SerializedName("HSNCode")
    private String mHSNCode;
    @SerializedName("Id")
    private Long mId;
    @SerializedName("InsertDate")
    private String mInsertDate;
    @SerializedName("Mrp")
    private Long mMrp;
    @SerializedName("OEname")
    private String mOEname;
    @SerializedName("Oem_id")
    private String mOemId;
    @SerializedName("Oem_partno")
    private String mOemPartno;
    /**
     * Here OldMrp and Mrp are both Long, so after a null check they can be compared directly,
     * unlike in UniversalData, where OldMrp is text.
     */
    @SerializedName("OldMrp")
    private Long mOldMrp;
    @SerializedName("partImage")
    private String mPartImage;
    @SerializedName("Part_No")
    private String mPartNo;
    /**
     * PartNumber is typed Object, so with Gson's default settings the JSON token decides the Java
     * type. A number such as 1234 arrives as Double 1234.0, a string stays a String, a JSON object
     * becomes a map and null stays null. Callers must check the type before use.
     */
    @SerializedName("PartNumber")
    private Object mPartNumber;
    @SerializedName("Part_Outputrng")
    private String mPartOutputrng;
    @SerializedName("Part_Volt")
    private String mPartVolt;
    @SerializedName("Plant")
    private String mPlant;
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

    public String getBRAND() {
        return mBRAND;
    }

    public void setBRAND(String bRAND) {
        mBRAND = bRAND;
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

    public Long getGST() {
        return mGST;
    }

    public void setGST(Long gST) {
        mGST = gST;
    }

    public String getGrade() {
        return mGrade;
    }

    public void setGrade(String grade) {
        mGrade = grade;
    }

    public String getHSNCode() {
        return mHSNCode;
    }

    public void setHSNCode(String hSNCode) {
        mHSNCode = hSNCode;
    }

    /**
     * getId returns a boxed value that is null when "Id" was absent, so callers need a null check
     * before unboxing.
     */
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

    /**
     * getPartNumber returns whatever runtime type was decoded, so printing a numeric part number
     * shows "1234.0" rather than "1234".
     */
    public Object getPartNumber() {
        return mPartNumber;
    }

    /**
     * setPartNumber accepts any object, so nothing limits the field to the types Gson itself would
     * produce.
     */
    public void setPartNumber(Object partNumber) {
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
     * UpdateDate, like InsertDate, is kept as the raw JSON string with no parsing, so this class
     * never compares the two dates or checks their order.
     */
    public String getUpdateDate() {
        return mUpdateDate;
    }

    public void setUpdateDate(String updateDate) {
        mUpdateDate = updateDate;
    }

}
