/*
 * Shows the list of all brands. After wiring back and home, onCreate checks connectivity once
 * through NetworkConnection. When online, getbranlist fetches the brands and fills the ListView
 * through BrandWiseListAdapter. When offline, an Alertbox shows the no-internet string and no
 * request is made. Response handling matches the brand product screen: result "success" fills the
 * list, and other outcomes show failure toasts.
 */
package com.fenneren.lucasindianservice.demo;

import RetroClient.RetroClient_2;

import adapter.BrandWiseListAdapter;

import alertbox.Alertbox;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import home.Home_Activity;

import java.util.List;

import model.getbrand.GetBrandList;

import network.NetworkConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import toast.StyleableToasty;

public class BrandSearch extends AppCompatActivity {

    private ListView brandlist;
    private BrandWiseListAdapter brandWiseListAdapter;
    /**
     * Replaced by the response data; it stays null until a successful response arrives.
     */
    private List<String> brandname;
    private StyleableToasty toast;
    private ImageView product_detail_back;
    private ImageView product_detail_home;
    /**
     * Built during instance construction, before onCreate runs, with this activity as its
     * argument. It is used only when the connectivity check fails.
     */
    private Alertbox alertbox =new Alertbox(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_search);

        brandlist = findViewById(R.id.brandlist);
        product_detail_back = findViewById(R.id.product_detail_back);
        product_detail_home = findViewById(R.id.product_detail_home);

        product_detail_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),Home_Activity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        product_detail_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Runs after the listeners are set, so back and home still work when there is no
        // connection.
        checkInternet();


    }

    private void checkInternet() {

        // The check happens once per onCreate. Nothing retries if the connection comes back later.
        if (new NetworkConnection(this).CheckInternet()){
            getbranlist();
        }
        else {
            alertbox.showAlertbox(getResources().getString(R.string.no_internet));
        }

    }

    private void getbranlist() {

        // Declared outside the try block so the catch handler can dismiss it.
        final ProgressDialog progressDialog = new ProgressDialog(this, R.style.Progress);
        try{
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            Call<GetBrandList> call = RetroClient_2.getApiService().brandlist();
            toast = new StyleableToasty(this);

            call.enqueue(new Callback<GetBrandList>() {
                @Override
                public void onResponse(Call<GetBrandList> call, Response<GetBrandList> response) {
                    // "success" fills the list. "notsuccess" and "error" (or an error status) each
                    // show their own message, and every branch dismisses the dialog.
                    if (response.body() != null && "success".equals(response.body().getResult())){
                        progressDialog.dismiss();
                        // The adapter is rebuilt from the fresh list each time a successful
                        // response arrives.
                        brandname= response.body().getData();
                        brandWiseListAdapter= new BrandWiseListAdapter(BrandSearch.this,brandname);
                        brandlist.setAdapter(brandWiseListAdapter);

                    }
                    else if (response.body() != null && "notsuccess".equals(response.body().getResult())){
                        progressDialog.dismiss();
                        new StyleableToasty(BrandSearch.this).showFailureToast("No Record Found Try Again Later");
                    }
                    else if (response.body() == null || "error".equals(response.body().getResult())){
                        progressDialog.dismiss();
                        new StyleableToasty(BrandSearch.this).showFailureToast("No Record Found Error Try Again Later");
                    }

                }

                @Override
                public void onFailure(Call<GetBrandList> call, Throwable t) {
                    // Network and parsing failures dismiss the dialog and show a generic message.
                    progressDialog.dismiss();
                    new StyleableToasty(BrandSearch.this).showFailureToast("Something went Wrong Failure. Please try again later...!");
                }
            });
        }
        catch (Exception e){
            // Handles only errors raised while building or enqueueing the request.
            progressDialog.dismiss();
            new StyleableToasty(BrandSearch.this).showFailureToast("Something went Wrong Expection. Please try again later...!");


        }


    }
}
