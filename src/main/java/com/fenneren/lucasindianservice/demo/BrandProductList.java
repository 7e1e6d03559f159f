/*
 * Lists the products of one brand. The brand name comes from the "brand" extra, appears in the
 * heading and search views, and is sent to the brandwiseproduct request. The response's result
 * string picks the outcome: "success" fills the ListView through BrandProductAdapter, while
 * "notsuccess", "error", a missing body or a network failure each show a failure toast. A progress
 * dialog stays up while the request is pending.
 */
package com.fenneren.lucasindianservice.demo;

import RetroClient.RetroClient_2;

import adapter.BrandProductAdapter;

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

import model.brandproductlist.GetBrandWiseProduct;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import toast.StyleableToasty;

public class BrandProductList extends AppCompatActivity {

    private TextView headingss, brandname_search;
    private ImageView product_detail_back, product_detail_home;

    private BrandProductAdapter brandProductAdapter;
    /**
     * Starts as an empty list and is replaced wholesale by the response data on success.
     */
    private List<String> productbrandlist;
    private StyleableToasty toast;
    private String brandpost;
    private ListView brandprodcutlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_product_list);

        brandprodcutlist = findViewById(R.id.brandprodcutlist);
        productbrandlist = new ArrayList<>();
        headingss = findViewById(R.id.headingss);
        brandname_search = findViewById(R.id.brandname_search);
        product_detail_back = findViewById(R.id.product_detail_back);
        product_detail_home = findViewById(R.id.product_detail_home);
        // Read before getbrandwiseadapter runs, because the request and the adapter both use it.
        // It is null if the extra is missing.
        brandpost = getIntent().getStringExtra("brand");
        headingss.setText(brandpost);
        brandname_search.setText(brandpost);
        // The request is asynchronous, so starting it before the listeners are attached does not
        // delay them.
        getbrandwiseadapter();

        product_detail_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        product_detail_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),Home_Activity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

    }

    private void getbrandwiseadapter() {

        // Created outside the try block so the catch handler can still dismiss it.
        final ProgressDialog progressDialog = new ProgressDialog(this, R.style.Progress);
        try{
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            Call<GetBrandWiseProduct> call  = RetroClient_2.getApiService().brandwiseproduct(brandpost);
            toast = new StyleableToasty(this);
            call.enqueue(new Callback<GetBrandWiseProduct>() {
                @Override
                public void onResponse(Call<GetBrandWiseProduct> call, Response<GetBrandWiseProduct> response) {

                    // Result values are matched exactly. "success" fills the list, while
                    // "notsuccess" and "error" (or an error status) show different failure messages.
                    if (response.body() != null && "success".equals(response.body().getResult())){
                        progressDialog.dismiss();
                        productbrandlist = response.body().getData();
                        // The adapter also gets the brand name, along with the product names.
                        brandProductAdapter = new BrandProductAdapter(BrandProductList.this,productbrandlist,brandpost);
                        brandprodcutlist.setAdapter(brandProductAdapter);
                    }

                    else if (response.body() != null && "notsuccess".equals(response.body().getResult())){
                        progressDialog.dismiss();
                        new StyleableToasty(BrandProductList.this).showFailureToast("No Record Found Try Again Later");
                    }
                    else if (response.body() == null || "error".equals(response.body().getResult())){
                        progressDialog.dismiss();
                        new StyleableToasty(BrandProductList.this).showFailureToast("No Record Found Error Try Again Later");
                    }

                }

                @Override
                public void onFailure(Call<GetBrandWiseProduct> call, Throwable t) {
                    // Covers network errors and unparseable responses, which produce no Response
                    // object at all.
                    progressDialog.dismiss();
                    new StyleableToasty(BrandProductList.this).showFailureToast("Something went Wrong Failure. Please try again later...!");
                }
            });
        }
        catch (Exception e){
            // Reached only for exceptions thrown while creating or enqueueing the call, not for
            // ones thrown inside the callbacks.
            progressDialog.dismiss();
            new StyleableToasty(BrandProductList.this).showFailureToast("Something went Wrong Expection. Please try again later...!");
        }
    }
}
