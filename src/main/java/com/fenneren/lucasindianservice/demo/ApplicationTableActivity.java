/*
 * Shows the parts that fit one vehicle. onCreate reads make, model and segment from intent extras
 * and shows them in the header. It then calls getPartList, which sends the three values to the
 * appPartList API request. A result of "success" puts the returned list into a horizontal
 * RecyclerView through PartTableRecyclerView, and any other outcome shows a "No Record Found"
 * toast. A non-cancelable progress dialog covers the screen until the callback runs.
 */
package com.fenneren.lucasindianservice.demo;

import RetroClient.RetroClient_2;

import adapter.PartTableRecyclerView;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import home.Home_Activity;

import java.util.List;

import model.AppPart;
import model.AppPartList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApplicationTableActivity extends AppCompatActivity{

    /**
     * Set from the intent extras in onCreate and read later by getPartList, so they must be
     * assigned before that call. A missing extra leaves the field null, and the null is sent to
     * the request as is.
     */
    private String make,model,segment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application_table);

        make = getIntent().getStringExtra("make");
        model = getIntent().getStringExtra("model");
        segment = getIntent().getStringExtra("segment");

        ImageView back = (ImageView) findViewById(R.id.application_table_back);
        ImageView home = (ImageView)findViewById(R.id.application_table_home);
        TextView make_name = (TextView)findViewById(R.id.detail_make);
        TextView model_name = (TextView)findViewById(R.id.detail);
        ImageView addtocart = (ImageView) findViewById(R.id.table_cart_details);
        TextView segmentType = (TextView) findViewById(R.id.detail_application);
        TextView universalParts = (TextView) findViewById(R.id.universal_parts);

        TextView textModel = (TextView) findViewById(R.id.application_product);

        // The model name is written to two views: the product heading and the detail line.
        textModel.setText(model);
        make_name.setText(make);
        model_name.setText(model);
        segmentType.setText(segment);

        universalParts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ApplicationTableActivity.this,UniversalActivity.class));
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ApplicationTableActivity.this,Home_Activity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        addtocart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ApplicationTableActivity.this,OrderActivity.class));
            }
        });
        // Called last, after the fields are filled, because the request arguments come from them.
        getPartList();
    }

    private void getPartList() {
        try {
            // Non-cancelable so the user cannot dismiss it by tapping outside. Both callbacks
            // dismiss it once the request ends.
            final ProgressDialog progressDialog = new ProgressDialog(this, R.style.Progress);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // Arguments go in the order segment, make, model, which must match the parameter order
            // of appPartList.
            Call<AppPart> appPartCall= RetroClient_2.getApiService().appPartList(segment,make,model);
            appPartCall.enqueue(new Callback<AppPart>() {
                @Override
                public void onResponse(Call<AppPart> call, Response<AppPart> response) {
                    // Only a non-null body whose result equals lowercase "success" exactly counts.
                    // An HTTP error status gives a null body, so it falls to the else branch.
                    if (response.body() != null && "success".equals(response.body().getResult())){
                        List<AppPartList> appPartListList=response.body().getData();

                        // The layout manager and adapter are created inside the callback, so the
                        // list is built only once data exists. HORIZONTAL makes the part cards
                        // scroll sideways.
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.card_recycler_view);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        PartTableRecyclerView partTableRecyclerView = new PartTableRecyclerView(ApplicationTableActivity.this, appPartListList);
                        recyclerView.setAdapter(partTableRecyclerView);
                        progressDialog.dismiss();
                    }
                    else {
                        Toast.makeText(getApplicationContext(),"No Record Found",Toast.LENGTH_LONG).show();
                        progressDialog.dismiss();
                    }

                }

                @Override
                public void onFailure(Call<AppPart> call, Throwable t) {
                    // Network or parsing failures show the same message as an empty result, so the
                    // user sees no difference between the two cases.
                    Toast.makeText(getApplicationContext(),"No Record Found",Toast.LENGTH_LONG).show();
                    progressDialog.dismiss();
                }
            });

        }
        catch (Exception e){
            // Only exceptions thrown while building or enqueueing the call reach here. The
            // callbacks run later, outside this try block.
            e.printStackTrace();
            Toast.makeText(getApplicationContext(),"Error Occured Please try again later...!",Toast.LENGTH_SHORT).show();
        }
    }
}
