/*
 * Holds one scan history entry that Gson fills from JSON, with each private field bound to the key
 * named in its @SerializedName. All fields are Strings, including Date and Points, so sorting by
 * date or summing points needs the caller to parse them first. Keys missing from the response
 * leave their fields null. The setter and getter pairs only store and return values, with no
 * checks or conversion.
 */
package api.models.scan.history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HistoryData {

    @SerializedName("MobileNo")
    @Expose
    private String MobileNo;

    public void setMobileNo(String mobileNo) {
        this.MobileNo = mobileNo;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    @SerializedName("Status")
    @Expose
    private String Status;

    public void setStatus(String status) {
        this.Status = status;
    }

    public String getStatus() {
        return Status;
    }

    @SerializedName("JoReCode")
    @Expose
    private String JoReCode;

    public void setJoReCode(String joReCode) {
        this.JoReCode = joReCode;
    }

    public String getJoReCode() {
        return JoReCode;
    }

    @SerializedName("PartNumber")
    @Expose
    private String PartNumber;

    public void setPartNumber(String partNumber) {
        this.PartNumber = partNumber;
    }

    public String getPartNumber() {
        return PartNumber;
    }

    @SerializedName("ScannerBy")
    @Expose
    private String ScannerBy;

    public void setScannerBy(String scannerBy) {
        this.ScannerBy = scannerBy;
    }

    public String getScannerBy() {
        return ScannerBy;
    }

    /**
     * Code and GenCode are read from separate keys and never linked here, so filling one leaves
     * the other untouched.
     */
    @SerializedName("Code")
    @Expose
    private String Code;

    public void setCode(String code) {
        this.Code = code;
    }

    public String getCode() {
        return Code;
    }

    /**
     * Date is the raw text from the response, so no time zone or format is applied and comparing
     * two dates as strings only orders them correctly if the server's format allows it.
     */
    @SerializedName("Date")
    @Expose
    private String Date;

    public void setDate(String date) {
        this.Date = date;
    }

    public String getDate() {
        return Date;
    }

    @SerializedName("Name")
    @Expose
    private String Name;

    public void setName(String name) {
        this.Name = name;
    }

    public String getName() {
        return Name;
    }

    /**
     * Points is text, so "10" and "5" compare as strings unless parsed first, and a null here
     * means the key was absent.
     */
    @SerializedName("Points")
    @Expose
    private String Points;

    public void setPoints(String points) {
        this.Points = points;
    }

    public String getPoints() {
        return Points;
    }

    @SerializedName("SerialNumber")
    @Expose
    private String SerialNumber;

    public void setSerialNumber(String serialNumber) {
        this.SerialNumber = serialNumber;
    }

    public String getSerialNumber() {
        return SerialNumber;
    }

    @SerializedName("ScannerFor")
    @Expose
    private String ScannerFor;

    public void setScannerFor(String scannerFor) {
        this.ScannerFor = scannerFor;
    }

    public String getScannerFor() {
        return ScannerFor;
    }

    @SerializedName("SmsFrom")
    @Expose
    private String SmsFrom;

    public void setSmsFrom(String smsFrom) {
        this.SmsFrom = smsFrom;
    }

    public String getSmsFrom() {
        return SmsFrom;
    }

    @SerializedName("SapSms")
    @Expose
    private String SapSms;

    public void setSapSms(String sapSms) {
        this.SapSms = sapSms;
    }

    public String getSapSms() {
        return SapSms;
    }

    @SerializedName("id")
    @Expose
    private String id;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }


    @SerializedName("GenCode")
    @Expose
    private String GenCode;

    public void setGenCode(String genCode) {
        this.GenCode = genCode;
    }

    public String getGenCode() {
        return GenCode;
    }


}
