/*
 * Looks up one part by the number in the "Partnumber" extra and fills the detail screen with it.
 * onCreate sets the title and the navigation icons, then calls getPartDetails if a connection is
 * present. That method queries CategoryAPI.newPartSearch asynchronously. On a usable reply it
 * passes the first record to showPart, which copies the record's fields into the layout's text
 * views and loads the product image with Picasso.
 */
package com.fenneren.lucasindianservice.demo;

import ApiInterface.CategoryAPI;

import RetroClient.RetroClient_2;

import alertbox.Alertbox;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import home.Home_Activity;

import model.PartSearch.PartSearch;
import model.PartSearch.PartsSearchList;

import network.NetworkConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the details of the part whose number comes in the "Partnumber" extra, looked up through
 * NewPartsearch.
 */
public class PartDetails extends AppCompatActivity {
    /**
     * Kept as a field so that the request and the not-found alert, which both run after onCreate,
     * can read it.
     */
    private String partNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_part_details);
        ImageView back = (ImageView) findViewById(R.id.part_details_back);
        ImageView home = (ImageView) findViewById(R.id.part_details_home);
        ImageView cart = (ImageView) findViewById(R.id.part_details_cart);
        TextView title = (TextView) findViewById(R.id.part_details_title);
        partNumber = getIntent().getStringExtra("Partnumber");
        title.setText(partNumber);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the task leaves home as the only activity, so this screen is not
                // returned to with back.
                startActivity(new Intent(PartDetails.this, Home_Activity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });
        cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PartDetails.this, OrderActivity.class));
            }
        });

        // When offline, getPartDetails is never called and every detail view keeps its layout
        // default.
        if (new NetworkConnection(this).CheckInternet()) {
            getPartDetails();
        } else {
            new Alertbox(PartDetails.this).showNegativebox("Please check your network connection and try again!");
        }
    }

    public void getPartDetails() {
        // The dialog is not cancelable, and each callback dismisses it before showing a result or
        // an error.
        final ProgressDialog progressDialog = new ProgressDialog(PartDetails.this, R.style.Progress);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        CategoryAPI api = RetroClient_2.getApiService();
        api.newPartSearch(partNumber).enqueue(new Callback<PartSearch>() {
            @Override
            public void onResponse(Call<PartSearch> call, Response<PartSearch> response) {
                progressDialog.dismiss();
                // A reply counts only when the body, its list and the first entry's part number
                // are all non-null. Unlike the list screens, the result string is not checked. Any
                // reply whose first element has a part number is displayed.
                if (response.body() != null && response.body().getData() != null && !response.body().getData().isEmpty()
                        && response.body().getData().get(0).getPartNo() != null) {
                    // Only index 0 is used; any further matches in the list are ignored.
                    showPart(response.body().getData().get(0));
                } else {
                    new Alertbox(PartDetails.this).showNegativebox("No Details found for " + partNumber);
                }
            }

            @Override
            public void onFailure(Call<PartSearch> call, Throwable t) {
                progressDialog.dismiss();
                // Network and parsing failures end here with a generic message that does not name
                // the part.
                new Alertbox(PartDetails.this).showNegativebox("No Record Found");
            }
        });
    }

    /**
     * Called from the Retrofit callback on the main thread, so the views can be set directly; each
     * view is looked up by id on every call. MRP is converted with String.valueOf, and a null
     * price shows as empty text instead of "null".
     */
    private void showPart(PartsSearchList part) {
        ((TextView) findViewById(R.id.part_details_no)).setText(part.getPartNo());
        ((TextView) findViewById(R.id.part_details_desc)).setText(part.getDescription());
        ((TextView) findViewById(R.id.part_details_product)).setText(part.getProductname());
        ((TextView) findViewById(R.id.part_details_app)).setText(part.getAppname());
        ((TextView) findViewById(R.id.part_details_type)).setText(part.getProType());
        ((TextView) findViewById(R.id.part_details_volt)).setText(part.getPartVolt());
        ((TextView) findViewById(R.id.part_details_output)).setText(part.getPartOutputrng());
        ((TextView) findViewById(R.id.part_details_model)).setText(part.getProModel());
        ((TextView) findViewById(R.id.part_details_oem)).setText(part.getOemPartno());
        ((TextView) findViewById(R.id.part_details_supersed)).setText(part.getProSupersed());
        ((TextView) findViewById(R.id.part_details_status)).setText(part.getProStatus());
        ((TextView) findViewById(R.id.part_details_mrp)).setText(part.getMrp() == null ? "" : String.valueOf(part.getMrp()));
        // The base address comes from the "lis.server" system property and falls back to a fixed
        // host. The file name from getProImage is appended to it, so "p1.jpg" becomes base +
        // "/LISMOB/ImageUpload/Product/p1.jpg".
        String imageUrl = System.getProperty("lis.server", "http://203.0.113.10") + "/LISMOB/ImageUpload/Product/" + part.getProImage();
        // If the download fails, Picasso puts the bundled lucaslogopart drawable into the image
        // view.
        Picasso.with(this).load(imageUrl).error(R.drawable.lucaslogopart).into((ImageView) findViewById(R.id.part_details_image));
    }
}
