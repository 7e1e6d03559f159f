/*
 * Loads a user's gift redemption history from a web service and shows it in a ListView. onCreate
 * wires the back and home buttons, then checkInternet decides whether miviRa runs at all. miviRa
 * reads the userType, userCode and mobileNo extras that MiviRa supplies and picks the Miravo or
 * Retailer endpoint. It enqueues the call while a non-cancelable progress dialog blocks the
 * screen. The callback closes the dialog and either fills the list through GiftsHistoryAdapter or
 * reports "no records", "contact admin" or a server error through Alertbox.
 */
package mivira;

import adapter.GiftsHistoryAdapter;

import alertbox.Alertbox;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import api.models.gifthistory.GetGiftHistory;
import api.models.gifthistory.GetHistoryData;
import api.retrofit.APIService;
import api.retrofit.RetroClient_2;

import com.fenneren.lucasindianservice.demo.R;

import home.Home_Activity;

import java.util.ArrayList;
import java.util.List;

import network.NetworkConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists past gift redemptions for a Miravo or Retailer. Caller and mobile number come from intent
 * extras.
 */
public class GiftsHistory extends AppCompatActivity {

    ListView list;
    /**
     * Replaced wholesale by the response list on success; the empty list from onCreate is never
     * shown.
     */
    private List<GetHistoryData> data;
    /**
     * One Alertbox shared by every message the response callbacks show.
     */
    private Alertbox alertbox = new Alertbox(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gifts_history);


        ImageView back = (ImageView) findViewById(R.id.gift_history_back);
        ImageView home = (ImageView) findViewById(R.id.gift_history_home);

        list = (ListView)findViewById(R.id.gift_list_details);
        data = new ArrayList<>();


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GiftsHistory.this, Home_Activity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });

        // When offline no request is made and the list stays empty; only a toast is shown.
        checkInternet();

    }

    private void checkInternet() {

        NetworkConnection networkConnection = new NetworkConnection(GiftsHistory.this);
        boolean connected = networkConnection.CheckInternet();
        if (connected == true)
        {
            miviRa();
        }else {

            Toast.makeText(this, "No Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    private void miviRa() {

        String usertype = getIntent().getStringExtra("userType");

        String userCode = getIntent().getStringExtra("userCode");
        String mobileNo = getIntent().getStringExtra("mobileNo");
        // Only the text before the first space is sent, e.g. "R1023 Shop" becomes "R1023".
        if (userCode.contains(" ")) {
            String[] parts = userCode.split(" ");
            userCode = parts[0];
        }


        APIService retrofitService = RetroClient_2.getSapGiftPRetrofitService();

        Call<GetGiftHistory> xCall = null;


        final ProgressDialog progressDialog = new ProgressDialog(GiftsHistory.this, R.style.Progress);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Matching is exact and case-sensitive; MiviRa opens this screen only for these two
        // values.
        if (usertype.equals("Miravo")) {

             xCall = retrofitService.mechGiftHistoryPoints(
                     userCode,
                     mobileNo);


        } else if (usertype.equals("Retailer")) {

            xCall = retrofitService.getretailergifthistory(
                    userCode,
                    mobileNo);

        }

        // Retrofit runs the request off the main thread and delivers both callbacks on Android's
        // main thread, so the list and dialogs are touched directly.
        xCall.enqueue(new Callback<GetGiftHistory>() {
            @Override
            public void onResponse(Call<GetGiftHistory> call, Response<GetGiftHistory> response) {

                // A missing body or result throws inside the try and lands in the catch, which
                // closes the dialog and shows the generic server error.
                try {
                    progressDialog.dismiss();
                    // Only the exact strings "Success" and "NotSuccess" are told apart; any other
                    // result gets the contact-admin message.
                    if(response.body().getResult().equals("Success")) {
                        data = response.body().getData();
                        list.setAdapter(new GiftsHistoryAdapter(GiftsHistory.this, data));
                    } else if (response.body().getResult().equals("NotSuccess")) {

                        alertbox.showAnimateAlertbox("No Record Found");
                    }else {
                        alertbox.showAnimateAlertbox("No FeedBackData Found Please contact admin");
                    }
                } catch (Exception e) {

                    progressDialog.dismiss();
                    alertbox.showAlertbox(getString(R.string.server_error));
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<GetGiftHistory> call, Throwable t) {

                // Network and conversion failures end here; the dialog is closed first so the
                // screen is not left blocked.
                progressDialog.dismiss();
                alertbox.showAlertbox(getString(R.string.server_error));
            }
        });
    }
}
