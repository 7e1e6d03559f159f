/*
 * Validates a scanned serial number against a remote SAP-backed service and reports the result.
 * The endpoint is chosen from the logged-in user type stored in the "LIS" shared preferences.
 * Users of type Miravo, Retailer, Stockist or End User validate their own scan straight away. Any
 * other type first picks a user type, loads the codes for that type, picks one, and then validates
 * on that party's behalf; an OTP send-and-check path also exists, and it stores a per-day flag in
 * preferences. A successful validation posts a log entry and shows a result dialog. In parallel,
 * an AsyncTask sends the returned message by SMS, reading it from the shared field msg.
 */
package com.fenneren.lucasindianservice.demo;

import alertbox.Alertbox;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import api.models.commen.CommenList;
import api.models.commen.CommenResponce;
import api.models.partsdata.Parts;
import api.models.partsdata.Parts_Data;
import api.models.scan.history.ScanHistoryEndUser;
import api.models.scan.savelog.ScanPartData;
import api.models.scan.sentotp.OTPData;
import api.models.scan.sentotp.SentOtp;
import api.models.scan.validateOTP.ValidateData;
import api.models.scan.validateOTP.ValidateOTP;
import api.retrofit.APIService;
import api.retrofit.RetroClient_2;

import com.afollestad.materialdialogs.MaterialDialog;
import com.goodiebag.pinview.Pinview;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.rengwuxian.materialedittext.MaterialEditText;

import in.galaxyofandroid.spinerdialog.OnSpinerItemClick;
import in.galaxyofandroid.spinerdialog.SpinnerDialog;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import network.NetworkConnection;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import toast.StyleableToasty;

public class ValidationActivity extends AppCompatActivity {
    /**
     * mPartNumber first shows the raw serial number passed in by the intent; the other text views
     * are labels and part details bound from the layout.
     */
    private TextView mPartNumber, mPartDes, mPartGcode, mPartPoints, certificate, mJm_code_text, mUsertype_text;
    private ImageView mG_product;
    /**
     * Both helpers are built with the activity as context at field-initialisation time, before
     * onCreate runs, and are reused for every alert and toast in the screen.
     */
    private Alertbox alertbox = new Alertbox(this);
    private StyleableToasty toasty = new StyleableToasty(this);
    /**
     * mRetailerORMechCode is the first space-separated token of the picked list item and is sent
     * to the SAP calls. codetopost is the code sent to the OTP and log calls. mSelectedUsertype
     * starts as "" rather than "Select User", so checks against the placeholder pass until the
     * spinner first reports a selection.
     */
    private String mRetailerORMechCode = "", mSelectedUsertype = "", codetopost, mSerialNumber;
    /**
     * Empty until the code lookup succeeds; it is then replaced by the server's list. While it is
     * empty, tapping or focusing the code field does nothing.
     */
    private ArrayList<String> mJm_codeList = new ArrayList<>();
    private MaterialEditText mJmCode;
    /**
     * Shared by the OTP send and OTP validate calls, whose callbacks dismiss whichever dialog was
     * stored last; the other network methods keep their progress dialog in a local final variable
     * instead.
     */
    private ProgressDialog loading;
    private SharedPreferences myshare;
    private SharedPreferences.Editor editor;
    private SpinnerDialog spinnerDialog;
    private MaterialSpinner mUsertype;
    private Button mValidate, mSent_Otp;
    /**
     * SMS text handed from the validation callbacks to sendOTPtoDatabase; it must be set before
     * the task is executed, because doInBackground reads it from this field.
     */
    private String msg;
    /**
     * Notification channel default ID to use
     **/
    public static final String NOTIFICATION_CHANNEL_ID = "sms_service";
    /**
     * Notification ID to identify the notification
     **/
    public static final int NOTIFICATION_ID = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_validation);
        // The "LIS" store supplies UserType, Mobile, UserCode and UserName, and keeps the
        // ScanOTPvalidation, ScanDate and MechCode entries written after an OTP check.
        myshare = getSharedPreferences("LIS", MODE_PRIVATE);
        editor = myshare.edit();
        mPartNumber = findViewById(R.id.g_code);
        mPartDes = findViewById(R.id.part_des);
        mPartGcode = findViewById(R.id.part_gcode);
        mPartPoints = findViewById(R.id.part_points);
        certificate = findViewById(R.id.certificate);
        mUsertype = findViewById(R.id.usertype);
        mJm_code_text = findViewById(R.id.jm_code_text);
        mUsertype_text = findViewById(R.id.usertype_text);
        mJmCode = findViewById(R.id.jm_code_edit);
        mUsertype.setBackgroundResource(R.drawable.background_spinner);
        // The first entry is a placeholder; the selection listener and the button handlers compare
        // against its exact text "Select User", so renaming it here means changing those checks
        // too.
        ArrayList<String> usertype = new ArrayList<>();
        usertype.add("Select User");
        usertype.add("Miravo");
        usertype.add("Retailer");
        usertype.add("Stockist");
        mUsertype.setItems(usertype);
        mValidate = findViewById(R.id.validate_button);
        mSent_Otp = findViewById(R.id.send_otp_to_mech);
        // The code field stays disabled until a real user type is picked, and it is disabled again
        // when the placeholder is re-selected.
        mJmCode.setEnabled(false);
        // The four self-validating types get only the validate button. Every other type, such as
        // MSR, LISSO or DLR handled in checkInternet, gets the user-type picker and the code
        // field.
        if (myshare.getString("UserType", "").equals("Miravo") || myshare.getString("UserType", "").equals("Retailer")
                || myshare.getString("UserType", "").equals("Stockist") || myshare.getString("UserType", "").equals("End User")) {
            mJm_code_text.setVisibility(View.GONE);
            mJmCode.setVisibility(View.INVISIBLE);
            mValidate.setVisibility(View.VISIBLE);
            mSent_Otp.setVisibility(View.GONE);
            mUsertype.setVisibility(View.GONE);
            mUsertype_text.setVisibility(View.GONE);
        } else {
            mJm_code_text.setVisibility(View.VISIBLE);
            mJmCode.setVisibility(View.VISIBLE);
            mSent_Otp.setVisibility(View.INVISIBLE);
            mValidate.setVisibility(View.GONE);
            mUsertype.setVisibility(View.VISIBLE);
            mUsertype_text.setVisibility(View.VISIBLE);
        }
        // The serial number arrives as the "serialnumber" intent extra and is sent as-is to every
        // validation and log call.
        mSerialNumber = getIntent().getStringExtra("serialnumber");
        mPartNumber.setText(mSerialNumber);
        // The click and focus listeners open the same code dialog, so it appears whether a tap
        // gives the field focus or the field already has it. Both refuse while the placeholder
        // user type is selected.
        mJmCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mJm_codeList.size() != 0) {
                    if (!mSelectedUsertype.equals("Select User")) {
                        spinnerDialog.showSpinerDialog();
                    } else {
                        toasty.showFailureToast("Select User type");
                    }
                }
            }
        });
        mJmCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (mJm_codeList.size() != 0) {
                        if (!mSelectedUsertype.equals("Select User")) {
                            spinnerDialog.showSpinerDialog();
                        } else {
                            toasty.showFailureToast("Select User type");
                        }
                    }

                }

            }
        });
        // Created after the listeners above are registered; this works because they dereference
        // spinnerDialog only when the user taps, which cannot happen before onCreate returns.
        spinnerDialog = new SpinnerDialog(this, "Select Code");
        spinnerDialog.bindOnSpinerListener(new OnSpinerItemClick() {
            @Override
            public void onClick(String item, int position) {
                // An item such as "R123 Shop Name" yields mRetailerORMechCode "R123", while the
                // text field still shows the full item.
                mRetailerORMechCode = item;
                if (mRetailerORMechCode.contains(" ")) {
                    String[] parts = mRetailerORMechCode.split(" ");
                    mRetailerORMechCode = parts[0];
                }
                mJmCode.setText(item);
                // A stored OTP check counts only if all three hold: the flag is true, the stored
                // date equals today's yyyy/MM/dd string, and the stored code equals the picked
                // code. In that case the user-type picker is hidden; in both branches the validate
                // button becomes visible.
                if (myshare.getBoolean("ScanOTPvalidation", false)
                        && myshare.getString("ScanDate", "").equals(getCurrentDate()) && myshare.getString("MechCode", "").equals(mRetailerORMechCode)) {
                    mValidate.setVisibility(View.VISIBLE);
                    mJm_code_text.setVisibility(View.VISIBLE);
                    mJmCode.setVisibility(View.VISIBLE);
                    mSent_Otp.setVisibility(View.INVISIBLE);
                    mUsertype.setVisibility(View.GONE);
                    mUsertype_text.setVisibility(View.GONE);
                } else {
                    mJm_code_text.setVisibility(View.VISIBLE);
                    mJmCode.setVisibility(View.VISIBLE);
                    mSent_Otp.setVisibility(View.INVISIBLE);
                    mUsertype.setVisibility(View.VISIBLE);
                    mUsertype_text.setVisibility(View.VISIBLE);
                    mValidate.setVisibility(View.VISIBLE);
                }
            }
        });
        mValidate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Strips everything after the first space, so "R123 Shop Name" posts "R123" and a
                // bare "R123" is posted unchanged. An empty field gives an empty code.
                String code = mJmCode.getText().toString();
                if (code.contains(" ")) {
                    String[] parts = code.split(" ");
                    codetopost = parts[0];
                } else {
                    codetopost = code;
                }
                // Validation starts only through checkInternet, which picks the SAP endpoint after
                // the connectivity check.
                checkInternet();
            }
        });
        mSent_Otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs a real user type and non-empty text before any OTP request is sent.
                if (mSelectedUsertype.equals("Select User")) {
                    toasty.showFailureToast("Select User type");
                } else if (mJmCode.getText().length() == 0) {
                    toasty.showFailureToast("Enter Miravo/Stockist/Retailer Code");
                } else {
                    String code = mJmCode.getText().toString();
                    // Unlike the validate handler, codetopost changes here only when the text has
                    // a space; text without a space leaves it at its previous value, which is null
                    // before any validation or OTP attempt.
                    if (code.contains(" ")) {
                        String[] parts = code.split(" ");
                        codetopost = parts[0];
                    }
                    checkInternetforOTP();
                }
            }
        });
        mUsertype.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                // Picking a real type relabels the field as "<type> Code", enables it and fetches
                // that type's codes. The placeholder clears the text but keeps the previously
                // loaded code list.
                mSelectedUsertype = item.toString();
                if (!mSelectedUsertype.equals("Select User")) {
                    mJmCode.setEnabled(true);
                    mJm_code_text.setText(mSelectedUsertype + " Code");
                    GetMechCodeAutocomplete(mSelectedUsertype);
                } else {
                    mJmCode.setEnabled(false);
                    mJmCode.setText("");
                }

            }
        });

    }

    public void alertnew(String message) {
        Alertbox alert = new Alertbox(this);
        alert.newalert(message);
    }

    /**
     * Fetches the codes for the given user type with GetJRCodes. "Success" installs the list and
     * feeds the picker dialog; "NotSuccess" reports that none were found; any other result, a null
     * body or a thrown exception ends in the server-error alert.
     */
    private void GetMechCodeAutocomplete(final String SelectedUsertype) {

        try {
            final ProgressDialog loading = ProgressDialog.show
                    (this, getString(R.string.app_name), "Loading...", false, false);
            RetroClient_2
                    .getApiService()
                    .GetJRCodes(SelectedUsertype).enqueue(new Callback<CommenList>() {
                @Override
                public void onResponse(Call<CommenList> call, Response<CommenList> response) {
                    try {
                        loading.dismiss();
                        // A null body throws here, and the catch below still dismisses the
                        // progress dialog before alerting.
                        if (response.body().getResult().equals("Success")) {
                            // The cast assumes the model returns an ArrayList; any other List type
                            // throws ClassCastException, which the catch turns into the
                            // server-error alert.
                            mJm_codeList = (ArrayList<String>) response.body().getData();
                            OnCodesSuccess(mJm_codeList);
                        } else if (response.body().getResult().equals("NotSuccess")) {
                            alertbox.showAlertbox("No " + SelectedUsertype + " code found ");
                        } else {
                            alertbox.showNegativebox(getString(R.string.server_error));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        loading.dismiss();
                        alertbox.showNegativebox(getString(R.string.server_error));
                    }
                }

                @Override
                public void onFailure(Call<CommenList> call, Throwable t) {
                    loading.dismiss();
                    t.printStackTrace();
                    alertbox.showNegativebox(getString(R.string.server_error));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Colours the field to show codes are available and hands the picker the field mJm_codeList,
     * which the caller has just set to the same list as the parameter.
     */
    private void OnCodesSuccess(List<String> mJmCodeList) {
        mJmCode.setTextColor(getResources().getColor(R.color.colorPrimary));
        spinnerDialog.SetItems(mJm_codeList);
    }


    /**
     * Sends the OTP only when NetworkConnection reports connectivity; otherwise it shows the
     * no-internet alert and sends no request.
     */
    private void checkInternetforOTP() {
        Boolean isInternetPresent;
        NetworkConnection cd;
        cd = new NetworkConnection(this);
        isInternetPresent = cd.CheckInternet();
        if (isInternetPresent) {
            SentOTPtoMiravo();
        } else {
            alertbox.showAlertbox(getResources().getString(R.string.no_internet));
        }
    }

    /**
     * Field types MSR, LISSO and DLR route by the user type picked on screen. The other types
     * route by their own stored type, and End User is the only path to the end-user endpoint. An
     * unlisted stored type, or a picked type that is still empty or the placeholder, matches no
     * branch and nothing is sent.
     */
    private void checkInternet() {
        Boolean isInternetPresent = false;
        NetworkConnection cd;
        cd = new NetworkConnection(this);
        isInternetPresent = cd.CheckInternet();
        if (isInternetPresent) {
            if (myshare.getString("UserType", "").equals("MSR") || myshare.getString("UserType", "").equals("LISSO")
                    || myshare.getString("UserType", "").equals("DLR")) {
                if (mSelectedUsertype.equals("Miravo")) {
                    ValidateToSapForMiravo();
                } else if (mSelectedUsertype.equals("Retailer")) {
                    ValidateToSapForRetailer();
                } else if (mSelectedUsertype.equals("Stockist")) {
                    ValidateToSapForOthers();
                }
            } else if (myshare.getString("UserType", "").equals("Miravo")) {
                ValidateToSapForMiravo();
            } else if (myshare.getString("UserType", "").equals("Retailer")) {
                ValidateToSapForRetailer();
            } else if (myshare.getString("UserType", "").equals("End User")) {ValidateToSapForEndUser();
            } else if (myshare.getString("UserType", "").equals("Stockist")) {
                ValidateToSapForOthers();
            }
        } else {
            alertbox.showAlertbox(getResources().getString(R.string.no_internet));
        }
    }


    private void getPartDetails() {
        try {
            final ProgressDialog loading = ProgressDialog.show
                    (this, getString(R.string.app_name), "Loading...", false, false);
            RetroClient_2
                    .getApiService()
                    .PartDetails(mSerialNumber, myshare.getString("Mobile", "")).enqueue(new Callback<Parts>() {
                @Override
                public void onResponse(Call<Parts> call, Response<Parts> response) {
                    try {
                        loading.dismiss();
                        if (response.body().getResult().equals("Success")) {
                            OnPartsSuccess(response.body().getData());
                        } else if (response.body().getResult().equals("NotSuccess")) {
                            alertbox.showNegativebox("No parts found for this Code : " + mSerialNumber);
                        } else if (response.body().getResult().equals("InvalidUser")) {
                            alertbox.showNegativebox("Invalid username or password");
                        } else if (response.body().getResult().equals("InvalidIMEI")) {
                            alertbox.showNegativebox("You changed the device. Please wait for admin approval ");
                        } else {
                            alertbox.showNegativebox(getString(R.string.server_error));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        loading.dismiss();
                        alertbox.showNegativebox(getString(R.string.server_error));
                    }
                }

                @Override
                public void onFailure(Call<Parts> call, Throwable t) {
                    loading.dismiss();
                    t.printStackTrace();
                    alertbox.showNegativebox(getString(R.string.server_error));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void OnPartsSuccess(Parts_Data data) {
        if (data != null) {
            mPartNumber.setText(data.getMaterial());
            if (myshare.getString("UserType", "").equals("End User")) {
                certificate.setVisibility(View.VISIBLE);
            }
        } else {
            certificate.setVisibility(View.GONE);
            alertbox.showAlertbox("Serial number not found scan again !");
        }
    }

    /**
     * Asks the server to send an OTP to the owner of codetopost, passing the caller's own code and
     * type and today's date. "Success" opens the PIN dialog, and "InvalidCode" gets its own alert.
     */
    private void SentOTPtoMiravo() {
        try {
            loading = ProgressDialog.show
                    (this, getString(R.string.app_name), "Sending OTP...", false, false);
            RetroClient_2
                    .getApiService()
                    .SentOTPtoMiravo(codetopost, myshare.getString("UserCode", ""), myshare.getString("UserType", ""), getCurrentDate())
                    .enqueue(new Callback<SentOtp>() {
                        @Override
                        public void onResponse(Call<SentOtp> call, Response<SentOtp> response) {
                            try {
                                loading.dismiss();
                                if (response.body().getResult().equals("Success")) {
                                    OnSentOtpSuccess(response.body().getData());
                                } else if (response.body().getResult().equals("InvalidCode")) {
                                    alertbox.showNegativebox("Invalid Code");
                                } else {
                                    alertbox.showNegativebox("Error in Fetching FeedBackData. Please try again later");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                loading.dismiss();
                                alertbox.showNegativebox(getString(R.string.server_error));
                            }
                        }

                        @Override
                        public void onFailure(Call<SentOtp> call, Throwable t) {
                            loading.dismiss();
                            t.printStackTrace();
                            alertbox.showNegativebox(getString(R.string.server_error));
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the device's default time zone. Its yyyy/MM/dd pattern is the same as convertDate's
     * output, so the stored ScanDate can be compared with it by plain string equality.
     */
    private String getCurrentDate() {
        String formattedDate = "";
        Date c = Calendar.getInstance().getTime();
        System.out.println("Current time => " + c);

        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");
        formattedDate = df.format(c);
        return formattedDate;
    }

    /**
     * Shows a non-cancelable dialog with the name, mobile number and user type taken from
     * getExist1(). It only leaves through the validate button, which demands exactly four PIN
     * characters and dismisses the dialog before the server check starts.
     */
    private void OnSentOtpSuccess(final OTPData data) {
        final MaterialDialog alert = new MaterialDialog.Builder(this)
                .title("OTP Verification")
                .customView(R.layout.otp_alert, true)
                .cancelable(false)
                .build();
        final TextView name = alert.getCustomView().findViewById(R.id.name),
                name_text = alert.getCustomView().findViewById(R.id.name_text),
                mobile = alert.getCustomView().findViewById(R.id.mobile),
                mobile_text = alert.getCustomView().findViewById(R.id.mobile_text);
        final Pinview mOtp_pin = alert.getCustomView().findViewById(R.id.otp_pinview);
        Button mOTPValidate = alert.getCustomView().findViewById(R.id.otp_validate_button);
        name_text.setText(data.getExist1().getUserType() + " Name :");
        name.setText(data.getExist1().getName());
        mobile_text.setText(data.getExist1().getUserType() + " Mobile :");
        mobile.setText(data.getExist1().getMobileNo());
        mOTPValidate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A PIN shorter than four characters only shows a toast and keeps the dialog open,
                // so it can be corrected without a new OTP.
                if (mOtp_pin.getValue().length() != 4) {
                    toasty.showFailureToast("Enter " + data.getExist1().getUserType() + " OTP ");
                } else {
                    alert.dismiss();
                    OTPValidationMiravo(mOtp_pin.getValue());
                }
            }
        });
        alert.show();
    }

    /**
     * Sends the entered PIN, together with the same code, caller and date as the send request, for
     * checking. Only a "Success" result continues to validation; "InvalidCode" names the picked
     * user type in its alert.
     */
    private void OTPValidationMiravo(String otpnumber) {
        try {
            loading = ProgressDialog.show
                    (this, getString(R.string.app_name), "Sending OTP...", false, false);
            RetroClient_2
                    .getApiService()
                    .ValidateOTP(otpnumber, codetopost, myshare.getString("UserCode", ""), myshare.getString("UserType", ""), getCurrentDate())
                    .enqueue(new Callback<ValidateOTP>() {
                        @Override
                        public void onResponse(Call<ValidateOTP> call, Response<ValidateOTP> response) {
                            try {
                                loading.dismiss();
                                if (response.body().getResult().equals("Success")) {
                                    OnValidateOTPSuccess(response.body().getData());
                                } else if (response.body().getResult().equals("InvalidCode")) {
                                    alertbox.showAlertbox("Invalid " + mSelectedUsertype + " code");
                                } else {
                                    alertbox.showNegativebox("Error in Retrieving FeedBackData. Please try again later");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                loading.dismiss();
                                alertbox.showNegativebox(getString(R.string.server_error));
                            }
                        }

                        @Override
                        public void onFailure(Call<ValidateOTP> call, Throwable t) {
                            loading.dismiss();
                            t.printStackTrace();
                            alertbox.showNegativebox(getString(R.string.server_error));
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Persists the OTP outcome first: the server's valid flag, its scan date normalised to
     * yyyy/MM/dd, and its code. commit() writes synchronously, so the picker check in onCreate
     * sees the values next time. The method then applies the same routing as checkInternet.
     */
    private void OnValidateOTPSuccess(ValidateData data) {
        editor.putBoolean("ScanOTPvalidation", data.getValidStatus());
        editor.putString("ScanDate", convertDate(data.getScanDate()));
        editor.putString("MechCode", data.getMechCode());
        editor.commit();
        if (myshare.getString("UserType", "").equals("MSR") || myshare.getString("UserType", "").equals("LISSO")
                || myshare.getString("UserType", "").equals("DLR")) {
            if (mSelectedUsertype.equals("Miravo")) {
                ValidateToSapForMiravo();
            } else if (mSelectedUsertype.equals("Retailer")) {
                ValidateToSapForRetailer();
            } else if (mSelectedUsertype.equals("Stockist")) {
                ValidateToSapForOthers();
            }
        } else if (myshare.getString("UserType", "").equals("Miravo")) {
            ValidateToSapForMiravo();
        } else if (myshare.getString("UserType", "").equals("Retailer")) {
            ValidateToSapForRetailer();
        } else if (myshare.getString("UserType", "").equals("End User")) {
            ValidateToSapForEndUser();
        } else if (myshare.getString("UserType", "").equals("Stockist")) {
            ValidateToSapForOthers();
        }
    }

    /**
     * A value containing "T" is parsed as yyyy-MM-dd'T'HH:mm:ss, and anything else as yyyy-MM-dd
     * hh:mm:ss with a 12-hour hour field. Both are reformatted to yyyy/MM/dd. If parsing fails, or
     * date is null, it returns "", so the stored ScanDate can never equal today's date.
     */
    private String convertDate(String date) {
        String formattedDate = "";
        try {
            SimpleDateFormat simpleDateFormat;
            if (date.contains("T")) {
                simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            } else {
                simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
            }
            Date parsedDate = simpleDateFormat.parse(date);
            SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");
            formattedDate = df.format(parsedDate);
            System.out.println(formattedDate);
            return formattedDate;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formattedDate;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Validates the serial number alone against the SAP service. The raw response goes to
     * endUserResult without a result check, and that method's own catch covers a null body.
     */
    private void ValidateToSapForEndUser() {
        try {
            final ProgressDialog loading = ProgressDialog.show
                    (this, getString(R.string.app_name), "Loading...", false, false);
            RetroClient_2
                    .getApiSAPService()
                    .CallSAPForEndUser(mSerialNumber)
                    .enqueue(new Callback<ScanHistoryEndUser>() {
                        @Override
                        public void onResponse(Call<ScanHistoryEndUser> call, Response<ScanHistoryEndUser> response) {
                            loading.dismiss();
                            endUserResult(response);
                        }

                        @Override
                        public void onFailure(Call<ScanHistoryEndUser> call, Throwable t) {
                            loading.dismiss();
                            alertbox.showNegativebox("FeedBackData Error ");
                        }
                    });
        } catch (Exception e) {
            alertbox.showNegativebox(getString(R.string.server_error));
        }
    }

    /**
     * A Miravo user sends their own mobile number and code; a field user sends an empty mobile and
     * the picked code. Either way the SMS task runs: after "Success" alongside the log save, and
     * otherwise alongside the server-error alert.
     */
    private void ValidateToSapForMiravo() {
        try {
            final ProgressDialog loading = ProgressDialog.show
                    (this, getString(R.string.app_name), "Loading...", false, false);
            APIService service = RetroClient_2.getApiSAPService();
            Call<CommenResponce> call;
            if (myshare.getString("UserType", "").equals("Miravo")) {
                call = service.CallSAPForJododar(myshare.getString("Mobile", ""), myshare.getString("UserCode", ""), mSerialNumber);
            } else {
                call = service.CallSAPForJododar("", mRetailerORMechCode, mSerialNumber);
            }
            call.enqueue(new Callback<CommenResponce>() {
                @Override
                public void onResponse(Call<CommenResponce> call, Response<CommenResponce> response) {
                    try {
                        loading.dismiss();
                        if (response.body().getResult().equals("Success")) {
                            // SavetoLog and the SMS task start together and each shows its own
                            // progress dialog, so the two finish in no fixed order.
                            SavetoLog(response);
                            msg = response.body().getData();
                            new sendOTPtoDatabase().execute();
                        } else {
                            msg = response.body().getData();
                            new sendOTPtoDatabase().execute();
                            alertbox.showNegativebox(getString(R.string.server_error));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        loading.dismiss();
                        alertbox.showNegativebox(getString(R.string.server_error));
                    }
                }

                @Override
                public void onFailure(Call<CommenResponce> call, Throwable t) {
                    loading.dismiss();
                    t.printStackTrace();
                    alertbox.showNegativebox(getString(R.string.server_error));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sentSms(String message) {
        msg = message;
        try {
            String URLSTRING = System.getProperty("lis.sms", "http://sms6.rmlconnect.net:8080") + "/bulksms/bulksms?username=YOUR_SMS_USERNAME&password=YOUR_SMS_PASSWORD&type=0&dlr="
                    + 1
                    + "&destination="
                    + URLEncoder.encode(myshare.getString("Mobile", ""), "UTF-8") + "&source=LISSMS" + "&message="
                    + URLEncoder.encode(msg, "UTF-8");
            OkHttpClient client = new OkHttpClient();
            Request.Builder builder = new Request.Builder();
            builder.url(URLSTRING);
            Request request = builder.build();
            try {
                client.newCall(request).execute().close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as the Miravo call, but for the Retailer endpoint. Here the user's own credentials
     * are sent only when the stored type is Retailer.
     */
    private void ValidateToSapForRetailer() {
        try {
            final ProgressDialog loading = ProgressDialog.show(this, getString(R.string.app_name), "Loading...", false, false);
            APIService service = RetroClient_2.getApiSAPService();
            Call<CommenResponce> call;
            if (myshare.getString("UserType", "").equals("Retailer")) {
                call = service.CallSAPForRetailer(myshare.getString("Mobile", ""), myshare.getString("UserCode", ""), mSerialNumber);
            } else {
                call = service.CallSAPForRetailer("", mRetailerORMechCode, mSerialNumber);
            }
            call.enqueue(new Callback<CommenResponce>() {
                @Override
                public void onResponse(Call<CommenResponce> call, Response<CommenResponce> response) {
                    try {
                        loading.dismiss();
                        if (response.body().getResult().equals("Success")) {
                            SavetoLog(response);
                            msg = response.body().getData();
                            new sendOTPtoDatabase().execute();
                        } else {
                            msg = response.body().getData();
                            alertbox.showNegativebox(getString(R.string.server_error));
                            new sendOTPtoDatabase().execute();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        loading.dismiss();
                        alertbox.showNegativebox(getString(R.string.server_error));
                    }
                }

                @Override
                public void onFailure(Call<CommenResponce> call, Throwable t) {
                    loading.dismiss();
                    t.printStackTrace();
                    alertbox.showNegativebox(getString(R.string.server_error));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow again for the Stockist endpoint, which is also used when a field user picks
     * Stockist. Own credentials are sent only when the stored type is Stockist.
     */
    private void ValidateToSapForOthers() {
        try {
            final ProgressDialog loading = ProgressDialog.show
                    (this, getString(R.string.app_name), "Loading...", false, false);
            APIService service = RetroClient_2.getApiSAPService();
            Call<CommenResponce> call;
            if (myshare.getString("UserType", "").equals("Stockist")) {
                call = service.CallSAPForOthers(myshare.getString("Mobile", ""), myshare.getString("UserCode", ""), mSerialNumber);
            } else {
                call = service.CallSAPForOthers("", mRetailerORMechCode, mSerialNumber);
            }
            call.enqueue(new Callback<CommenResponce>() {
                @Override
                public void onResponse(Call<CommenResponce> call, Response<CommenResponce> response) {
                    try {
                        loading.dismiss();
                        if (response.body().getResult().equals("Success")) {
                            SavetoLog(response);
                            msg = response.body().getData();
                            new sendOTPtoDatabase().execute();
                        } else {
                            msg = response.body().getData();
                            alertbox.showNegativebox(getString(R.string.server_error));
                            new sendOTPtoDatabase().execute();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        loading.dismiss();
                        alertbox.showNegativebox(getString(R.string.server_error));
                    }
                }

                @Override
                public void onFailure(Call<CommenResponce> call, Throwable t) {
                    loading.dismiss();
                    t.printStackTrace();
                    alertbox.showNegativebox(getString(R.string.server_error));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the scan with the serial number, the caller's code, mobile, type and name, and the
     * code from codetopost rather than mRetailerORMechCode. It uses the source label "Mobile App",
     * the SAP message and the picked user type. On a non-success result it shows the server's SAP
     * message as the error.
     */
    private void SavetoLog(Response<CommenResponce> response) {

        try {
            final ProgressDialog loading = ProgressDialog.show
                    (this, getString(R.string.app_name), "Saving...", false, false);

            RetroClient_2
                    .getApiService()
                    .SaveLog(mSerialNumber, myshare.getString("UserCode", ""),
                            codetopost, myshare.getString("Mobile", ""), myshare.getString("UserType", ""),
                            myshare.getString("UserName", ""), "Mobile App", response.body().getData(), mSelectedUsertype)
                    .enqueue(new Callback<ScanPartData>() {
                        @Override
                        public void onResponse(Call<ScanPartData> call, Response<ScanPartData> response) {
                            try {
                                loading.dismiss();
                                if (response.body().getResult().equals("Success")) {
                                    OnSavetoLogSuccess(response);
                                } else {
                                    alertbox.showNegativebox(response.body().getData().getSapSms());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                loading.dismiss();
                                alertbox.showNegativebox(getString(R.string.server_error));
                            }
                        }

                        @Override
                        public void onFailure(Call<ScanPartData> call, Throwable t) {
                            loading.dismiss();
                            t.printStackTrace();
                            alertbox.showNegativebox(getString(R.string.server_error));
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the SAP message with a success or error icon chosen from the result. Its OK button
     * closes the dialog and leaves the screen through onBackPressed.
     */
    private void OnSavetoLogSuccess(Response<ScanPartData> response) {

        final MaterialDialog dialog =
                new MaterialDialog.Builder(this)
                        .customView(R.layout.sap_alert, true)
                        .cancelable(false)
                        .build();
        TextView success_text = dialog.getCustomView().findViewById(R.id.success_text),
                msg_text = dialog.getCustomView().findViewById(R.id.msg_text);
        ImageView icon_view = dialog.getCustomView().findViewById(R.id.icon_view);
        Button ok = dialog.getCustomView().findViewById(R.id.okscan);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onBackPressed();
            }
        });
        try {
            if (response.body().getResult().equals("Success")) {
                success_text.setText("Validation Message");
                msg_text.setText(response.body().getData().getSapSms());
                icon_view.setImageResource(R.drawable.ic_success);
            } else {
                success_text.setText("Validation Message");
                msg_text.setText(response.body().getData().getSapSms());
                icon_view.setImageResource(R.drawable.ic_error);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.show();
    }

    /**
     * Sends msg as an SMS to the logged-in user's stored mobile number with a blocking HTTP GET,
     * run off the main thread by AsyncTask. The base address can be overridden with the "lis.sms"
     * system property. The progress dialog is shown in onPreExecute and dismissed in
     * onPostExecute.
     */
    private class sendOTPtoDatabase extends AsyncTask<String, Void, String> {
        private ProgressDialog bar;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            bar = ProgressDialog.show
                    (ValidationActivity.this, getString(R.string.app_name), "Sending Sms", false, false);
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                String URLSTRING = System.getProperty("lis.sms", "http://sms6.rmlconnect.net:8080") + "/bulksms/bulksms?username=YOUR_SMS_USERNAME&password=YOUR_SMS_PASSWORD&type=0&dlr="
                        + 1
                        + "&destination="
                        + URLEncoder.encode(myshare.getString("Mobile", ""), "UTF-8") + "&source=LISSMS" + "&message="
                        + URLEncoder.encode(msg, "UTF-8");
                OkHttpClient client = new OkHttpClient();
                Request.Builder builder = new Request.Builder();
                builder.url(URLSTRING);
                Request request = builder.build();
                okhttp3.Response response = null;
                // Returns the HTTP reason phrase, such as "OK". If the call itself throws, it
                // returns the marker "success", which onPostExecute reports as not sent.
                try {
                    response = client.newCall(request).execute();
                    response.close();
                    return response.message();
                } catch (Exception e) {
                    e.printStackTrace();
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
            bar.dismiss();
            // The reason phrase may be empty, as it is with HTTP/2 responses in OkHttp, so ""
            // counts as sent along with "OK". Any other phrase, such as an error status, falls
            // through to the server-error toast.
            if (result.equals("OK") || result.equals("")) {
                toasty.showFailureToast("The Message was Sent");
            } else if (result.equals("success")) {
                toasty.showFailureToast("The Message Not Sent");
            } else {
                toasty.showFailureToast(getString(R.string.server_error));
            }
        }
    }

    /**
     * Fills the shared result layout with the end-user response text, using a success icon only
     * when the result is "Success". A null body is caught, and the dialog still opens showing only
     * the layout's defaults. OK closes it and goes back.
     */
    private void endUserResult(final Response<ScanHistoryEndUser> response) {
        final MaterialDialog dialog =
                new MaterialDialog.Builder(this)
                        .customView(R.layout.sap_alert, true)
                        .cancelable(false)
                        .build();
        TextView success_text = dialog.getCustomView().findViewById(R.id.success_text),
                msg_text = dialog.getCustomView().findViewById(R.id.msg_text);
        ImageView icon_view = dialog.getCustomView().findViewById(R.id.icon_view);
        Button ok = dialog.getCustomView().findViewById(R.id.okscan);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onBackPressed();
            }
        });
        try {
            if (response.body().getResult().equals("Success")) {
                success_text.setText("Validation Message");
                msg_text.setText(response.body().getData());
                icon_view.setImageResource(R.drawable.ic_success);
            } else {
                success_text.setText("Validation Message");
                msg_text.setText(response.body().getData());
                icon_view.setImageResource(R.drawable.ic_error);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.show();
    }
}
