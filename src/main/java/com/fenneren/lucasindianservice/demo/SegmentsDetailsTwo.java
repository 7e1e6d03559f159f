/*
 * Lists the OE customers for one segment in a grid and lets the user drill into one of them.
 * onCreate reads the segment name from the intent, shows it in two labels, then calls getMake,
 * which fetches the customer list asynchronously and installs the adapter when it arrives. The
 * fetched list is kept in oecustlist so the grid's click handler can map a tapped position back to
 * the same entry and forward its make along with the segment. Back, home and cart icons give the
 * usual navigation.
 */
package com.fenneren.lucasindianservice.demo;

import RetroClient.RetroClient_2;

import adapter.SegmentAdpaterTwo;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import home.Home_Activity;

import java.util.List;

import model.OECustomers;
import model.OECustomersList;

import network.NetworkConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SegmentsDetailsTwo extends AppCompatActivity {

    private GridView segmentList;
    private String segment;
    /**
     * The same list object is handed to the adapter, so grid positions index straight into it; it
     * stays null until a successful response arrives.
     */
    private List<OECustomersList> oecustlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_segments_details_two);
        ImageView back,home,cart;
        back = (ImageView)findViewById(R.id.segment_detail_two_back);
        home =(ImageView)findViewById(R.id.segment_detail_two_home);
        cart = (ImageView)findViewById(R.id.segment_two_cart_details);

        TextView details = (TextView)findViewById(R.id.segment_details);
        TextView application = (TextView)findViewById(R.id.application);

        // SegmentsList sets this under the key "segment" from the tapped entry; it is also the
        // query argument for getMake, so it must be read before getMake runs.
        segment = getIntent().getStringExtra("segment");

        application.setText(segment);
        details.setText(segment);

        segmentList = (GridView)findViewById(R.id.segment_detail_list);

        getMake();

        segmentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: tapping the third cell passes the OEM customer of oecustlist.get(2) as
                // "make", together with the unchanged segment.
                startActivity(new Intent(SegmentsDetailsTwo.this,SegmentAdapterThree.class).
                        putExtra("make",oecustlist.get(position).getOemCustomer()).putExtra("segment",segment));
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        /**
         * on Click Listener Method for the Home
         */
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NEW_TASK with CLEAR_TASK discards the whole back stack, so Home becomes the only
                // activity and pressing back there does not return here.
                startActivity(new Intent(SegmentsDetailsTwo.this, Home_Activity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });

        /**
         * on Click Listener Method for the Order Cart
         */
        cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SegmentsDetailsTwo.this,OrderActivity.class));

            }
        });
    }

    /**
     * When the connectivity check fails nothing happens at all; otherwise a non-cancelable spinner
     * blocks the screen until a callback runs.
     */
    private void getMake() {

        if (new NetworkConnection(getApplicationContext()).CheckInternet()) {

            final ProgressDialog progressDialog = new ProgressDialog(this, R.style.Progress);

            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();

            try {
                RetroClient_2.getApiService().oeCustomerList(segment).enqueue(new Callback<OECustomers>() {
                    @Override
                    public void onResponse(Call<OECustomers> call, Response<OECustomers> response) {
                        // The match on lowercase "success" is case-sensitive; a null body, any
                        // other result, or a transport failure all show the same "No Record Found"
                        // toast, and each of these three paths dismisses the spinner.
                        if (response.body() != null && "success".equals(response.body().getResult())) {
                            oecustlist = response.body().getData();
                            segmentList.setAdapter(new SegmentAdpaterTwo(SegmentsDetailsTwo.this, oecustlist));
                            progressDialog.dismiss();
                        } else {
                            Toast.makeText(getApplicationContext(), "No Record Found", Toast.LENGTH_LONG).show();
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<OECustomers> call, Throwable t) {
                        Toast.makeText(getApplicationContext(), "No Record Found", Toast.LENGTH_LONG).show();
                        progressDialog.dismiss();
                    }
                });
            } catch (Exception e) {
                // Only exceptions thrown while building or enqueueing the call land here; errors
                // from the request itself arrive in onFailure.
                e.printStackTrace();
            }
        }
    }
}
