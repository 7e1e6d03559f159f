/*
 * Shows the part numbers for a product. It takes the product name from the "productname" extra and
 * a label from "brandclicked". The product name is sent to the partnumberbranwise request, and the
 * returned strings fill the ListView through BrandSpecificationAdapter. The heading shows "TVS
 * AUTOMOTIVE" in place of the name when the product is LUBRICANT. A progress dialog is shown
 * before the request and dismissed in both callbacks.
 */
package com.fenneren.lucasindianservice.demo;

import RetroClient.RetroClient_2;

import adapter.BrandSpecificationAdapter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import home.Home_Activity;

import java.util.ArrayList;
import java.util.List;

import model.partnumberforbrand.PartNumberBrandWise;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import toast.StyleableToasty;

public class BrandSpecification extends AppCompatActivity {
    private ImageView backb,product_list_view_home;
    private ListView branddetails;
    private TextView details,brand_detail_list,brandclicked;

    private BrandSpecificationAdapter brandSpecificationAdapter;

    /**
     * Empty until a successful response replaces it with the returned part numbers.
     */
    private List<String> partnumberbrandproduct;

    private String postbrandname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_specification);


        partnumberbrandproduct = new ArrayList<>();

        branddetails = findViewById(R.id.branddetails);
        details = findViewById(R.id.details);
        brand_detail_list = findViewById(R.id.brand_detail_list);
        brandclicked = findViewById(R.id.brandclicked);
        backb = findViewById(R.id.backb);
        product_list_view_home = findViewById(R.id.product_list_view_home);

        brandclicked.setText(getIntent().getStringExtra("brandclicked"));
        // postbrandname and productName come from the same extra. The field feeds the request and
        // the local variable feeds the details view.
        postbrandname = getIntent().getStringExtra("productname");

        String productName = getIntent().getStringExtra("productname");
        details.setText(productName);

        // The comparison is exact and calls equals on the extra, so "productname" must be present.
        // "LUBRICANT" shows "TVS AUTOMOTIVE", while "Lubricant" falls to the else branch and is
        // shown as given.
        if (postbrandname.equals("LUBRICANT")){
            brand_detail_list.setText("TVS AUTOMOTIVE");
        }
       else {
            brand_detail_list.setText(postbrandname);
        }

        // Runs after postbrandname is set, because the request sends it.
        getbrandnamedetails();


        product_list_view_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),Home_Activity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

            }
        });

        backb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getbrandnamedetails() {
        // The dialog is created and shown before the try block, so it is already visible when the
        // call is built.
        final ProgressDialog progressDialog = new ProgressDialog(this, R.style.Progress);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        try {
            Call<PartNumberBrandWise> partNumberBrandWiseCall = RetroClient_2.getApiService().partnumberbranwise(postbrandname);

            partNumberBrandWiseCall.enqueue(new Callback<PartNumberBrandWise>() {
                @Override
                public void onResponse(Call<PartNumberBrandWise> call, Response<PartNumberBrandWise> response) {
                    // This endpoint is matched against "Success" with a capital S. A body with
                    // result "success" in lowercase goes to the else branch and shows "No Record
                    // Found".
                    if (response.body() != null && "Success".equals(response.body().getResult())){
                        progressDialog.dismiss();
                        partnumberbrandproduct = response.body().getData();
                        brandSpecificationAdapter = new BrandSpecificationAdapter(BrandSpecification.this,partnumberbrandproduct);
                       branddetails.setAdapter(brandSpecificationAdapter);
                    }
                    else {

                        // Any result other than "Success", or an error status with no body, ends up here.
                        new StyleableToasty(BrandSpecification.this).showFailureToast("No Record Found Try Again Later");
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<PartNumberBrandWise> call, Throwable t) {
                    // Network and parsing failures dismiss the dialog and show their own message.
                    progressDialog.dismiss();
                    new StyleableToasty(BrandSpecification.this).showFailureToast("No Record Found Failure Please Try Again Later");
                }
            });

        }
        catch (Exception e){
            // Catches only exceptions raised while creating or enqueueing the request.
            e.printStackTrace();
            new StyleableToasty(BrandSpecification.this).showFailureToast("No Record Found Expection");
        }
    }
}
