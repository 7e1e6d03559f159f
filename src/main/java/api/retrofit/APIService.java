/*
 * Declares the app's HTTP endpoints as a Retrofit interface, which the client class turns into a
 * working implementation; each method maps one request to a typed response model. Paths that start
 * with API/Value/ and bare paths such as GetMechanic_TotalPoint are both resolved against the base
 * URL of whichever Retrofit instance created the service, so the same method reaches a different
 * server depending on that instance. Most methods send form-encoded fields and return a Call that
 * the caller must execute or enqueue. Two return RxJava Observables, two send a JSON body and two
 * are plain GETs.
 */
package api.retrofit;

import api.models.checkmaster.Master;
import api.models.commen.CommenList;
import api.models.commen.CommenResponce;
import api.models.gifthistory.GetGiftHistory;
import api.models.partsdata.Parts;
import api.models.registration.RegisterModel;
import api.models.scan.history.ScanHistory;
import api.models.scan.history.ScanHistoryEndUser;
import api.models.scan.savelog.ScanPartData;
import api.models.scan.sentotp.SentOtp;
import api.models.scan.validateOTP.ValidateOTP;
import api.models.scanhistory.detailpoints.GetRMDetailsCode;
import api.models.scanhistory.totalpoints.GetRMCode;
import api.models.smslog.SmsLog;

import io.reactivex.Observable;

import model.getupdateappplaystore.GetUpdateStatusPlaystore;
import model.giftcatalogue.jodidargiftresponse.JodidarandretailerGiftSelectedResult;
import model.giftcatalogue.redeempoints.JodidarRedeemPoints;
import model.giftsumma.SendSelectedGifts;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit checks a method's annotations and return type only when that method is first invoked on
 * a created service, so a method the instance cannot adapt fails at call time, not when create
 * runs.
 */
public interface APIService {

    /**
     * Posts MobileNo and UserType as form fields and answers with the Master model, the same model
     * Checklogin and ChangePassowrd return, so one model reads all three replies.
     */
    @FormUrlEncoded
    @POST("API/Value/Mastercheck")
    Call<Master> CheckMobile(@Field("MobileNo") String MobileNo,
                             @Field("UserType") String UserType);


    /**
     * The QRCode argument is sent under the form key SerialNumber, the same key SaveLog uses for
     * the scanned value.
     */
    @FormUrlEncoded
    @POST("API/Value/ScanPart")
    Call<Parts> PartDetails(@Field("SerialNumber") String QRCode,
                           @Field("MobileNo") String MobileNo);

    /**
     * SaveDLRData, SaveEndUserData, SaveMiravoData and SaveMSRLISSOData all post to the same
     * Register path and differ only in which form keys they send; this one is the only variant
     * with Designation. Retrofit leaves a field out of the body when its argument is null, so
     * passing null drops the key rather than sending an empty value.
     */
    @FormUrlEncoded
    @POST("API/Value/Register")
    Call<RegisterModel> SaveDLRData(@Field("DLR_code") String DLR_code,
                                    @Field("Name") String Name,
                                    @Field("MobileNo") String MobileNo,
                                    @Field("Email") String Email,
                                    @Field("UserType") String UserType,
                                    @Field("Designation") String Designation,
                                    @Field("Address") String Address,
                                    @Field("IMEI_number") String IMEI_number,
                                    @Field("ModelName") String ModelName,
                                    @Field("ModelNumber") String ModelNumber,
                                    @Field("OTP") String OTP);

    /**
     * Same keys as SaveDLRData without Designation.
     */
    @FormUrlEncoded
    @POST("API/Value/Register")
    Call<RegisterModel> SaveEndUserData(@Field("DLR_code") String DLR_code,
                                        @Field("Name") String Name,
                                        @Field("MobileNo") String MobileNo,
                                        @Field("Email") String Email,
                                        @Field("UserType") String UserType,
                                        @Field("Address") String Address,
                                        @Field("IMEI_number") String IMEI_number,
                                        @Field("ModelName") String ModelName,
                                        @Field("ModelNumber") String ModelNumber,
                                        @Field("OTP") String OTP);

    /**
     * Adds Membership_no and a boolean Notification, which Retrofit's default string conversion
     * sends as the text true or false.
     */
    @FormUrlEncoded
    @POST("API/Value/Register")
    Call<RegisterModel> SaveMiravoData(@Field("DLR_code") String DLR_code,
                                        @Field("Membership_no") String Membership_no,
                                        @Field("Name") String Name,
                                        @Field("MobileNo") String MobileNo,
                                        @Field("Email") String Email,
                                        @Field("UserType") String UserType,
                                        @Field("Address") String Address,
                                        @Field("IMEI_number") String IMEI_number,
                                        @Field("ModelName") String ModelName,
                                        @Field("ModelNumber") String ModelNumber,
                                        @Field("OTP") String OTP,
                                        @Field("Notification") boolean Notification);

    /**
     * Sends SalesOfficerCode and EmployeeId and is the only Register variant without an Address
     * key.
     */
    @FormUrlEncoded
    @POST("API/Value/Register")
    Call<RegisterModel> SaveMSRLISSOData(@Field("DLR_code") String DLR_code,
                                         @Field("SalesOfficerCode") String SalesOfficerCode,
                                         @Field("Name") String Name,
                                         @Field("MobileNo") String MobileNo,
                                         @Field("Email") String Email,
                                         @Field("UserType") String UserType,
                                         @Field("EmployeeId") String EmployeeId,
                                         @Field("IMEI_number") String IMEI_number,
                                         @Field("ModelName") String ModelName,
                                         @Field("ModelNumber") String ModelNumber,
                                         @Field("OTP") String OTP);
    /**
     * Sends the password as a form field together with IMEI_number and UserType, and reads the
     * reply with the same Master model as CheckMobile.
     */
    @FormUrlEncoded
    @POST("API/Value/login")
    Call<Master> Checklogin(
            @Field("MobileNo") String MobileNo,
            @Field("Password") String Password,
            @Field("IMEI_number") String IMEI_number,
            @Field("UserType") String UserType
            );



    /**
     * ValidateOTP repeats the MechCode, Code, UserType and ScanDate keys sent here and adds only
     * OTP.
     */
    @FormUrlEncoded
    @POST("API/Value/SentOTP")
    Call<SentOtp> SentOTPtoMiravo(@Field("MechCode") String MechCode,
                                  @Field("Code") String Code,
                                  @Field("UserType") String UserType,
                                  @Field("ScanDate") String ScanDate);

    @FormUrlEncoded
    @POST("API/Value/ValidateOTP")
    Call<ValidateOTP> ValidateOTP(  @Field("OTP") String OTP,
                                    @Field("MechCode") String MechCode,
                                    @Field("Code") String Code,
                                    @Field("UserType") String UserType,
                                    @Field("ScanDate") String ScanDate);


    /**
     * Each of the nine arguments becomes one form key of the same name, with SerialNumber carrying
     * the scanned value; nothing on this side checks the values before the request is built.
     */
    @FormUrlEncoded
    @POST("API/Value/ScanSaveLog")
    Call<ScanPartData> SaveLog(@Field("SerialNumber") String SerialNumber,
                               @Field("Code") String Code,
                               @Field("JoReCode") String JoReCode,
                               @Field("MobileNo") String MobileNo,
                               @Field("UserType") String UserType,
                               @Field("Name") String Name,
                               @Field("SmsFrom") String SmsFrom,
                               @Field("SapSms")String SapSms,
                               @Field("ScannerFor")String ScannerFor);




    /**
     * The key here is Usertype with a lowercase t, unlike UserType elsewhere; form keys go out
     * exactly as written in the annotation.
     */
    @FormUrlEncoded
    @POST("API/Value/Smshistory")
    Call<SmsLog> SaveSMSLog(
                               @Field("MobileNo") String MobileNo,
                               @Field("Usertype") String Usertype,
                               @Field("SendFrom") String SendFrom,
                               @Field("Sms") String Sms,
                               @Field("Status") String Status,
                               @Field("Name") String Name
                              );

    /**
     * Only UserType is sent; the list comes back in the CommenList model, the same one
     * GetDealerCode returns.
     */
    @FormUrlEncoded
    @POST("API/Value/autocode1")
    Call<CommenList> GetJRCodes(@Field("UserType") String UserType);

    /**
     * Takes UserType before MobileNo, the reverse of CheckMobile's order; both are Strings, so
     * swapped arguments still compile but send each value under the wrong key.
     */
    @FormUrlEncoded
    @POST("API/Value/Forgot")
    Call<CommenResponce> ForgotPassword(@Field("UserType") String UserType,
                               @Field("MobileNo") String MobileNo);


    /**
     * Unlike Checklogin, no UserType or IMEI_number is sent; the current Password and the
     * NewPassword go as two separate form keys.
     */
    @FormUrlEncoded
    @POST("API/Value/ChangePassword")
    Call<Master> ChangePassowrd(@Field("MobileNo") String MobileNo,
                               @Field("Password") String Password,
                               @Field("NewPassword") String NewPassword);



    @FormUrlEncoded
    @POST("API/Value/scanhistory")
    Call<ScanHistory> GetScanHistory(@Field("Code")String Code);

    /**
     * Returns the same ScanHistory model as GetScanHistory but posts to ViewScanfilter; FromDate
     * and ToDate are passed through unchanged, so their format is whatever the caller builds.
     */
    @FormUrlEncoded
    @POST("API/Value/ViewScanfilter")
    Call<ScanHistory> GetScanHistoryDate( @Field("Code")String Code,
                                          @Field("FromDate")String FromDate,
                                          @Field("ToDate")String ToDate
                                         );


    /**
     * A GET without parameters and therefore without FormUrlEncoded, which Retrofit rejects on a
     * request that has no body.
     */
    @GET("API/Value/GetDlrcode")
    Call<CommenList> GetDealerCode();


    /**
     * CallSAPForJododar, CallSAPForRetailer and CallSAPForOthers send the same three keys and
     * differ only in path; their paths have no API/Value/ prefix, so they resolve directly under
     * the creating instance's base URL.
     */
    @FormUrlEncoded
    @POST("GetMechanic_LISSData")
    Call<CommenResponce> CallSAPForJododar(
            @Field("MobileNo")String MobileNo,
            @Field("RetailerNo")String RetailerNo,
            @Field("GCCode")String GCCode
    );

    @FormUrlEncoded
    @POST("GetRetailer_LISSData")
    Call<CommenResponce> CallSAPForRetailer(
            @Field("MobileNo")String MobileNo,
            @Field("RetailerNo")String RetailerNo,
            @Field("GCCode")String GCCode
    );


    @FormUrlEncoded
    @POST("GetLISSData")
    Call<CommenResponce> CallSAPForOthers(
            @Field("MobileNo")String MobileNo,
            @Field("RetailerNo")String RetailerNo,
            @Field("GCCode")String GCCode
    );
    /**
     * Takes only GCCode and returns ScanHistoryEndUser rather than the CommenResponce of the three
     * calls above.
     */
    @FormUrlEncoded
    @POST("GetEndUserData")
    Call<ScanHistoryEndUser> CallSAPForEndUser(
            @Field("GCCode")String GCCode
    );

    //Scan History Total Point
    @FormUrlEncoded
    @POST("GetMechanic_TotalPoint")
    Call<GetRMCode> totalScanHistoryForMech(@Field("MobileNo")String mobileNo,
                                          @Field("RetailerNo")String RetailerNo);

    /**
     * The mechanic, retailer and stockist total-point calls share the MobileNo and RetailerNo keys
     * and the GetRMCode model; the key MobileNo is what is sent, whatever the Java parameter is
     * called.
     */
    @FormUrlEncoded
    @POST("GetRetailer_TotalPoint")
    Call<GetRMCode> totalScanHistoryForRetailer(@Field("MobileNo")String mobileNo,
                                          @Field("RetailerNo")String RetailerNo);

    @FormUrlEncoded
    @POST("GetLISS_TotalPoint ")
    Call<GetRMCode> totalScanHistoryForStockist(@Field("MobileNo")String mobileNo,
                                          @Field("RetailerNo")String RetailerNo);



    //Scan History detail points
    @FormUrlEncoded
    @POST("GetMechanic_TotalPointDetails")
    Call<GetRMDetailsCode> detailScanHistoryForMech(@Field("MobileNo")String mobileNo,
                                                    @Field("RetailerNo")String RetailerNo,
                                                    @Field("FDate")String FDate,
                                                    @Field("TDate")String TDate);

    /**
     * The detail variants add FDate and TDate to the same two keys, which differ from the FromDate
     * and ToDate keys used by GetScanHistoryDate.
     */
    @FormUrlEncoded
    @POST("GetRetailer_TotalPointDetails")
    Call<GetRMDetailsCode> detailScanHistoryForRetailer(@Field("MobileNo")String mobileNo,
                                                        @Field("RetailerNo")String RetailerNo,
                                                        @Field("FDate")String FDate,
                                                        @Field("TDate")String TDate);

    @FormUrlEncoded
    @POST("GetLISS_TotalPointDetails")
    Call<GetRMDetailsCode> detailScanHistoryForStockist(@Field("MobileNo")String mobileNo,
                                                        @Field("RetailerNo")String RetailerNo,
                                                        @Field("FDate")String FDate,
                                                        @Field("TDate")String TDate);


    // Gift History Details
    @FormUrlEncoded
    @POST("GetMechgiftredeemDetails")
    Call<GetGiftHistory> mechGiftHistoryPoints(@Field("RetailerNo")String retaierno,
                                               @Field("MobileNo")String mobilno);


    /**
     * Takes RetailerNo first and MobileNo second, the reverse of the total-point calls, while
     * sending the same key names.
     */
    @FormUrlEncoded
    @POST("GetRetailgiftredeemDetails")
    Call<GetGiftHistory> getretailergifthistory(@Field("RetailerNo")String retaierno,
                                               @Field("MobileNo")String mobilno);



    /**
     * The version is appended as a query parameter, so passing 2.1 requests
     * CheckVersion?version=2.1 under the base URL.
     */
    @GET("API/Value/CheckVersion")
    Call<GetUpdateStatusPlaystore> getupdate(@Query("version")String version);


    /**
     * No FormUrlEncoded here: the SendSelectedGifts object is written as the request body by the
     * instance's Gson converter, so the JSON shape follows that model's fields.
     */
    @POST("insrtgiftMechcode")
    Call<JodidarandretailerGiftSelectedResult> insertSelectedGiftsjodidhar(@Body SendSelectedGifts sendSelectedGifts);

    /**
     * Same body as insertSelectedGiftsjodidhar, posted to a different path. The two redeem-point
     * methods below return Observable, which needs an RxJava2 call adapter; of the RetroClient_2
     * instances only getSapGiftPRetrofitService adds one, so calling them through the other
     * services throws when invoked.
     */
    @POST("insrtgiftretailcode")
    Call<JodidarandretailerGiftSelectedResult> insertSelectedGiftsretailer(@Body SendSelectedGifts sendSelectedGifts);


    //updated redeem points miravo

    @FormUrlEncoded
    @POST("GetMechanic_redeemTotalPoint")
    Observable<JodidarRedeemPoints> miravoRedeemPoints(@Field("MobileNo")String mobileNo,
                                                        @Field("RetailerNo")String RetailerNo);

    //updated redeem points retailer
    @FormUrlEncoded
    @POST("GetRetailer_redeemTotalPoint")
    Observable<JodidarRedeemPoints> retailerRedeemPoints(@Field("MobileNo")String mobileNo,
                                                        @Field("RetailerNo")String RetailerNo);



    /**
     * Posts MobileNo plus the key id and reads the answer with RegisterModel, the same model the
     * Register calls return.
     */
    @FormUrlEncoded
    @POST("API/Value/logout")
    Call<RegisterModel> logout(@Field("MobileNo")String mobileno,
                                   @Field("id")String userId);
}
