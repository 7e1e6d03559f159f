/*
 * Runs the registration entry screen: the user enters a mobile number and picks a user type, and
 * the app then checks phone-state permission, device details and network status before asking the
 * server whether that number may register. A Success result opens a registration screen chosen by
 * user type and passes it a Master_data record; other results show alerts. The flags
 * isRegisterClicked and isLoginClicked record which button started a permission request. GetIMEI
 * runs after the grant and uses them to resume the server check or open the login screen. Device
 * details and user identifiers are also written to the "LIS" shared preferences.
 */
package registration;

import alertbox.Alertbox;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import api.models.checkmaster.Master;
import api.models.checkmaster.Master_data;
import api.retrofit.RetroClient_2;

import com.fenneren.lucasindianservice.demo.R;
import com.jaredrummler.materialspinner.MaterialSpinner;

import dlr.DLR_Registeration_Activity;

import enduser.EndUser_Activity;

import java.util.ArrayList;
import java.util.List;

import miravo.Miravo_Registration_Activity;

import login.Login_Activity;

import quarivik.MSR_LISSO_Resgistration_Activity;

import network.NetworkConnection;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import toast.StyleableToasty;

public class CheckMaster_Activity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {
    private EditText mMobileNo;
    private MaterialSpinner mUsertype;
    private Button mLogin;
    private ArrayList<String> usertypelist;
    private Alertbox alertbox = new Alertbox(CheckMaster_Activity.this);
    private StyleableToasty toasty = new StyleableToasty(CheckMaster_Activity.this);
    /**
     * Mirrors the spinner's chosen item. It starts as "Select", the first list entry, which the
     * login button treats as no choice.
     */
    private String mSelectedUsertype = "Select";
    private SharedPreferences myshare;
    private SharedPreferences.Editor editor;
    private Master_data data;
    private static final int PERMISSION_REQUEST_CODE = 121;

    /**
     * Set by the login button and read by GetIMEI, so that a permission grant continues into the
     * server check. It is never reset, so later grants also continue.
     */
    private boolean isRegisterClicked = false;
    /**
     * Set by Onlogin. GetIMEI opens Login_Activity only when this flag is set and
     * isRegisterClicked is not.
     */
    private boolean isLoginClicked = false;
    private ProgressDialog loading;

    /**
     * The same request code is used for every phone-state request here. onPermissionsGranted
     * ignores it, so any grant leads to GetIMEI.
     */
    private static final int RC_SMS_RECIVE_PHONE_PERM = 123;
    /**
     * Holds only READ_PHONE_STATE, which getDeviceId needs.
     */
    private static final String[] PHONESTATE_AND_SMS = {Manifest.permission.READ_PHONE_STATE};

    /**
     * These stay null until GetIMEI reads them. OnCheckingSuccess copies them into the record it
     * passes to the next screen.
     */
    private String  mIMEI,mModelName,mModelNumber;

    /****************** CHANNEL INFO **********************************/
    public static final String NOTIFICATION_CHANNEL_ID="sms_service";
    public static final int NOTIFICATION_ID=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkmaster);
        // Preferences file "LIS". IsSendOTP is reset to false each time this screen is created,
        // and later steps add device and user keys to the same file.
        myshare = getSharedPreferences("LIS", MODE_PRIVATE);
        editor = myshare.edit();
        editor.putBoolean("IsSendOTP", false);
        editor.apply();
        editor.commit();
        data = new Master_data();
        mMobileNo = (EditText) findViewById(R.id.mobile);
        mUsertype = (MaterialSpinner) findViewById(R.id.usertype);
        mLogin = (Button) findViewById(R.id.login_button);
        mUsertype.setBackgroundResource(R.drawable.background_spinner);
        usertypelist = new ArrayList<>();
        usertypelist.add("Select");
        usertypelist.add("Miravo");
        usertypelist.add("Retailer");
        usertypelist.add("MSR");
        usertypelist.add("LISSO");
        usertypelist.add("DLR");
        usertypelist.add("Stockist");
        usertypelist.add("End User");
        // Index 0 is the "Select" placeholder. The other labels are sent to the server unchanged,
        // and OnCheckingSuccess also uses them to pick the next screen.
        mUsertype.setItems(usertypelist);
        mLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /*****************  CHECKING INPUTS FROM USER **********************************/
                if (mMobileNo.getText().length() != 10) {
                    // The length test counts characters only. A 10-character entry passes, while 9
                    // or 11 shows this toast, and the type check runs only after the number
                    // passes.
                    toasty.showFailureToast("Enter vaild mobile number");
                } else if (mSelectedUsertype.equals("Select")) {
                    toasty.showFailureToast("Select User type");
                } else {
                        // Marked before asking for permission so that, if a dialog appears,
                        // GetIMEI resumes with checkInternet after the grant.
                        isRegisterClicked=true;
                        getPermission();
                }
            }
        });
        mUsertype.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                mSelectedUsertype = item.toString();
            }
        });
        // If the permission is already held on opening, device details are read at once, and with
        // both flags still false GetIMEI stops there. Otherwise the request result arrives in
        // onPermissionsGranted.
        if(hasPhoneStatePermission()){
            GetIMEI();
        }else{
            EasyPermissions.requestPermissions(this,getString(R.string.phone_state),RC_SMS_RECIVE_PHONE_PERM,PHONESTATE_AND_SMS);
        }
    }



    private void notification(){
        NotificationCompat.Builder builder=new NotificationCompat.Builder(this,NOTIFICATION_CHANNEL_ID);
        builder.setSmallIcon(R.drawable.notification);
        builder.setContentTitle("SMS Service");
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(getString(R.string.scan_error_login));
        builder.setStyle(bigTextStyle);
        builder.setAutoCancel(true);
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        NotificationManagerCompat notificationManagerCompat=NotificationManagerCompat.from(this);
        notificationManagerCompat.notify(NOTIFICATION_ID,builder.build());
    }

    /**
     * With permission held, this goes straight to the network check. Without it, the flag set by
     * the caller lets GetIMEI continue after the grant.
     */
    private void getPermission(){
        if(hasPhoneStatePermission()){
            checkInternet();
        }else{
            EasyPermissions.requestPermissions(this,getString(R.string.phone_state),RC_SMS_RECIVE_PHONE_PERM,PHONESTATE_AND_SMS);
        }
    }

    private  boolean hasPhoneStatePermission(){
        return EasyPermissions.hasPermissions(this,PHONESTATE_AND_SMS);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode,permissions,grantResults,this);
    }

    private void GetIMEI() {
        // Device details are read only below API 28. On newer versions the fields stay null, but a
        // permission grant still continues to registration or login.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
             mIMEI = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
             mModelName = android.os.Build.BRAND;
             mModelNumber = android.os.Build.MODEL;

            editor.putString("IMEI", mIMEI);
            editor.putString("MODEL", mModelName);
            editor.putString("BRAND", mModelNumber);
            editor.commit();

            data.setIMEI_number(mIMEI);
            data.setModelNumber(mModelNumber);
            data.setModelName(mModelName);

            Log.v("Device info",new StringBuffer()
                    .append("-------------------------------------\n")
                    .append("Model :" + android.os.Build.MODEL + "\n")
                    .append("Brand: " + android.os.Build.BRAND + "\n")
                    .append("-------------------------------------\n").toString());
        }

        // Registration takes priority: when both flags are set, the server check runs and the
        // login screen is not opened.
        if(isRegisterClicked) checkInternet();
        else if(isLoginClicked)
            startActivity(new Intent(CheckMaster_Activity.this,Login_Activity.class));
    }


    /**
     * Builds a fresh Alertbox for each message and uses newalert, whereas other failures use the
     * shared field's showAlertbox.
     */
    public void alertnew(String message) {
        Alertbox alertbox = new Alertbox(CheckMaster_Activity.this);
        alertbox.newalert(message);
    }

    /**
     * Without a connection only an alert is shown and no request is made, so the user must tap the
     * button again.
     */
    private void checkInternet(){
        NetworkConnection connection=new NetworkConnection(this);
        if(connection.CheckInternet()){
            checkMobileNumber();
        }else
            alertbox.showAlertbox(getResources().getString(R.string.no_internet));
    }

    private void checkMobileNumber() {
        try {
            // Modal and not cancelable. Both callbacks dismiss it, including the exception path in
            // onResponse.
            loading = ProgressDialog.show(this, getString(R.string.app_name), "Loading...", false, false);
            // Sends the typed number and the selected type label. The callbacks run later on the
            // main thread, after this method has returned.
            RetroClient_2
                    .getApiService()
                    .CheckMobile(mMobileNo.getText().toString(), mSelectedUsertype)
                    .enqueue(new Callback<Master>() {
                        @Override
                        public void onResponse(Call<Master> call, Response<Master> response) {
                            try {
                                loading.dismiss();
                                // Result strings are matched exactly. Success proceeds, three
                                // known refusals get their own messages, and any other value shows
                                // the server error. A missing body throws here and lands in the
                                // catch, which shows the same error.
                                if (response.body().getResult().equals("Success")) {
                                    OnCheckingSuccess(response.body().getData());
                                }else if(response.body().getResult().equals("NotSuccess")){
                                    alertnew("Please become a "+mSelectedUsertype+" contact or visit LIS office");
                                }else if (response.body().getResult().equals("Same mobile number")){
                                    alertnew(getString(R.string.same_number_found));
                                }else if(response.body().getResult().equals("Already Register")){
                                    alertnew("You have already registered Please login");
                                }
                                else {
                                    alertbox.showAlertbox(getString(R.string.server_error));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                loading.dismiss();
                                alertbox.showAlertbox(getString(R.string.server_error));
                            }
                        }

                        @Override
                        public void onFailure(Call<Master> call, Throwable t) {
                            loading.dismiss();
                            t.printStackTrace();
                            alertbox.showAlertbox(getString(R.string.server_error));
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * When the server returns no data, the record is built from the typed number and selected type
     * alone. In either case the device fields from GetIMEI are then added, and the identifiers are
     * saved before the next screen opens.
     */
    private void OnCheckingSuccess(Master_data masterData) {
        if(masterData==null){
            masterData=new Master_data();
            masterData.setUserType(mSelectedUsertype);
            masterData.setMobileNo(mMobileNo.getText().toString());
        }
        masterData.setIMEI_number(mIMEI);
        masterData.setModelName(mModelName);
        masterData.setModelNumber(mModelNumber);
        editor.putString("UserID", masterData.getId());
        // UserCode comes from the DLR code field for every user type, not only DLR.
        editor.putString("UserCode", masterData.getDLR_code());
        editor.putString("UserType", masterData.getUserType());
        editor.commit();

        // Miravo, Retailer and Stockist share one screen, and MSR and LISSO share another. Any
        // other type, including End User, falls through to EndUser_Activity. CLEAR_TASK with
        // NEW_TASK removes this screen from the back stack.
        if(mSelectedUsertype.equals("Miravo") || mSelectedUsertype.equals("Retailer") || mSelectedUsertype.equals("Stockist"))
            startActivity(new Intent(this, Miravo_Registration_Activity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("UserData",masterData));
        else if(mSelectedUsertype.equals("MSR") || mSelectedUsertype.equals("LISSO"))
            startActivity(new Intent(this, MSR_LISSO_Resgistration_Activity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("UserData",masterData));
        else if(mSelectedUsertype.equals("DLR"))
            startActivity(new Intent(this, DLR_Registeration_Activity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("UserData",masterData));
        else
            startActivity(new Intent(this, EndUser_Activity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("UserData",masterData));

    }


    /**
     * Opens login directly if permission is held. Otherwise the flag makes GetIMEI open it after
     * the grant, unless registration was also started.
     */
    public void Onlogin(View v) {
        isLoginClicked =true;
        if(hasPhoneStatePermission())
            startActivity(new Intent(CheckMaster_Activity.this,Login_Activity.class));
        else
            EasyPermissions.requestPermissions(this,getString(R.string.phone_state),RC_SMS_RECIVE_PHONE_PERM,PHONESTATE_AND_SMS);
    }


    /**
     * Runs for any request code, and GetIMEI then resumes whichever action set a flag.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        GetIMEI();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }
}
