/*
 * Maps one flat JSON record onto Java fields through Gson: each private field is tied to a JSON
 * key by its @SerializedName, and the setter and getter pairs are the only way other code reads or
 * changes a value. Every field is a String, so dates, codes and numbers stay as the server's text,
 * and any parsing is left to callers. A key missing from the JSON leaves its field null. Because
 * the class is Serializable and holds only Strings, a whole instance can pass through Java
 * serialization, for example as an Intent extra.
 */
package api.models.checkmaster;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Master_data implements Serializable {


    /**
     * Gson matches this key exactly, case included, so renaming the Java field leaves the JSON key
     * unchanged, while editing this string changes which key is read and written.
     */
    @SerializedName("MobileNo")
    @Expose
    private String MobileNo;

    public void setMobileNo(String mobileNo) {
         this.MobileNo = mobileNo;
     }

     public String getMobileNo() {
         return MobileNo;
     }

    @SerializedName("Designation")
    @Expose
    private String Designation;

    public void setDesignation(String designation) {
         this.Designation = designation;
     }

     public String getDesignation() {
         return Designation;
     }

    /**
     * The key keeps its underscore; it is a separate name from any camel-case form, so a JSON
     * "DLRCode" would not fill this field.
     */
    @SerializedName("DLR_code")
    @Expose
    private String DLR_code;

    public void setDLR_code(String dlrCode) {
        this.DLR_code = dlrCode;
     }

     public String getDLR_code() {
         return DLR_code;
     }

    /**
     * Updatedate and Insertdate hold the date text as received; no format is checked here, so any
     * string passes through unchanged.
     */
    @SerializedName("Updatedate")
    @Expose
    private String Updatedate;

    public void setUpdatedate(String updatedate) {
         this.Updatedate = updatedate;
     }

     public String getUpdatedate() {
         return Updatedate;
     }

    @SerializedName("Email")
    @Expose
    private String Email;

    public void setEmail(String email) {
         this.Email = email;
     }

     public String getEmail() {
         return Email;
     }

    @SerializedName("Address")
    @Expose
    private String Address;

    public void setAddress(String address) {
         this.Address = address;
     }

     public String getAddress() {
         return Address;
     }

    @SerializedName("Insertdate")
    @Expose
    private String Insertdate;

    public void setInsertdate(String insertdate) {
         this.Insertdate = insertdate;
     }

     public String getInsertdate() {
         return Insertdate;
     }

    @SerializedName("Membership_no")
    @Expose
    private String Membership_no;

    public void setMembership_no(String membershipNo) {
         this.Membership_no = membershipNo;
     }

     public String getMembership_no() {
         return Membership_no;
     }

    @SerializedName("SalesOfficerCode")
    @Expose
    private String SalesOfficerCode;

    public void setSalesOfficerCode(String salesOfficerCode) {
         this.SalesOfficerCode = salesOfficerCode;
     }

     public String getSalesOfficerCode() {
         return SalesOfficerCode;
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
     * Gson's String handling also reads a JSON number here, so "id": 42 is stored as the text "42"
     * rather than failing.
     */
    @SerializedName("id")
    @Expose
    private String id;

    public void setId(String id) {
         this.id = id;
     }

     public String getId() {
         return id;
     }

    @SerializedName("EmployeeId")
    @Expose
    private String EmployeeId;

    public void setEmployeeId(String employeeId) {
         this.EmployeeId = employeeId;
     }

     public String getEmployeeId() {
         return EmployeeId;
     }

    @SerializedName("UserType")
    @Expose
    private String UserType;

    public void setUserType(String userType) {
         this.UserType = userType;
     }

     public String getUserType() {
         return UserType;
     }

    @SerializedName("IMEI_number")
    @Expose
    private String IMEI_number;

    public void setIMEI_number(String imeiNumber) {
         this.IMEI_number = imeiNumber;
     }

     public String getIMEI_number() {
         return IMEI_number;
     }


    /**
     * The ModelName and ModelNumber pairs assign without this, which works because each
     * parameter's name differs in case from its field.
     */
    @SerializedName("ModelName")
    @Expose
    private String ModelName;

    public String getModelName() {
         return ModelName;
     }

    public void setModelName(String modelName) {
         ModelName = modelName;
     }

    @SerializedName("ModelNumber")
    @Expose
    private String ModelNumber;

    public String getModelNumber() {
         return ModelNumber;
     }

    public void setModelNumber(String modelNumber) {
         ModelNumber = modelNumber;
     }
}
