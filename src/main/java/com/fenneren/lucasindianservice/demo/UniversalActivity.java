/*
 * Loads the full universal parts list from CategoryAPI.universalList and shows it through
 * UniversalAdapter. onCreate binds the back, home and cart icons. It then requests the list only
 * if NetworkConnection reports a connection. The list view is held in a field because the
 * asynchronous callback fills it later. The request takes no arguments, so every opening asks the
 * server for the same list.
 */
package com.fenneren.lucasindianservice.demo;

import ApiInterface.CategoryAPI;

import RetroClient.RetroClient_2;

import adapter.UniversalAdapter;

import alertbox.Alertbox;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import home.Home_Activity;

import model.Universal.UniversalList;

import network.NetworkConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the universal parts, the ones that fit any application. Tapping a part number opens
 * PartDetails.
 */
public class UniversalActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate before the request starts, so it is set by the time the callback uses
     * it.
     */
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_universal);
        ImageView back = (ImageView) findViewById(R.id.universal_back);
        ImageView home = (ImageView) findViewById(R.id.universal_home);
        ImageView cart = (ImageView) findViewById(R.id.universal_cart);
        list = (ListView) findViewById(R.id.universal_list);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NEW_TASK plus CLEAR_TASK removes this screen and everything below it, so home
                // becomes the root.
                startActivity(new Intent(UniversalActivity.this, Home_Activity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });
        cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UniversalActivity.this, OrderActivity.class));
            }
        });

        // When offline, no request is made, the list stays empty and only the alert appears.
        if (new NetworkConnection(this).CheckInternet()) {
            getUniversalParts();
        } else {
            new Alertbox(UniversalActivity.this).showNegativebox("Please check your network connection and try again!");
        }
    }

    public void getUniversalParts() {
        // The dialog is not cancelable, so the user waits until one of the callbacks dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(UniversalActivity.this, R.style.Progress);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        CategoryAPI api = RetroClient_2.getApiService();
        api.universalList().enqueue(new Callback<UniversalList>() {
            @Override
            public void onResponse(Call<UniversalList> call, Response<UniversalList> response) {
                progressDialog.dismiss();
                // The list is filled only when the result is exactly "success" and the data is
                // non-null and non-empty; any other reply, including an empty success, shows the
                // not-found alert.
                if (response.body() != null && "success".equals(response.body().getResult())
                        && response.body().getData() != null && !response.body().getData().isEmpty()) {
                    list.setAdapter(new UniversalAdapter(UniversalActivity.this, response.body().getData()));
                } else {
                    new Alertbox(UniversalActivity.this).showNegativebox("No Universal Parts Found");
                }
            }

            @Override
            public void onFailure(Call<UniversalList> call, Throwable t) {
                progressDialog.dismiss();
                // Transport errors and unparsable replies are reported with the same generic
                // message as the other screens.
                new Alertbox(UniversalActivity.this).showNegativebox("No Record Found");
            }
        });
    }
}
