/*
 * Runs end-user registration with an SMS one-time code. A four-character code is made, sent to the
 * user's stored mobile number through an HTTP SMS gateway on a background task, then logged to the
 * server. The code and an "IsSendOTP" flag are kept in the "LIS" preferences so that reopening the
 * screen reuses the same code instead of sending a new one. Pressing verify checks the form and
 * the entered code, then posts the form to the server. On success it stores the user's id and code
 * and opens the login screen on a cleared task.
 */
package enduser;

import alertbox.Alertbox;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import api.models.checkmaster.Master_data;
import api.models.registration.RegisterData;
import api.models.registration.RegisterModel;
import api.models.smslog.SmsData;
import api.models.smslog.SmsLog;

import com.fenneren.lucasindianservice.demo.R;
import com.goodiebag.pinview.Pinview;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.net.URLEncoder;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import login.Login_Activity;

import network.NetworkConnection;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import toast.StyleableToasty;

/**
 * Needs a serializable "UserData" extra in its intent, because onCreate and every network call
 * read the mobile number, user type and device fields from it.
 */
public class EndUser_Activity extends AppCompatActivity {

    private MaterialEditText mAddress;
    private MaterialEditText mEmail;
    private MaterialEditText mMobileno;
    private MaterialEditText mName;
    private MaterialEditText mUsertype;
    private CheckBox mNotification_sms;
    private Button mVerify, mSendOTP;
    /**
     * Built while the activity instance is created, before onCreate runs; it is only used after
     * that, when alerts are shown.
     */
    private Alertbox alertbox = new Alertbox(this);
    private Pinview mOtp_pin;
    /**
     * The code the user must type; it is compared as a string against the pin view's value, so
     * leading zeros count.
     */
    private String mOtp;
    private TextView mResendOtp;
    private Master_data userData;
    private SharedPreferences myshare;
    private SharedPreferences.Editor editor;
    private StyleableToasty toasty = new StyleableToasty(this);
    /**
     * Shared by SaveUserInformation and saveSMSLog, so each call replaces the previous dialog
     * reference; the AsyncTask uses its own dialog instead.
     */
    private ProgressDialog loading;
    /**
     * Filled with the SMS text on the background thread and read later by saveSMSLog, which runs
     * only after the send finishes, so it already holds the sent message.
     */
    private String Msg = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_end_user_);
        // Preferences file shared with the login flow; the single editor is reused by every later
        // write in this screen.
        myshare = getSharedPreferences("LIS", Context.MODE_PRIVATE);
        editor = myshare.edit();

        mAddress = (MaterialEditText) findViewById(R.id.address);
        mEmail = (MaterialEditText) findViewById(R.id.email);
        mMobileno = (MaterialEditText) findViewById(R.id.mobileno);
        mName = (MaterialEditText) findViewById(R.id.name);
        mUsertype = (MaterialEditText) findViewById(R.id.usertype);
        mOtp_pin = (Pinview) findViewById(R.id.pinview);
        mVerify = (Button) findViewById(R.id.verify_button);
        mResendOtp = (TextView) findViewById(R.id.resend_otp);

        // A missing extra leaves userData null, and the next line then throws.
        userData = (Master_data) getIntent().getSerializableExtra("UserData");
        mUsertype.setText(userData.getUserType());
        mNotification_sms = (CheckBox) findViewById(R.id.notification_sms);
        mSendOTP = (Button) findViewById(R.id.send_button);

        mVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order and stop at the first failure, so only one toast appears per
                // press. The code check compares with equals, so a null mOtp, from a stored flag
                // with no stored code, always fails as "Invalid OTP".
                if (mName.getText().length() == 0) {
                    toasty.showFailureToast("Enter your name");
                } else if (mEmail.getText().length() == 0) {
                    toasty.showFailureToast("Enter your Email");
                } else if (mMobileno.getText().length() == 0) {
                    toasty.showFailureToast("Enter your Mobile");
                } else if (!mOtp_pin.getValue().equals(mOtp)) {
                    toasty.showFailureToast("Invalid OTP");
                } else {
                    CheckInternet();
                }
            }
        });

        mResendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resend and send both make a fresh code before sending, so any code sent earlier
                // stops matching at once.
                mOtp = SimpleOTPGenerator.random(4);
                new sendOTPtoDatabase().execute();
            }
        });

        mSendOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOtp = SimpleOTPGenerator.random(4);
                new sendOTPtoDatabase().execute();
            }
        });

        // A first visit sends a code right away. Once a send has succeeded, the stored code is
        // reused and the mobile field is filled, so rotating or reopening the screen does not send
        // another SMS.
        if (!myshare.getBoolean("IsSendOTP", false)) {
            mOtp = SimpleOTPGenerator.random(4);
            new sendOTPtoDatabase().execute();
        } else {
            mOtp = myshare.getString("OTP", null);
            mMobileno.setText(userData.getMobileNo());
        }
    }

    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(EndUser_Activity.this)
                .setTitle("Cancel Registration")
                .setMessage("Are you sure you want to Cancel the Registration")
                .setNegativeButton(android.R.string.no, null)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        finish();
                    }
                }).create().show();
    }

    private static final int PERMISSION_REQUEST_CODE = 121;

    /**
     * From API 23 on, asks for READ_PHONE_STATE when it is missing and returns false, so the
     * caller must wait for onRequestPermissionsResult. Below API 23 it returns true because
     * install-time grants apply.
     */
    public static boolean isReadPhonePermissionGranted(Activity v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(v, Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                ActivityCompat.requestPermissions(v, new String[]{Manifest.permission.READ_PHONE_STATE}, PERMISSION_REQUEST_CODE);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            return true;
        }
    }

    /**
     * Uses a new Alertbox on each call, separate from the field instance, and its newalert style.
     */
    public void alertnew(String msg) {
        Alertbox alertbox = new Alertbox(this);
        alertbox.newalert(msg);
    }

    /**
     * Posts the form only when NetworkConnection reports a connection; otherwise it shows the
     * no-internet alert and keeps the form as it is.
     */
    private void CheckInternet() {
        NetworkConnection connection = new NetworkConnection(this);
        if (connection.CheckInternet()) {
            SaveUserInformation();
        } else {
            alertbox.showAlertbox(getResources().getString(R.string.no_internet));
        }
    }

    /* Save user information api call */

    private void SaveUserInformation() {
        try {
            // Neither cancelable nor indeterminate-cancelable, so the user cannot dismiss it;
            // every branch of the callback below has to dismiss it.
            loading = ProgressDialog.show(EndUser_Activity.this, EndUser_Activity.this.getString(R.string.app_name), "Loading...",
                    false, false);
            // The first argument is the mobile number from the intent, while the third is whatever
            // the user typed; the entered pin is sent as well as checked locally.
            api.retrofit.RetroClient_2.getApiService().SaveEndUserData(userData.getMobileNo(),
                    mName.getText().toString(), mMobileno.getText().toString(),
                    mEmail.getText().toString(), userData.getUserType(), mAddress.getText().toString(), userData.getIMEI_number(), userData.getModelName(), userData.getModelNumber(), mOtp_pin.getValue())
                    .enqueue(new Callback<RegisterModel>() {
                        @Override
                        public void onResponse(Call<RegisterModel> call, Response<RegisterModel> response) {
                            try {
                                // A null body throws inside this try and falls through to the
                                // server-error alert. On success the dialog is not dismissed here,
                                // so it stays up behind the success dialog until the task is
                                // cleared.
                                if (response.body().getResult().equals("Success")) {
                                    OnSavingSuccess(response.body().getData());
                                } else if (response.body().getResult().equals("Same mobile number")||response.body().getResult().equals("DLR Code Wrong")) {
                                    loading.dismiss();

                                    alertnew(getString(R.string.same_number_found));
                                } else if (response.body().getResult().equals("Already Registered")) {
                                    loading.dismiss();
                                    alertnew("You are Already Registered Please login");
                                } else {
                                    loading.dismiss();
                                    alertbox.showAlertbox(getString(R.string.server_error));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                loading.dismiss();
                                alertbox.showAlertbox(getString(R.string.server_error));
                            }
                        }

                        @Override
                        public void onFailure(Call<RegisterModel> call, Throwable t) {
                            loading.dismiss();
                            t.printStackTrace();
                            alertbox.showAlertbox(getString(R.string.server_error));
                        }
                    });
        } catch (Exception e) {
            // Only reached if building or enqueuing the call throws; loading may still be null if
            // show itself failed.
            loading.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * On OK, saves the verified flag, the returned id and code with a synchronous commit, then
     * starts the login screen. CLEAR_TASK with NEW_TASK removes this activity from the back stack.
     * The two flags are separate bits, so adding them gives the same value as OR.
     */
    private void OnSavingSuccess(final RegisterData registerData) {

        final AlertDialog alertDialog = new AlertDialog.Builder(EndUser_Activity.this).create();
        LayoutInflater inflater = getLayoutInflater();
        View convertView = inflater.inflate(R.layout.lucasalert, null);
        alertDialog.setView(convertView);
        TextView alerttext = (TextView) convertView.findViewById(R.id.alerttext);
        Button ok = (Button) convertView.findViewById(R.id.okalert);
        alerttext.setText("Verification is successful.");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editor.putBoolean("IsVerifyed", true);
                editor.putString("UserID", registerData.getId());
                editor.putString("UserCode", registerData.getDLR_code());
                editor.commit();
                alertDialog.dismiss();
                Intent intent = new Intent(EndUser_Activity.this, Login_Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK + Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        alertDialog.show();
    }

    /**
     * Returns the last standalone four-digit group, or an empty string when none is found. For
     * "code 1234 ref 5678" both groups match, and the loop keeps "5678".
     */
    private String parseCode(String message) {
        Pattern p = Pattern.compile("\\b\\d{4}\\b");
        Matcher m = p.matcher(message);
        String code = "";
        while (m.find()) {
            code = m.group(0);
        }
        return code;
    }

    /**
     * Called only after a send the gateway has accepted; it records the number, user type,
     * channel, the message in Msg and the given string on the server.
     */
    private void saveSMSLog(String otp) {
        try {
            loading = ProgressDialog.show(EndUser_Activity.this, EndUser_Activity.this.getString(R.string.app_name), "Saving OTP...",
                    false, false);
            api.retrofit.RetroClient_2.getApiService().SaveSMSLog(userData.getMobileNo(), userData.getUserType(), "Mobile", Msg, otp, userData.getName())
                    .enqueue(new Callback<SmsLog>() {
                        @Override
                        public void onResponse(Call<SmsLog> call, Response<SmsLog> response) {
                            try {
                                // Dismissed first, so both branches and a thrown exception leave
                                // no dialog; the catch dismisses again.
                                loading.dismiss();
                                if (response.body().getResult().equals("Success")) {
                                    OnSavingSMSLog(response.body().getData());
                                } else {
                                    alertbox.showAlertbox(getString(R.string.server_error));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                loading.dismiss();
                                alertbox.showAlertbox(getString(R.string.server_error));
                            }
                        }

                        @Override
                        public void onFailure(Call<SmsLog> call, Throwable t) {
                            loading.dismiss();
                            t.printStackTrace();
                            alertbox.showAlertbox(getString(R.string.server_error));
                        }
                    });
        } catch (Exception e) {
            loading.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * Writes the same flag and code that onPostExecute already stored, then repeats the toast and
     * fills the mobile field again; the second commit rewrites the flag unchanged.
     */
    private void OnSavingSMSLog(SmsData smsData) {
        editor.putBoolean("IsSendOTP", true);
        editor.putString("OTP", mOtp);
        editor.commit();
        editor.putBoolean("IsSendOTP", true).commit();
        toasty.showSuccessToast("OTP sent to your mobile number.");
        mMobileno.setText(userData.getMobileNo());
    }

    /**
     * Returns size characters, each from nextInt(9), so random(4) gives a four-character code. If
     * SHA1PRNG is unavailable, the exception is printed and an empty string is returned.
     */
    private static class SimpleOTPGenerator {
        private static String random(int size) {
            StringBuilder generatedToken = new StringBuilder();
            try {
                SecureRandom number = SecureRandom.getInstance("SHA1PRNG");
                for (int i = 0; i < size; i++)
                    generatedToken.append(number.nextInt(9));
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            return generatedToken.toString();
        }
    }

    /**
     * Its parameters are unused; it reads mOtp and userData from the activity, so mOtp must be set
     * before execute, as every caller does.
     */
    private class sendOTPtoDatabase extends AsyncTask<String, Void, String> {

        private ProgressDialog loading;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // This dialog shadows the activity's loading field, so it and the save dialogs can be
            // dismissed independently.
            loading = ProgressDialog.show(EndUser_Activity.this, EndUser_Activity.this.getString(R.string.app_name), "Loading...",
                    false, false);
        }

        @Override
        protected String doInBackground(String... voids) {

            // Uses the device's locale and clock, so the date in the message is the phone's local
            // date, day first.
            SimpleDateFormat s = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            String date = s.format(new Date());

            String toSend = "Dear " + userData.getUserType() + "," +
                    "You have requested for your OTP on " + date + ". Your OTP is "
                    + mOtp + " Thanks and Regards, Acme Support Admin";
            // Set before the request, so Msg holds the text even when sending fails.
            Msg = toSend;
            try {

                // The gateway base can be overridden by the "lis.sms" system property. Both the
                // number and the message are URL-encoded, so spaces and commas in the text reach
                // the gateway intact.
                String urlString = System.getProperty("lis.sms", "http://sms6.rmlconnect.net:8080") + "/bulksms/bulksms?username=YOUR_SMS_USERNAME&password=YOUR_SMS_PASSWORD&type=0&dlr=1&destination=" + URLEncoder.encode(userData.getMobileNo(), "UTF-8") + "&source=YOUR_SENDER_ID&message=" + URLEncoder.encode(
                        toSend, "UTF-8") + "&entityid=YOUR_ENTITY_ID&tempid=YOUR_TEMPLATE_ID";

                OkHttpClient client = new OkHttpClient();
                Request.Builder builder = new Request.Builder();
                builder.url(urlString);
                Request request = builder.build();
                // Try-with-resources closes the response. Its HTTP reason phrase, such as "OK", or
                // an empty string under HTTP/2, becomes the result.
                try (okhttp3.Response response = client.newCall(request).execute()) {
                    return response.message();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached only when execute throws, so "success" here means the request never
                // completed, and onPostExecute reports it as not sent.
                return "success";

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached only when building the URL fails, for example on encoding.
            return "error";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            loading.dismiss();
            // "OK" and an empty reason phrase both count as sent. The code is stored at once, so a
            // restart reuses it, and the log is then saved on the server. Any other phrase, such
            // as "Not Found", goes to the generic server error.
            if (result.equals("OK") || result.equals("")) {
                editor.putBoolean("IsSendOTP", true).putString("OTP", mOtp).commit();
                toasty.showSuccessToast("OTP sent to your mobile number.");
                mMobileno.setText(userData.getMobileNo());
                saveSMSLog(result);
            } else if (result.equals("success")) {
                toasty.showFailureToast("The OTP Not Sent");
            } else {
                toasty.showFailureToast(getString(R.string.server_error));
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Matches only request code 12; any other code, including the 121 used above, checks the
        // first grant result instead, which throws if the request was cancelled and the array is
        // empty.
        if (requestCode == 12) {
            if (isReadPhonePermissionGranted(EndUser_Activity.this)) {
                GetIMEI();
            }
        } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            GetIMEI();
        }
    }

    private void GetIMEI() {
    }
}
