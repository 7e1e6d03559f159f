/*
 * Completes a dealer's registration from the Master_data record passed in the "UserData" extra.
 * onCreate prefills the form from that record. Unless the "IsSendOTP" preference is already true,
 * it generates a 4-digit code and sends it by SMS with the sendOTPtoDatabase task; saveSMSLog then
 * logs the send on the server and sets that flag. Verify compares the typed pin with mOtp, which
 * is held only in memory. If they match, SaveUserInformation posts the form, and OnSavingSuccess
 * stores the account ids in the "LIS" preferences and opens login.
 */
package dlr;

import alertbox.Alertbox;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import api.models.checkmaster.Master_data;
import api.models.registration.RegisterData;
import api.models.registration.RegisterModel;
import api.models.smslog.SmsLog;
import api.retrofit.RetroClient_2;

import com.fenneren.lucasindianservice.demo.R;
import com.goodiebag.pinview.Pinview;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.net.URLEncoder;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import login.Login_Activity;

import network.NetworkConnection;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import toast.StyleableToasty;

/**
 * Registers a dealer: the OTP goes to the mobile number that CheckMaster verified, and the details
 * are saved once the typed pin matches it.
 */
public class DLR_Registeration_Activity extends AppCompatActivity {
    /**
     * Shared by SaveUserInformation and saveSMSLog; each assigns a new dialog before starting its
     * request and dismisses it in that request's callbacks.
     */
    private ProgressDialog loading;
    private Alertbox alertbox = new Alertbox(this);
    private StyleableToasty toasty = new StyleableToasty(this);
    /**
     * Supplies the mobile number, user type, IMEI and model fields for every request, and the name
     * used in the SMS log.
     */
    private Master_data userData;
    /**
     * Holds the latest generated code, and each send or resend replaces it. It is null until a
     * code is generated in this activity instance.
     */
    private String mOtp;
    /**
     * The same "LIS" store that Login_Activity uses; here it holds IsSendOTP, IsVerifyed, UserID
     * and UserCode.
     */
    private SharedPreferences myshare;
    private SharedPreferences.Editor editor;
    private MaterialEditText mDlrCode, mName, mDesignation, mEmail, mAddress, mUsertype;
    private Pinview mOtp_pin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dlr_registration);
        myshare = getSharedPreferences("LIS", MODE_PRIVATE);
        editor = myshare.edit();
        mUsertype = (MaterialEditText) findViewById(R.id.usertype);
        mDlrCode = (MaterialEditText) findViewById(R.id.dlrcode);
        mName = (MaterialEditText) findViewById(R.id.name);
        mDesignation = (MaterialEditText) findViewById(R.id.designation);
        mEmail = (MaterialEditText) findViewById(R.id.email);
        mAddress = (MaterialEditText) findViewById(R.id.address);
        mOtp_pin = (Pinview) findViewById(R.id.pinview);
        Button mVerify = (Button) findViewById(R.id.verify_button);
        Button mSendOTP = (Button) findViewById(R.id.send_button);
        TextView mResendOtp = (TextView) findViewById(R.id.resend_otp);

        // Every later step reads from this record, so the caller has to pass it under "UserData".
        userData = (Master_data) getIntent().getSerializableExtra("UserData");
        mUsertype.setText(userData.getUserType());
        mDlrCode.setText(userData.getDLR_code());
        mName.setText(userData.getName());
        mDesignation.setText(userData.getDesignation());
        mEmail.setText(userData.getEmail());
        mAddress.setText(userData.getAddress());

        mVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order and stop at the first failure, so only one toast
                // appears; user type and designation are not checked. The pin check comes last.
                // While mOtp is null, equals returns false and the pin never matches, so a code
                // has to be sent in this activity instance before verification can pass.
                if (mDlrCode.getText().length() == 0)
                    toasty.showFailureToast("Enter your Dealer code");
                else if (mName.getText().length() == 0)
                    toasty.showFailureToast("Enter your name");
                else if (mEmail.getText().length() == 0)
                    toasty.showFailureToast("Enter your Email");
                else if (mAddress.getText().length() == 0)
                    toasty.showFailureToast("Enter your address");
                else if (!mOtp_pin.getValue().equals(mOtp))
                    toasty.showFailureToast("Otp does not match");
                else
                    CheckInternet();
            }
        });
        // Send and resend share this listener. Each tap generates a new code and starts a new
        // task, so a code from an earlier SMS no longer matches.
        View.OnClickListener sendOtp = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOtp = SimpleOTPGenerator.random(4);
                new sendOTPtoDatabase().execute();
            }
        };
        mSendOTP.setOnClickListener(sendOtp);
        mResendOtp.setOnClickListener(sendOtp);

        // IsSendOTP becomes true only after the server confirms the SMS log. A send that fails is
        // therefore repeated automatically the next time the screen opens. After a logged send the
        // screen does not send on its own, and the user must tap send or resend.
        if (!myshare.getBoolean("IsSendOTP", false)) {
            mOtp = SimpleOTPGenerator.random(4);
            new sendOTPtoDatabase().execute();
        }
    }

    @Override
    public void onBackPressed() {
        // Asks for confirmation before finishing; "no" just closes the dialog and keeps the form.
        new AlertDialog.Builder(this)
                .setTitle("Cancel Registration")
                .setMessage("Are you sure you want to Cancel the Registration")
                .setNegativeButton(android.R.string.no, null)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        finish();
                    }
                }).create().show();
    }

    private void CheckInternet() {
        NetworkConnection connection = new NetworkConnection(this);
        // Saving happens only when a connection is present; otherwise the no-internet alert is
        // shown.
        if (connection.CheckInternet())
            SaveUserInformation();
        else
            alertbox.showAlertbox(getResources().getString(R.string.no_internet));
    }

    private void SaveUserInformation() {
        // The dialog is not cancelable; both callbacks dismiss it.
        loading = ProgressDialog.show(this, getString(R.string.app_name), "Loading...", false, false);
        // Mobile number, user type, IMEI and the model fields come from the record rather than
        // from the form. Only the dealer code, name, email, designation and address reflect edits,
        // and the typed pin is sent last.
        RetroClient_2.getApiService()
                .SaveDLRData(mDlrCode.getText().toString(),
                        mName.getText().toString(),
                        userData.getMobileNo(),
                        mEmail.getText().toString(),
                        userData.getUserType(),
                        mDesignation.getText().toString(),
                        mAddress.getText().toString(),
                        userData.getIMEI_number(),
                        userData.getModelName(),
                        userData.getModelNumber(),
                        mOtp_pin.getValue())
                .enqueue(new Callback<RegisterModel>() {
                    @Override
                    public void onResponse(Call<RegisterModel> call, Response<RegisterModel> response) {
                        try {
                            loading.dismiss();
                            // Results are matched as exact, case-sensitive strings, and any other
                            // value shows the server error. A null body or null result throws, and
                            // the catch below shows the same server error.
                            if (response.body().getResult().equals("Success"))
                                OnSavingSuccess(response.body().getData());
                            else if (response.body().getResult().equals("Same mobile number"))
                                alertbox.newalert(getString(R.string.same_number_found));
                            else if (response.body().getResult().equals("DLR Code Wrong"))
                                alertbox.newalert("The Dealer code is wrong");
                            else if (response.body().getResult().equals("Already Registered"))
                                alertbox.newalert("You are Already Registered Please login");
                            else
                                alertbox.showAlertbox(getString(R.string.server_error));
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
    }

    /**
     * The account ids are written only when the user taps OK in this dialog. IsVerifyed is set,
     * and the cleared task then opens login, so this screen cannot be reached with back.
     */
    private void OnSavingSuccess(final RegisterData data) {
        final AlertDialog mDialog = new AlertDialog.Builder(this).create();
        View results = getLayoutInflater().inflate(R.layout.lucasalert, null);
        mDialog.setView(results);
        TextView alerttext = (TextView) results.findViewById(R.id.alerttext);
        Button ok = (Button) results.findViewById(R.id.okalert);
        alerttext.setText("Verification is successful. \nPlease wait for admin approval \n");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putBoolean("IsVerifyed", true);
                editor.putString("UserID", data.getId());
                editor.putString("UserCode", data.getDLR_code());
                // commit writes synchronously, so the values are stored before Login_Activity
                // starts.
                editor.commit();
                startActivity(new Intent(DLR_Registeration_Activity.this, Login_Activity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
        mDialog.show();
    }

    /**
     * Called only after the SMS step succeeded. status is the HTTP status message from that step,
     * for example "OK" or an empty string. A "Success" reply sets IsSendOTP; any other reply shows
     * the server error and leaves the flag unset.
     */
    private void saveSMSLog(String status) {
        loading = ProgressDialog.show(this, getString(R.string.app_name), "Saving OTP...", false, false);
        RetroClient_2.getApiService()
                .SaveSMSLog(userData.getMobileNo(), userData.getUserType(), "Mobile", "", status, userData.getName())
                .enqueue(new Callback<SmsLog>() {
                    @Override
                    public void onResponse(Call<SmsLog> call, Response<SmsLog> response) {
                        try {
                            loading.dismiss();
                            if (response.body().getResult().equals("Success")) {
                                toasty.showSuccessToast("OTP sent to your mobile number.");
                                editor.putBoolean("IsSendOTP", true).commit();
                            } else
                                alertbox.showAlertbox(getString(R.string.server_error));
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
    }

    private static class SimpleOTPGenerator {
        /**
         * Returns digits as a string, so leading zeros are kept ("0392" stays four characters); a
         * length of 0 gives an empty string.
         */
        private static String random(int length) {
            StringBuilder generatedToken = new StringBuilder();
            SecureRandom number = new SecureRandom();
            // one random digit 0..9 per position
            for (int i = 0; i < length; i++) {
                generatedToken.append(number.nextInt(10));
            }
            return generatedToken.toString();
        }
    }

    /**
     * Sends the SMS off the main thread and turns the outcome into a string that onPostExecute
     * uses to decide the next step.
     */
    private class sendOTPtoDatabase extends AsyncTask<String, Void, String> {
        /**
         * A separate dialog from the activity's loading field, so this task's dialog and
         * saveSMSLog's dialog do not overwrite each other.
         */
        private ProgressDialog loading;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loading = ProgressDialog.show(DLR_Registeration_Activity.this, getString(R.string.app_name), "Sending OTP...", false, false);
        }

        @Override
        protected String doInBackground(String... params) {
            // The date in the message uses the device's default locale in the dd-MM-yyyy pattern.
            String date = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
            // The code is read from mOtp at the moment the task runs, which is right after the
            // click handler assigned it.
            String message = "Dear " + userData.getUserType() + ",You have requested for your OTP on " + date + ". Your OTP is " + mOtp + " Thanks and Regards, Example Motors Admin";
            try {
                // The base address comes from the "lis.sms" system property. The mobile number and
                // message are URL-encoded so that spaces and punctuation survive in the query
                // string. Any exception while building the URL goes to the outer catch and returns
                // "error".
                String url = System.getProperty("lis.sms", "http://sms6.rmlconnect.net:8080") + "/bulksms/bulksms?username=YOUR_SMS_USERNAME&password=YOUR_SMS_PASSWORD&type=0&dlr=1&destination=" + URLEncoder.encode(userData.getMobileNo(), "UTF-8") + "&source=YOUR_SENDER_ID&message=" + URLEncoder.encode(message, "UTF-8") + "&entityid=YOUR_ENTITY_ID&tempid=YOUR_TEMPLATE_ID";
                try {
                    // execute() blocks this background thread until the reply arrives; the HTTP
                    // status message is returned, for example "OK".
                    return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().message();
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed request returns "success", and onPostExecute reports that as "The
                    // OTP Not Sent".
                    return "success";
                }
            } catch (Exception e) {
                e.printStackTrace();
                return "error";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            loading.dismiss();
            // "OK" or an empty message goes on to saveSMSLog. "success", which comes from a failed
            // request, shows "The OTP Not Sent". "error" and any other status message, such as
            // "Not Found", show sms_error.
            if (result.equals("OK") || result.equals(""))
                saveSMSLog(result);
            else if (result.equals("success"))
                toasty.showFailureToast("The OTP Not Sent");
            else
                toasty.showFailureToast(getString(R.string.sms_error));
        }
    }
}
