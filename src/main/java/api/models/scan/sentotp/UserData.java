/*
 * Binds a JSON user record to fields through Gson, with each field's key fixed by @SerializedName.
 * @Expose matters only if the parser is set to exclude unmarked fields. The getters and setters
 * copy references with no checks, so any key absent from the response leaves its field null.
 */
package api.models.scan.sentotp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserData {

@SerializedName("MobileNo")
@Expose
private String MobileNo;
@SerializedName("Status")
@Expose
private String Status;
@SerializedName("ModelNumber")
@Expose
private String ModelNumber;
@SerializedName("Designation")
@Expose
private String Designation;
/**
 * LoginStatus is kept as text, not a Boolean, so callers compare strings.
 */
@SerializedName("LoginStatus")
@Expose
private String LoginStatus;
@SerializedName("DLR_code")
@Expose
private String DLR_code;
@SerializedName("Updatedate")
@Expose
private String Updatedate;
@SerializedName("Email")
@Expose
private String Email;
@SerializedName("ModelName")
@Expose
private String ModelName;
@SerializedName("Address")
@Expose
private String Address;
/**
 * LogOuttime and Logintime, like Insertdate and Updatedate, are raw strings, and no date parsing
 * happens in this class.
 */
@SerializedName("LogOuttime")
@Expose
private String LogOuttime;
@SerializedName("Insertdate")
@Expose
private String Insertdate;
@SerializedName("Membership_no")
@Expose
private String Membership_no;
/**
 * The OTP value is a String, which keeps leading zeros that a numeric type would drop.
 */
@SerializedName("OTP")
@Expose
private String OTP;
@SerializedName("SalesOfficerCode")
@Expose
private String SalesOfficerCode;
/**
 * Notification is the only Boolean field. A missing key gives null, not false, so test it with
 * Boolean.TRUE.equals(getNotification()) rather than unboxing.
 */
@SerializedName("Notification")
@Expose
private Boolean Notification;
@SerializedName("Name")
@Expose
private String Name;
@SerializedName("Logintime")
@Expose
private String Logintime;
/**
 * id is a String here, unlike the Long id in savelog Data, so comparing ids across the two models
 * needs a conversion.
 */
@SerializedName("id")
@Expose
private String id;
@SerializedName("EmployeeId")
@Expose
private String EmployeeId;
@SerializedName("UserType")
@Expose
private String UserType;
/**
 * IMEI_number is stored as text, so any leading zeros sent in a JSON string are preserved.
 */
@SerializedName("IMEI_number")
@Expose
private String IMEI_number;
@SerializedName("Password")
@Expose
private String Password;

public void setMobileNo(String MobileNo){
 this.MobileNo=MobileNo;
}
public String getMobileNo(){
 return MobileNo;
}
public void setStatus(String Status){
 this.Status=Status;
}
public String getStatus(){
 return Status;
}
public void setModelNumber(String ModelNumber){
 this.ModelNumber=ModelNumber;
}
public String getModelNumber(){
 return ModelNumber;
}
public void setDesignation(String Designation){
 this.Designation=Designation;
}
public String getDesignation(){
 return Designation;
}
public void setDLR_code(String DLR_code){
 this.DLR_code=DLR_code;
}
public String getDLR_code(){
 return DLR_code;
}
public void setUpdatedate(String Updatedate){
 this.Updatedate=Updatedate;
}
public String getUpdatedate(){
 return Updatedate;
}
public void setEmail(String Email){
 this.Email=Email;
}
public String getEmail(){
 return Email;
}
public void setModelName(String ModelName){
 this.ModelName=ModelName;
}
public String getModelName(){
 return ModelName;
}
public void setAddress(String Address){
 this.Address=Address;
}
public String getAddress(){
 return Address;
}
public void setLogOuttime(String LogOuttime){
 this.LogOuttime=LogOuttime;
}
public String getLogOuttime(){
 return LogOuttime;
}
public void setInsertdate(String Insertdate){
 this.Insertdate=Insertdate;
}
public String getInsertdate(){
 return Insertdate;
}
public void setMembership_no(String Membership_no){
 this.Membership_no=Membership_no;
}
public String getMembership_no(){
 return Membership_no;
}
public void setOTP(String OTP){
 this.OTP=OTP;
}
public String getOTP(){
 return OTP;
}
public void setSalesOfficerCode(String SalesOfficerCode){
 this.SalesOfficerCode=SalesOfficerCode;
}
public String getSalesOfficerCode(){
 return SalesOfficerCode;
}
public void setNotification(Boolean Notification){
 this.Notification=Notification;
}
public Boolean getNotification(){
 return Notification;
}
public void setName(String Name){
 this.Name=Name;
}
public String getName(){
 return Name;
}
public void setLogintime(String Logintime){
 this.Logintime=Logintime;
}
public String getLogintime(){
 return Logintime;
}
public void setLoginStatus(String LoginStatus){
 this.LoginStatus=LoginStatus;
}
public String getLoginStatus(){
 return LoginStatus;
}
public void setId(String id){
 this.id=id;
}
public String getId(){
 return id;
}
public void setEmployeeId(String EmployeeId){
 this.EmployeeId=EmployeeId;
}
public String getEmployeeId(){
 return EmployeeId;
}
public void setUserType(String UserType){
 this.UserType=UserType;
}
public String getUserType(){
 return UserType;
}
public void setIMEI_number(String IMEI_number){
 this.IMEI_number=IMEI_number;
}
public String getIMEI_number(){
 return IMEI_number;
}
public void setPassword(String Password){
 this.Password=Password;
}
public String getPassword(){
 return Password;
}
}
