/*
 * Models a registration record that Gson builds from JSON or writes back to it, using the key in
 * each @SerializedName. Its keys repeat the profile fields of Master_data and add Status and
 * Password, but the class is not Serializable and has no ModelName or ModelNumber. Every field is
 * a String, so numeric or date values arrive as text. A key missing from the input leaves its
 * field null. Callers fill or read the record only through the setter and getter pairs.
 */
package api.models.registration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterData {

    @SerializedName("MobileNo")
    @Expose
    private String MobileNo;

    public void setMobileNo(String mobileNo) {
         this.MobileNo = mobileNo;
     }

     public String getMobileNo() {
         return MobileNo;
     }

    /**
     * Status is kept as free text; nothing here limits it to known values, so callers must compare
     * the exact strings the server returns.
     */
    @SerializedName("Status")
    @Expose
    private String Status;

    public void setStatus(String status) {
         this.Status = status;
     }

     public String getStatus() {
         return Status;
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

    @SerializedName("DLR_code")
    @Expose
    private String DLR_code;

    public void setDLR_code(String dlrCode) {
        this.DLR_code = dlrCode;
     }

     public String getDLR_code() {
         return DLR_code;
     }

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
     * id is a String here, unlike the Integer id in Parts_Data, so a JSON number such as 7 is read
     * as "7" and never fails on non-numeric values.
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
     * Password follows the same key mapping as the other fields, so Gson writes it under
     * "Password" whenever this object is serialized.
     */
    @SerializedName("Password")
    @Expose
    private String Password;

    public void setPassword(String password) {
         this.Password = password;
     }

     public String getPassword() {
         return Password;
     }

}
