/*
 * Binds a JSON record with the same keys as OTP to fields via Gson, but types Updatedate as Object
 * and ValidStatus as Boolean. Callers must treat those two fields differently from their OTP
 * counterparts.
 */
package api.models.scan.validateOTP;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidateData {

/**
 * Updatedate is declared Object, so Gson's default handling gives null for JSON null, a String for
 * text, a Double for any number, and a map for a nested object. Callers must test the runtime type
 * before using it.
 */
@SerializedName("Updatedate")
@Expose
private Object Updatedate;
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
 * A JSON true or false maps straight to the Boolean, and a missing key gives null.
 */
@SerializedName("ValidStatus")
@Expose
private Boolean ValidStatus;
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

public void setUpdatedate(Object Updatedate){
 this.Updatedate=Updatedate;
}
public Object getUpdatedate(){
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
public void setValidStatus(Boolean ValidStatus){
 this.ValidStatus=ValidStatus;
}
public Boolean getValidStatus(){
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
