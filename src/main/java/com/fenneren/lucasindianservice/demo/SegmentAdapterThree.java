/*
 * Shows the vehicle models for a make and segment passed in the intent, and opens the application
 * table for a tapped model. onCreate reads the "make" and "segment" extras into fields, shows
 * them, wires the buttons and calls getModel. getModel requests the model list for that segment
 * and make, then binds the result to the grid through SegmentAdpaterTwo. The click listener reads
 * the model from the same list field, and the grid gets an adapter only in the step that assigns
 * that list.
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

import model.ModelItemList;
import model.ModelList;

import network.NetworkConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SegmentAdapterThree extends AppCompatActivity {

    private GridView segmentList;
    /**
     * Segment and Make come from the starting intent. getModel sends them to the server, and the
     * click listener forwards them to ApplicationTableActivity.
     */
    private String Segment,Make;
    private List<ModelItemList> list;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_segment_adapter_three);

        ImageView backButton = (ImageView)findViewById(R.id.segment_detail_three_back);
        ImageView homeButton = (ImageView)findViewById(R.id.segment_detail_three_home);
        TextView model = (TextView)findViewById(R.id.make);
        ImageView cartButton = (ImageView)findViewById(R.id.segment_three_cart_details);

        TextView segment = (TextView)findViewById(R.id.make_application);
        TextView make = (TextView)findViewById(R.id.make_details);


        segmentList = (GridView)findViewById(R.id.segment_detail_list);

        // The make appears in two text views, model and make, set below.
        Make = getIntent().getStringExtra("make");
        Segment = getIntent().getStringExtra("segment");

        segment.setText(Segment);
        model.setText(Make);
        make.setText(Make);

        segmentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position indexes list directly, since the grid's adapter was built over that
                // same list in getModel.
                startActivity(new Intent(SegmentAdapterThree.this, ApplicationTableActivity.class)
                        .putExtra("make",Make)
                        .putExtra("segment",Segment)
                        .putExtra("model",list.get(position).getModel()));
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SegmentAdapterThree.this,Home_Activity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });

        cartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(SegmentAdapterThree.this,OrderActivity.class));

            }
        });

        // getModel runs after the listeners are set; the grid stays empty until its response
        // arrives.
        getModel();


    }


    private void getModel() {

        // Offline, only a long toast appears and no request or dialog is started.
        NetworkConnection connection = new NetworkConnection(getApplicationContext());
        if (connection.CheckInternet()) {

            final ProgressDialog progressDialog = new ProgressDialog(this, R.style.Progress);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();

            try {
                RetroClient_2
                        .getApiService()
                        .modelList(Segment, Make)
                        .enqueue(new Callback<ModelList>() {

                            @Override
                            public void onResponse(Call<ModelList> call, Response<ModelList> response) {

                                // A reply is accepted only with a non-null body and the lowercase
                                // result "success"; anything else shows "No Record Found".
                                if (response.body() != null && "success".equals(response.body().getResult())) {

                                    list = response.body().getData();

                                    // Each callback path dismisses the non-cancelable dialog, so
                                    // the screen never stays blocked after a reply or a failure.
                                    progressDialog.dismiss();

                                    // The adapter is given the application context and the mode
                                    // string "two".
                                    SegmentAdpaterTwo adapter = new SegmentAdpaterTwo(getApplicationContext(), list
                                            , "two");
                                    segmentList.setAdapter(adapter);
                                } else {

                                    Toast.makeText(getApplicationContext(), "No Record Found",
                                            Toast.LENGTH_LONG).show();
                                    progressDialog.dismiss();
                                }
                            }

                            @Override
                            public void onFailure(Call<ModelList> call, Throwable t) {

                                Toast.makeText(getApplicationContext(), "No Record Found",
                                        Toast.LENGTH_LONG).show();
                                progressDialog.dismiss();
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else
            Toast.makeText(getApplicationContext(),
                    "Please check your network connection and try again!", Toast.LENGTH_LONG).show();

    }
}
