/*
 * Lets the logged-in user change their password. The click handler first checks the three fields,
 * then the network connection. ChangePassword then sends the mobile number saved in the "LIS"
 * preferences with the old and new passwords. A blocking progress dialog covers the request until
 * the callback maps the server's result string to a message. Only "Success" records the change in
 * the preferences and closes the screen.
 */
package com.fenneren.lucasindianservice.demo;

import alertbox.Alertbox;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import api.models.checkmaster.Master;
import api.retrofit.RetroClient_2;

import com.rengwuxian.materialedittext.MaterialEditText;

import network.NetworkConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import toast.StyleableToasty;

/**
 * Changes the logged-in user's password: the old one must match on the server, and the new one is
 * typed twice. On success it returns to the screen that opened it.
 */
public class ChangePassword_Activity extends AppCompatActivity {
    private MaterialEditText mOldPassword, mNewPassword, mConfirmPassword;
    private Alertbox alertbox = new Alertbox(ChangePassword_Activity.this);
    private StyleableToasty toasty = new StyleableToasty(ChangePassword_Activity.this);
    /**
     * The "LIS" preferences: the "Mobile" key names the account to change, and "IsChangePass" is
     * written after a change succeeds.
     */
    private SharedPreferences myshare;
    /**
     * Shown by ChangePassword and dismissed on every callback path, the exception path included.
     */
    private ProgressDialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        myshare = getSharedPreferences("LIS", MODE_PRIVATE);
        mOldPassword = (MaterialEditText) findViewById(R.id.old_password);
        mNewPassword = (MaterialEditText) findViewById(R.id.new_password);
        mConfirmPassword = (MaterialEditText) findViewById(R.id.confirm_password);
        Button mChange = (Button) findViewById(R.id.change_password_button);
        mChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in this order, and the first to fail shows its toast. The confirm
                // field has no empty check of its own: new "abc" with an empty confirm fails as a
                // mismatch. The network is checked only when all fields pass.
                if (mOldPassword.getText().length() == 0)
                    toasty.showFailureToast("Enter your old password");
                else if (mNewPassword.getText().length() == 0)
                    toasty.showFailureToast("Enter your new password");
                else if (!mNewPassword.getText().toString().equals(mConfirmPassword.getText().toString()))
                    toasty.showFailureToast("New passwords do not match");
                else if (new NetworkConnection(ChangePassword_Activity.this).CheckInternet())
                    ChangePassword();
                else
                    alertbox.showAlertbox(getResources().getString(R.string.no_internet));
            }
        });
    }

    private void ChangePassword() {
        // With the last two arguments false the dialog cannot be cancelled, so the user cannot tap
        // Change again until the reply arrives.
        loading = ProgressDialog.show(this, getString(R.string.app_name), "Loading...", false, false);
        // The old and new passwords are sent untrimmed, exactly as typed. An empty stored mobile
        // number is sent as "".
        RetroClient_2.getApiService()
                .ChangePassowrd(myshare.getString("Mobile", ""), mOldPassword.getText().toString(),
                        mNewPassword.getText().toString())
                .enqueue(new Callback<Master>() {
                    @Override
                    public void onResponse(Call<Master> call, Response<Master> response) {
                        // A null body (for example, an HTTP error) or a null result throws here,
                        // and the catch shows it as a server error.
                        try {
                            loading.dismiss();
                            if (response.body().getResult().equals("Success")) {
                                // commit writes the flag to disk before the screen closes, so any
                                // screen that reads it sees true.
                                myshare.edit().putBoolean("IsChangePass", true).commit();
                                toasty.showSuccessToast("Password changed");
                                finish();
                            } else if (response.body().getResult().equals("NotSuccess"))
                                toasty.showFailureToast("Old password is wrong");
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
}
