/*
 * Lists products matching a product name alone, using the same layout as ProductListView but
 * without rating, voltage or type filters. onCreate reads the "ProductType" and "Product" extras,
 * fills the header texts and wires the back, home and cart buttons, then calls checkInternet. That
 * method either runs getProductdetails or shows an Alertbox. getProductdetails calls
 * productSearchNew with the product name and binds a "success" list to the ListView through
 * ProductDetailsAdapter. Other results and failures show an Alertbox message.
 */
package com.fenneren.lucasindianservice.demo;

import ApiInterface.CategoryAPI;

import RetroClient.RetroClient_2;

import adapter.ProductDetailsAdapter;

import alertbox.Alertbox;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import home.Home_Activity;

import java.util.List;

import model.ProductSearchList;

import network.NetworkConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductListViewDup extends AppCompatActivity {
    private  String product;
    private ListView productList;
    private NetworkConnection net;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list_view);
        net=new NetworkConnection(this);
        ImageView back=(ImageView)findViewById(R.id.product_list_view_back);
        ImageView home=(ImageView)findViewById(R.id.product_list_view_home);
        ImageView cart=(ImageView)findViewById(R.id.products_cart_details);
        TextView detailsText=(TextView)findViewById(R.id.details);
        TextView productDetailListText = (TextView)findViewById(R.id.product_detail_list);
        TextView productTypeText=(TextView)findViewById(R.id.product_type);
        Intent i=getIntent();
        // This screen reads the key "ProductType", while ProductListView reads "ProducType", so
        // each caller must use the key of the screen it starts.
        String productType = i.getExtras().getString("ProductType");
         // Stored in a field because getProductdetails sends it as the only search term and
         // repeats it in the no-details message.
         product = i.getExtras().getString("Product");
        productList=(ListView)findViewById(R.id.product_details);

        detailsText.setText(product);
        productTypeText.setText(productType);
        productDetailListText.setText(productType);


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(ProductListViewDup.this, Home_Activity.class);
                // Clearing the task leaves Home_Activity as the only screen, so pressing back
                // cannot return to this list.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);

            }
        });
        cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(ProductListViewDup.this,OrderActivity.class);
                startActivity(i);
            }
        });

        checkInternet();


    }

    /**
     * Unlike ProductListView, an offline device gets an Alertbox here rather than a toast, and no
     * request is sent.
     */
    public void checkInternet() {
        if (net.CheckInternet())
        {
            getProductdetails();
        }
        else
        {
            Alertbox alert = new Alertbox(ProductListViewDup.this);
            alert.showNegativebox("Please check your network connection and try again!");
        }
    }

    /**
     * Shows a blocking progress dialog and queries productSearchNew with the product name. Each
     * callback branch dismisses the dialog.
     */
    public void getProductdetails() {
        ProgressDialog progressDialog = new ProgressDialog(ProductListViewDup.this, R.style.Progress);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        CategoryAPI api = RetroClient_2.getApiService();

        try {
            // Only the product name is sent, so the result covers every rating, voltage and type
            // of that product.
            Call<model.ProductSearch> call = api.productSearchNew(product);
            call.enqueue(new Callback<model.ProductSearch>() {
                @Override
                public void onResponse(Call<model.ProductSearch> call, Response<model.ProductSearch> response) {
                    // On "success" the adapter is filled before the dialog is dismissed.
                    if(response.body() != null && "success".equals(response.body().getResult()))
                    {
                        List<ProductSearchList> products=response.body().getData();
                        ProductDetailsAdapter adapter=new ProductDetailsAdapter(ProductListViewDup.this,products);
                        productList.setAdapter(adapter);
                        progressDialog.dismiss();
                    }
                    else if(response.body() != null && "notsuccess".equals(response.body().getResult()))
                    {

                        if(response.body().getResult() == null) {
                            // The message repeats the product name, so "Alternator" would give "No
                            // Details found for Alternator".
                            new Alertbox(ProductListViewDup.this).showNegativebox("No Details found for " + product);
                        }else {
                            new Alertbox(ProductListViewDup.this).showNegativebox("No Details found for " + product);
                        }
                        progressDialog.dismiss();
                    }
                    else
                    {
                        // Any result other than "success" or "notsuccess", or an error status with
                        // no body, ends here, so every server answer closes the progress dialog.
                        progressDialog.dismiss();
                        new Alertbox(ProductListViewDup.this).showNegativebox("Invalid Search. Please try after some time");
                    }

                }

                @Override
                public void onFailure(Call<model.ProductSearch> call, Throwable t) {
                    // A transport failure, such as no connection or a response that cannot be
                    // parsed, shows "No Record Found".
                    new Alertbox(ProductListViewDup.this).showNegativebox("No Record Found");
                    progressDialog.dismiss();
                }
            });

        } catch (Exception e) {
            // Only an error raised while building or enqueuing the call reaches this catch. Errors
            // during the request go to onFailure.
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {

     super.onBackPressed();
    }
}
