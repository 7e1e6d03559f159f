/*
 * Signs a registered user in and handles password recovery. onCreate fills the user-type spinner
 * and wires two actions. Login checks the mobile number, password and type, then CheckLogin posts
 * them with the IMEI stored under "IMEI" in the "LIS" preferences. Forgot checks the mobile number
 * and type, then calls ForgotPassword. After a successful login, OnLoginSuccess marks the user as
 * logged in and verified in those preferences, clears the task and opens Home_Activity.
 */
package login;

import alertbox.Alertbox;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import api.models.checkmaster.Master;
import api.models.checkmaster.Master_data;
import api.models.commen.CommenResponce;
import api.retrofit.RetroClient_2;

import com.fenneren.lucasindianservice.demo.R;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.ArrayList;

import home.Home_Activity;

import network.NetworkConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import toast.StyleableToasty;

/**
 * Logs a registered user in with mobile number, password and user type, and stores the account in
 * the "LIS" preferences that the other screens read. The forgot link has the password sent again.
 */
public class Login_Activity extends AppCompatActivity {
    private MaterialEditText mMobileNo, mPassword;
    private MaterialSpinner mUsertype;
    private Button mLogin;
    private TextView mForgot;
    private Alertbox alertbox = new Alertbox(Login_Activity.this);
    private StyleableToasty toasty = new StyleableToasty(Login_Activity.this);
    /**
     * Starts as the "Select" placeholder, which both click handlers reject, so a type has to be
     * picked from the spinner first.
     */
    private String mSelectedUsertype = "Select";
    private SharedPreferences myshare;
    private SharedPreferences.Editor editor;
    /**
     * Shared by CheckLogin and ForgotPassword; each assigns it before its request and dismisses it
     * in both callbacks.
     */
    private ProgressDialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        myshare = getSharedPreferences("LIS", MODE_PRIVATE);
        editor = myshare.edit();
        mMobileNo = (MaterialEditText) findViewById(R.id.login_mobile);
        mPassword = (MaterialEditText) findViewById(R.id.login_password);
        mUsertype = (MaterialSpinner) findViewById(R.id.login_usertype);
        mLogin = (Button) findViewById(R.id.login_submit);
        mForgot = (TextView) findViewById(R.id.forgot_password);
        mUsertype.setBackgroundResource(R.drawable.background_spinner);
        // The first item is the placeholder. Each other item is sent as written as the user type
        // and is later saved under logintype.
        ArrayList<String> usertypelist = new ArrayList<>();
        usertypelist.add("Select");
        usertypelist.add("Miravo");
        usertypelist.add("Retailer");
        usertypelist.add("MSR");
        usertypelist.add("LISSO");
        usertypelist.add("DLR");
        usertypelist.add("Stockist");
        usertypelist.add("End User");
        mUsertype.setItems(usertypelist);
        mUsertype.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                // Picking "Select" again puts the placeholder back, and validation then rejects
                // it.
                mSelectedUsertype = item.toString();
            }
        });

        mLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the length of the mobile number is checked here, not what it contains; it
                // must be exactly 10 characters. CheckInternet runs last and shows its own alert
                // when offline.
                if (mMobileNo.getText().length() != 10)
                    toasty.showFailureToast("Enter valid mobile number");
                else if (mPassword.getText().length() == 0)
                    toasty.showFailureToast("Enter your password");
                else if (mSelectedUsertype.equals("Select"))
                    toasty.showFailureToast("Select User type");
                else if (CheckInternet())
                    CheckLogin();
            }
        });

        mForgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Password is not needed for recovery, so only the mobile number and type are
                // checked.
                if (mMobileNo.getText().length() != 10)
                    toasty.showFailureToast("Enter valid mobile number");
                else if (mSelectedUsertype.equals("Select"))
                    toasty.showFailureToast("Select User type");
                else if (CheckInternet())
                    ForgotPassword();
            }
        });
    }

    /**
     * Returns whether a connection is present. When there is none, it shows the no-internet alert
     * itself, so callers only need to skip the request.
     */
    private boolean CheckInternet() {
        NetworkConnection connection = new NetworkConnection(this);
        if (connection.CheckInternet())
            return true;
        alertbox.showAlertbox(getResources().getString(R.string.no_internet));
        return false;
    }

    private void CheckLogin() {
        loading = ProgressDialog.show(this, getString(R.string.app_name), "Loading...", false, false);
        // If no IMEI was ever stored, an empty string is sent in its place.
        RetroClient_2.getApiService()
                .Checklogin(mMobileNo.getText().toString(), mPassword.getText().toString(),
                        myshare.getString("IMEI", ""), mSelectedUsertype)
                .enqueue(new Callback<Master>() {
                    @Override
                    public void onResponse(Call<Master> call, Response<Master> response) {
                        try {
                            loading.dismiss();
                            // Results are matched as exact strings. A null body or null result
                            // throws, and the catch below shows the server error.
                            if (response.body().getResult().equals("Success"))
                                OnLoginSuccess(response.body().getData());
                            else if (response.body().getResult().equals("NotSuccess"))
                                alertbox.newalert("Mobile number or password is wrong");
                            else if (response.body().getResult().equals("Not Registered"))
                                alertbox.newalert("You are not registered as " + mSelectedUsertype + ". Please register");
                            else
                                alertbox.showAlertbox(getString(R.string.server_error));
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
    }

    /**
     * Mobile is the number typed on this screen, not one from the returned record. UserType holds
     * the type the server returned, and logintype holds the spinner choice.
     */
    private void OnLoginSuccess(Master_data data) {
        editor.putBoolean("IsLogin", true);
        editor.putBoolean("IsVerifyed", true);
        editor.putString("UserType", data.getUserType());
        editor.putString("UserName", data.getName());
        editor.putString("Mobile", mMobileNo.getText().toString());
        editor.putString("UserAddress", data.getAddress());
        editor.putString("UserCode", data.getDLR_code());
        editor.putString("UserID", data.getId());
        editor.putString("logintype", mSelectedUsertype);
        // commit writes synchronously, so Home_Activity reads the new values when it starts.
        editor.commit();
        startActivity(new Intent(Login_Activity.this, Home_Activity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /**
     * Uses the same non-cancelable dialog as login and dismisses it in both callbacks.
     */
    private void ForgotPassword() {
        loading = ProgressDialog.show(this, getString(R.string.app_name), "Loading...", false, false);
        RetroClient_2.getApiService()
                .ForgotPassword(mSelectedUsertype, mMobileNo.getText().toString())
                .enqueue(new Callback<CommenResponce>() {
                    @Override
                    public void onResponse(Call<CommenResponce> call, Response<CommenResponce> response) {
                        try {
                            loading.dismiss();
                            // On success, the server's data text is shown in the alert as it is.
                            if (response.body().getResult().equals("Success"))
                                alertbox.newalert(response.body().getData());
                            else if (response.body().getResult().equals("NotSuccess"))
                                alertbox.newalert("No " + mSelectedUsertype + " account found for this mobile number");
                            else
                                alertbox.showAlertbox(getString(R.string.server_error));
                        } catch (Exception e) {
                            e.printStackTrace();
                            loading.dismiss();
                            alertbox.showAlertbox(getString(R.string.server_error));
                        }
                    }

                    @Override
                    public void onFailure(Call<CommenResponce> call, Throwable t) {
                        loading.dismiss();
                        t.printStackTrace();
                        alertbox.showAlertbox(getString(R.string.server_error));
                    }
                });
    }
}
