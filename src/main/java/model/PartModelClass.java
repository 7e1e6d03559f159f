/*
 * A plain holder of thirteen string fields for one part, filled through setters. Its fields line
 * up one for one with PartNoListDetails, so a search row can be copied across field by field. It
 * is Serializable and holds only String fields, so the whole object can be put into an Intent or
 * Bundle.
 */
package model;

import java.io.Serializable;

/**
 * One part picked for the cart. It travels to AddtoCartActivity as the Serializable "addtoCart" extra.
 */
public class PartModelClass implements Serializable {

    private String mPartNo;
    private String mAppName;
    private String mDescription;
    private String mOemPartNo;
    private String mProStatus;
    private String mProType;
    private String mMrp;
    private String mProductName;
    private String mPartVolt;
    private String mPartOutputrng;
    private String mProModel;
    private String mProSupersed;
    private String mPartimage;

    public String getPartNo() {
        return mPartNo;
    }

    public void setPartNo(String partNo) {
        mPartNo = partNo;
    }

    public String getAppName() {
        return mAppName;
    }

    public void setAppName(String appName) {
        mAppName = appName;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    /**
     * OemPartNo, ProStatus, ProType, PartVolt, PartOutputrng, ProModel, ProSupersed and Partimage
     * have setters but no getters. Code that reads this object therefore sees only PartNo,
     * AppName, Description, Mrp and ProductName.
     */
    public void setOemPartNo(String oemPartNo) {
        mOemPartNo = oemPartNo;
    }

    public void setProStatus(String proStatus) {
        mProStatus = proStatus;
    }

    public void setProType(String proType) {
        mProType = proType;
    }

    /**
     * Mrp is kept as text, so any total built from it must parse it first and handle a null or
     * non-numeric value.
     */
    public String getMrp() {
        return mMrp;
    }

    public void setMrp(String mrp) {
        mMrp = mrp;
    }

    public String getProductName() {
        return mProductName;
    }

    public void setProductName(String productName) {
        mProductName = productName;
    }

    public void setPartVolt(String partVolt) {
        mPartVolt = partVolt;
    }

    public void setPartOutputrng(String partOutputrng) {
        mPartOutputrng = partOutputrng;
    }

    public void setProModel(String proModel) {
        mProModel = proModel;
    }

    public void setProSupersed(String proSupersed) {
        mProSupersed = proSupersed;
    }

    public void setPartimage(String partimage) {
        mPartimage = partimage;
    }

}
