/*
 * Maps a JSON object to string fields through Gson, one @SerializedName key per field. The @Expose
 * marks take effect only when the Gson instance is built to exclude unmarked fields. Every field
 * is a String, so values keep whatever text the JSON holds.
 */
package api.models.scan.sentotp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OTP {

@SerializedName("Updatedate")
@Expose
private String Updatedate;
@SerializedName("MechCode")
@Expose
private String MechCode;
@SerializedName("ScanDate")
@Expose
private String ScanDate;
@SerializedName("Insertdate")
@Expose
private String Insertdate;
/**
 * ValidStatus is text here, while ValidateData binds the same key to a Boolean. Gson's String
 * handling turns a JSON true into the string "true".
 */
@SerializedName("ValidStatus")
@Expose
private String ValidStatus;
@SerializedName("OTP")
@Expose
private String OTP;
@SerializedName("id")
@Expose
private String id;
@SerializedName("Code")
@Expose
private String Code;
@SerializedName("UserType")
@Expose
private String UserType;

public void setUpdatedate(String Updatedate){
 this.Updatedate=Updatedate;
}
public String getUpdatedate(){
 return Updatedate;
}
public void setMechCode(String MechCode){
 this.MechCode=MechCode;
}
public String getMechCode(){
 return MechCode;
}
public void setScanDate(String ScanDate){
 this.ScanDate=ScanDate;
}
public String getScanDate(){
 return ScanDate;
}
public void setInsertdate(String Insertdate){
 this.Insertdate=Insertdate;
}
public String getInsertdate(){
 return Insertdate;
}
public void setValidStatus(String ValidStatus){
 this.ValidStatus=ValidStatus;
}
public String getValidStatus(){
 return ValidStatus;
}
public void setOTP(String OTP){
 this.OTP=OTP;
}
public String getOTP(){
 return OTP;
}
public void setId(String id){
 this.id=id;
}
public String getId(){
 return id;
}
public void setCode(String Code){
 this.Code=Code;
}
public String getCode(){
 return Code;
}
public void setUserType(String UserType){
 this.UserType=UserType;
}
public String getUserType(){
 return UserType;
}
}
