/*
 * Maps one JSON SMS log entry to fields through Gson, with numeric types for MobileNo and id and
 * an untyped Name.
 */
package api.models.smslog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SmsData {

/**
 * MobileNo is held as a Long, so leading zeros are not kept. A ten-digit value such as 1234567890
 * fits well within the range of a Long.
 */
@SerializedName("MobileNo")
@Expose
private Long MobileNo;
@SerializedName("Inserttime")
@Expose
private String Inserttime;
@SerializedName("Status")
@Expose
private String Status;
@SerializedName("Usertype")
@Expose
private String Usertype;
@SerializedName("Sms")
@Expose
private String Sms;
/**
 * If id exceeds 2147483647, Gson throws while parsing the entry.
 */
@SerializedName("id")
@Expose
private Integer id;
@SerializedName("SendFrom")
@Expose
private String SendFrom;
/**
 * Name is untyped, so it may be null, a String, or another Gson default type. Cast it only after
 * an instanceof check.
 */
@SerializedName("Name")
@Expose
private Object Name;

public void setMobileNo(Long MobileNo){
 this.MobileNo=MobileNo;
}
public Long getMobileNo(){
 return MobileNo;
}
public void setInserttime(String Inserttime){
 this.Inserttime=Inserttime;
}
public String getInserttime(){
 return Inserttime;
}
public void setStatus(String Status){
 this.Status=Status;
}
public String getStatus(){
 return Status;
}
public void setUsertype(String Usertype){
 this.Usertype=Usertype;
}
public String getUsertype(){
 return Usertype;
}
public void setSms(String Sms){
 this.Sms=Sms;
}
public String getSms(){
 return Sms;
}
public void setId(Integer id){
 this.id=id;
}
public Integer getId(){
 return id;
}
public void setSendFrom(String SendFrom){
 this.SendFrom=SendFrom;
}
public String getSendFrom(){
 return SendFrom;
}
public void setName(Object Name){
 this.Name=Name;
}
public Object getName(){
 return Name;
}
}
