/*
 * Fetches and lists the parts that match the search text passed in the "searchtext" extra.
 * onCreate wires the back, home and cart icons. It then calls getOverallSearch only when
 * NetworkConnection reports a connection. That method sends the query through
 * CategoryAPI.getoverall and fills the list from the asynchronous callback. searchText is set in
 * onCreate before the request runs, and the callback reuses it for both the adapter and the
 * not-found message.
 */
package com.fenneren.lucasindianservice.demo;

import ApiInterface.CategoryAPI;

import RetroClient.RetroClient_2;

import adapter.OverallSearchAdapter;

import alertbox.Alertbox;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import api.models.overallsearch.OverallSearchData;
import api.models.overallsearch.OverallSearchResult;

import home.Home_Activity;

import java.util.List;

import network.NetworkConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the parts whose number or description holds the text typed in the catalogue's search box,
 * handed over in the "searchtext" extra.
 */
public class OverallSearch extends AppCompatActivity {
    /**
     * Kept as a field because the callback, which runs later, passes it to the adapter and puts it
     * into the not-found alert.
     */
    private String searchText;
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overall_search);
        ImageView back = (ImageView) findViewById(R.id.overall_back);
        ImageView home = (ImageView) findViewById(R.id.overall_home);
        ImageView cart = (ImageView) findViewById(R.id.overall_cart);
        TextView text = (TextView) findViewById(R.id.overall_text);
        list = (ListView) findViewById(R.id.overall_list);
        // If the extra is missing, the value is null and the title shows no text.
        searchText = getIntent().getStringExtra("searchtext");
        text.setText(searchText);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NEW_TASK together with CLEAR_TASK empties the whole back stack, so home becomes
                // the only screen and back from there does not return here.
                startActivity(new Intent(OverallSearch.this, Home_Activity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });
        cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(OverallSearch.this, OrderActivity.class));
            }
        });

        // Without a connection no request is made and the list stays empty; the user sees only the
        // alert.
        if (new NetworkConnection(this).CheckInternet()) {
            getOverallSearch();
        } else {
            new Alertbox(OverallSearch.this).showNegativebox("Please check your network connection and try again!");
        }
    }

    public void getOverallSearch() {
        // The dialog is not cancelable, so the screen is blocked until a callback dismisses it;
        // onResponse and onFailure both dismiss it before doing anything else.
        final ProgressDialog progressDialog = new ProgressDialog(OverallSearch.this, R.style.Progress);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        CategoryAPI api = RetroClient_2.getApiService();
        api.getoverall(searchText).enqueue(new Callback<OverallSearchResult>() {
            @Override
            public void onResponse(Call<OverallSearchResult> call, Response<OverallSearchResult> response) {
                progressDialog.dismiss();
                // Rows are shown only when the body exists, the result is exactly "success" (the
                // match is case-sensitive) and the data list is non-null and non-empty. A
                // "success" reply with an empty list still ends in the not-found alert.
                if (response.body() != null && "success".equals(response.body().getResult())
                        && response.body().getData() != null && !response.body().getData().isEmpty()) {
                    List<OverallSearchData> data = response.body().getData();
                    list.setAdapter(new OverallSearchAdapter(OverallSearch.this, data, searchText));
                } else {
                    new Alertbox(OverallSearch.this).showNegativebox("No Parts found for " + searchText);
                }
            }

            @Override
            public void onFailure(Call<OverallSearchResult> call, Throwable t) {
                progressDialog.dismiss();
                // Connection errors and replies that cannot be parsed arrive here, and the user
                // gets a generic message instead of the search text.
                new Alertbox(OverallSearch.this).showNegativebox("No Record Found");
            }
        });
    }
}
