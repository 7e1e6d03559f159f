/*
 * Completes registration for a user whose details arrive in the intent as a Master_data: it texts
 * a four-digit OTP, logs the sent message on the server, then checks the entered PIN before saving
 * the registration. Sending runs as the sendOTPtoDatabase task, an HTTP GET to an SMS gateway off
 * the main thread, followed by saveSMSLog; only a saved log stores the OTP and the "IsSendOTP"
 * flag in the "LIS" preferences. Verification compares the PIN with that stored OTP, not with the
 * in-memory one. A saved registration ends with a dialog whose OK stores the returned id and code
 * and opens the login screen in a cleared task.
 */
package miravo;

import alertbox.Alertbox;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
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
import api.retrofit.RetroClient_2;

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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import toast.StyleableToasty;

public class Miravo_Registration_Activity extends AppCompatActivity {


    private MaterialEditText mMemberNo, mName, mEmail, mUsertype,mAddess, dlrcode;
    private Pinview mOtp_pin;
    private Alertbox alertbox = new Alertbox(this);
    private StyleableToasty toasty = new StyleableToasty(this);
    private Button mVerify, mSendOTP;
    /**
     * Shared by SaveUserInformation and saveSMSLog; the OTP task keeps its own separate dialog.
     */
    private ProgressDialog loading;
    private SharedPreferences myshare;
    private SharedPreferences.Editor editor;
    /**
     * Read once from the intent; supplies the mobile number, name, user type, dealer code and
     * device fields sent to the server.
     */
    private Master_data userData;
    private CheckBox mNotification_sms;
    private String mIMEI;
    /**
     * Set to a new code before each send, read when the SMS text is built, and written to
     * preferences only after the log is saved.
     */
    private String mOtp;
    /**
     * Holds the full SMS text built in the background task, so saveSMSLog can send the same text
     * to the server log.
     */
    private String Msg="";
    private TextView mResendOtp;
    private static final int PERMISSION_REQUEST_CODE = 121;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_miravo_registration);



        myshare = getSharedPreferences("LIS", Context.MODE_PRIVATE);
        editor = myshare.edit();

        mMemberNo   = (MaterialEditText) findViewById(R.id.memno);
        mName       = (MaterialEditText) findViewById(R.id.name);
        mEmail      = (MaterialEditText) findViewById(R.id.email);
        mUsertype   = (MaterialEditText) findViewById(R.id.usertype);
        mAddess     = (MaterialEditText) findViewById(R.id.address);
        mOtp_pin    = (Pinview)          findViewById(R.id.pinview);
        mVerify     = (Button)           findViewById(R.id.verify_button);
        mSendOTP    = (Button)           findViewById(R.id.send_button);
        mResendOtp  = (TextView)         findViewById(R.id.resend_otp);
        mNotification_sms  = (CheckBox)  findViewById(R.id.notification_sms);
        dlrcode     = (MaterialEditText) findViewById(R.id.dlrcode);

        // registration details passed in with the intent
        userData = (Master_data) getIntent().getSerializableExtra("UserData");
        mUsertype.setText(userData.getUserType());

        mVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checks run in this order and only the first failure is shown: name, then
                // address, then the OTP.
                if(mName.getText().length() == 0)
                {
                    toasty.showFailureToast("Enter your name");
                }
                else if(mAddess.getText().length() == 0)
                {
                    toasty.showFailureToast("Enter your address");
                }
                else if(!mOtp_pin.getValue().equals(myshare.getString("OTP","")))
                {
                    toasty.showFailureToast("Otp does not match");
                }
                else {
                    // Saving goes through the network check first.
                    CheckInternet();
                }
            }
        });


        // resend the OTP to the mobile number

        mResendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each resend creates a new four-digit code; it replaces the stored one only after
                // the new message has been logged.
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

        // On the first visit the flag is false, so an OTP is sent automatically and name and
        // address are filled once its log is saved. If the flag is already set from an earlier
        // visit, no OTP is sent and the member number, name and address are filled at once from
        // userData.
        boolean is_otp_sent = myshare.getBoolean("IsSendOTP",false);
        if(!is_otp_sent)
        {
            mOtp = SimpleOTPGenerator.random(4);
            new sendOTPtoDatabase().execute();
        }
        else
        {
            mMemberNo.setText(userData.getMembership_no());
            mName.setText(userData.getName());
            mAddess.setText(userData.getAddress());
        }
        mOtp_pin.setEnabled(true);
    }

    public void alertnew(String msg) {

        Alertbox mAlert = new Alertbox(this);
        mAlert.newalert(msg);
    }


    @Override
    public void onBackPressed() {

        // Only the positive button closes the activity; the negative button has no listener and
        // just dismisses the dialog.
        new AlertDialog.Builder(this)
                .setTitle("Cancel Registration")
                .setMessage("Are you sure you want to Cancel the Registration")
                .setNegativeButton(android.R.string.no, null)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        Miravo_Registration_Activity.this.finish();
                    }
                }).create().show();
    }

    private void CheckInternet() {
        NetworkConnection networkConnection = new NetworkConnection(this);
        if (networkConnection.CheckInternet()) {

            SaveUserInformation();

        } else {
            alertbox.showAlertbox(getResources().getString(R.string.no_internet));
        }
    }

    /**
     * Saves the user's registration details on the server.
     */
    private void SaveUserInformation() {
        // Sends the form fields together with userData's mobile number, user type, device
        // identifiers, the entered PIN and the SMS-notification choice. "Success" leads to the
        // confirmation dialog, "Same mobile number" and "Already Registered" show their own
        // alerts, and any other result, including a missing body, shows the server-error alert.
        try {
            loading = ProgressDialog.show(this, getString(R.string.app_name),
                    "Loading...", false, false);
            RetroClient_2.getApiService()
                    .SaveMiravoData(userData.getDLR_code(),mMemberNo.getText().toString(),
                            mName.getText().toString(),userData.getMobileNo(), mEmail.getText().toString(),
                            userData.getUserType(),mAddess.getText().toString(), userData.getIMEI_number(),
                            userData.getModelName(),userData.getModelNumber(),
                            mOtp_pin.getValue(),mNotification_sms.isChecked()).enqueue(new Callback<RegisterModel>() {
                @Override
                public void onResponse(Call<RegisterModel> call, Response<RegisterModel> response) {

                    try {
                        loading.dismiss();

                        if (response.body().getResult().equals("Success")) {
                            OnSavingSuccess(response.body().getData());

                        } else if (response.body().getResult().equals("Same mobile number")) {
                            alertnew(getString(R.string.same_number_found));
                        } else if (response.body().getResult().equals("Already Registered")) {
                            loading.dismiss();
                            alertnew("You are Already Registered Please login");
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
                public void onFailure(Call<RegisterModel> call, Throwable t) {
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

    private void OnSavingSuccess(final RegisterData data) {

        // Uses the custom lucasalert layout, whose own OK button drives the next step.
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = getLayoutInflater();
        View alertLayout = inflater.inflate(R.layout.lucasalert, null);
        alertDialog.setView(alertLayout);
        TextView alerttext = (TextView) alertLayout.findViewById(R.id.alerttext);
        final Button okalert = (Button) alertLayout.findViewById(R.id.okalert);
        alerttext.setText("Verification is successful. \nPlease wait for admin approval \n");

        okalert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Preferences are written only when OK is tapped; commit saves them synchronously
                // before the login screen starts.
                editor.putBoolean("IsVerifyed", true);
                editor.putString("UserID", data.getId());
                editor.putString("UserCode", data.getDLR_code());
                editor.commit();
                alertDialog.dismiss();

                // NEW_TASK with CLEAR_TASK removes this activity from the back stack, so Back from
                // login cannot return to registration.
                startActivity(new Intent(Miravo_Registration_Activity.this, Login_Activity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

            }
        });
        alertDialog.show();
    }

    /**
     * onPreExecute shows a dialog on the main thread, doInBackground makes the blocking HTTP call
     * and returns a status string, and onPostExecute dismisses the dialog and acts on that string.
     */
    private class sendOTPtoDatabase extends AsyncTask<String, Void, String> {
        private ProgressDialog loading;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            loading = ProgressDialog.show(Miravo_Registration_Activity.this, getString(R.string.app_name),
                    "Sending OTP...", false, false);
        }

        @Override
        protected String doInBackground(String... strings) {

            // The date is formatted as dd-MM-yyyy in the device's default locale.
            String date = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
            String text = "Dear " + userData.getName() + ",You have requested for your OTP on " + date + ". Your OTP is " + mOtp + " Thanks and Regards, Example Motors Admin";
            Msg = text;
            try {
                String output = null;

                String username = "YOUR_SMS_USERNAME";
                String pass = "YOUR_SMS_PASSWORD";
                String source = "YOUR_SENDER_ID";
                String unicode = "0";
                String dlr = "1";
                // Both values are URL-encoded as UTF-8 so the text fits in a query string; for
                // example "Dear A B," becomes "Dear+A+B%2C".
                String destination = URLEncoder.encode(userData.getMobileNo(), "UTF-8");
                String message = URLEncoder.encode(text, "UTF-8");
                String entity = "YOUR_ENTITY_ID";
                String template = "YOUR_TEMPLATE_ID";



                // The base address comes from the "lis.sms" system property when set, and every
                // parameter, credentials included, travels in the query string.
                String msg_url = System.getProperty("lis.sms", "http://sms6.rmlconnect.net:8080") + "/bulksms/bulksms?" + "username=" + username + "&" + "password=" + pass + "&" + "type=" + unicode + "&" + "dlr=" + dlr + "&" +
                        "destination=" + destination + "&" + "source=" + source + "&" + "message=" + message + "&" + "entityid=" + entity + "&" + "tempid=" + template;


                OkHttpClient client = new OkHttpClient();

                okhttp3.Request.Builder builder = new okhttp3.Request.Builder();

                builder.url(msg_url);
                okhttp3.Request request = builder.build();

                // try-with-resources closes the response. message() is the HTTP reason phrase,
                // such as "OK" for a 200, and OkHttp leaves it empty for HTTP/2.
                try (okhttp3.Response response = client.newCall(request).execute()) {
                    output = response.message();

                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed call returns "success", which onPostExecute reports as "The OTP Not
                    // Sent". An encoding error in the outer try returns "error", which produces
                    // the server-error toast.
                    output = "success";
                }
                return output;

            } catch (Exception e) {
                e.printStackTrace();
                return "error";
            }

        }

        @Override
        protected void onPostExecute(String output) {
            super.onPostExecute(output);
            loading.dismiss();
            // "OK" or an empty phrase counts as sent and goes on to the server log. Any other
            // phrase, such as "Not Found", produces the server-error toast.
            if (output.equals("OK") || output.equals("")) {
                saveSMSLog(output);

            } else if (output.equals("success")) {
                toasty.showFailureToast("The OTP Not Sent");
            } else {
                toasty.showFailureToast( getString(R.string.server_error));
            }
        }
    }

    /**
     * Builds a string of size random digits, so leading zeros are kept; size 4 can yield "0371".
     * If the SHA1PRNG algorithm is unavailable, the exception is caught and no digits are
     * appended.
     */
    private static class SimpleOTPGenerator {
        private static String random(int size) {
            StringBuilder generatedToken = new StringBuilder();
            try {
                SecureRandom number = SecureRandom.getInstance("SHA1PRNG");
                // one random digit 0..9 per position
                for (int i = 0; i < size; i++) {
                    generatedToken.append(number.nextInt(10));
                }
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }

            return generatedToken.toString();
        }
    }

    /**
     * Scans the message for standalone four-digit runs and keeps the last one found; "code 4821
     * ref 1234" gives "1234", and text with no such run returns the initial value.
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
     * Logs the mobile number, user type, the "Mobile" channel, the SMS text, the gateway status
     * and the name. Only a "Success" result marks the OTP as sent; anything else, including a
     * missing body, shows the server-error alert.
     */
    private void saveSMSLog(String output) {

        try {
            loading = ProgressDialog.show(Miravo_Registration_Activity.this, getString(R.string.app_name),
                    "Saving OTP...", false, false);
            RetroClient_2.getApiService()
                    .SaveSMSLog(userData.getMobileNo(), userData.getUserType(), "Mobile", Msg, output,userData.getName()).enqueue(new Callback<SmsLog>() {
                @Override
                public void onResponse(Call<SmsLog> call, Response<SmsLog> response) {

                    try {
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
     * The returned data is not read here; success alone persists the flag and the current OTP, and
     * then fills name and address from userData.
     */
    private void OnSavingSMSLog(SmsData data) {

        toasty.showSuccessToast("OTP sent to your mobile number.");
        // set IsSendOTP true in shared preferences

        editor.putBoolean("IsSendOTP",true);
        editor.putString("OTP",mOtp);
        editor.commit();
        mName.setText(userData.getName());
        mAddess.setText(userData.getAddress());
    }


    /**
     * onStart, onStop and onRequestPermissionsResult only call their superclass versions.
     */
    @Override
    protected void onStart() {
        super.onStart();

    }
    @Override
    protected void onStop() {
        super.onStop();


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


    }
}
