/*
 * Shows the products that match a product name together with rating, voltage and type filters
 * taken from the starting Intent. onCreate reads the extras, fills the header texts and wires the
 * back, home and cart buttons, then calls checkInternet. That method either starts
 * getProductdetails or shows a toast. getProductdetails calls productSearch through Retrofit; on a
 * "success" result it binds the returned list to the ListView through ProductDetailsAdapter, and
 * other results and failures show an Alertbox message.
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
import android.widget.Toast;

import home.Home_Activity;

import java.util.ArrayList;
import java.util.List;

import model.ProductSearchList;

import network.NetworkConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductListView extends AppCompatActivity {
    private  String product;
    private ListView productList;
    private NetworkConnection net;
    private ProgressDialog loading;
    private List<String> voltagespinlist, ratingspinlist, typespinlist;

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
        // getExtras() returns null for an Intent with no extras, so this screen must be started
        // with extras. The keys must match the caller's exactly, or the values read here are null.
        String productType = i.getExtras().getString("ProducType");
         // Kept in a field because getProductdetails later sends it as the product filter.
         product = i.getExtras().getString("Product");
        String rating=i.getExtras().getString("Rating");
        String voltage=i.getExtras().getString("Voltage");
        String type=i.getExtras().getString("Type");
        productList=(ListView)findViewById(R.id.product_details);

        detailsText.setText(product);
        productTypeText.setText(productType);
        productDetailListText.setText(productType);
        voltagespinlist = new ArrayList<>();
        ratingspinlist = new ArrayList<>();
        typespinlist = new ArrayList<>();
        voltagespinlist.add("Please select voltage");
        ratingspinlist.add("Please select rating");
        typespinlist.add("Please select type");

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(ProductListView.this, Home_Activity.class);
                // Clearing the task leaves Home_Activity as the only screen, so pressing back
                // cannot return to this list.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);

            }
        });
        cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(ProductListView.this,OrderActivity.class);
                startActivity(i);
            }
        });

        // The filters arrive in the order rating, voltage, type and are passed on in that same
        // order.
        checkInternet(rating, voltage, type);


    }

    public void checkInternet(String rating, String voltage, String type) {
        if (net.CheckInternet())
        {
            getProductdetails(rating, voltage, type);
        }
        else
        {
            Toast.makeText(this, "Please check your network connection and try again!",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows a blocking progress dialog and queries productSearch. Every callback branch dismisses
     * the dialog, and the outcome is either a filled list or an Alertbox message.
     */
    public void getProductdetails(String rating, String voltage, String type) {

        Alertbox alert = new Alertbox(ProductListView.this);
        ProgressDialog progressDialog = new ProgressDialog(ProductListView.this, R.style.Progress);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        CategoryAPI api = RetroClient_2.getApiService();

        try {
            // The argument order here is product, rating, type, voltage, which differs from this
            // method's own parameter order.
            Call<model.ProductSearch> call = api.productSearch(product,rating, type, voltage);
            call.enqueue(new Callback<model.ProductSearch>() {
                @Override
                public void onResponse(Call<model.ProductSearch> call, Response<model.ProductSearch> response) {
                    // On "success" the adapter is set before the dialog is dismissed, so the list
                    // is already filled when the dialog closes.
                    if(response.body() != null && "success".equals(response.body().getResult()))
                    {
                        List<ProductSearchList> products=response.body().getData();
                        ProductDetailsAdapter adapter=new ProductDetailsAdapter(ProductListView.this,products);
                        productList.setAdapter(adapter);
                        progressDialog.dismiss();
                    }
                    else if(response.body() != null && "notsuccess".equals(response.body().getResult()))
                    {
                        // "notsuccess" is the answer that gets the no-data message. Every other
                        // answer is handled by the final else.
                        alert.showNegativebox("No FeedBackData Found");
                        progressDialog.dismiss();
                    }
                    else
                    {
                        // Any other answer, an error status too, closes the dialog as well.
                        progressDialog.dismiss();
                        alert.showNegativebox("Invalid Search. Please try after some time");
                    }

                }

                @Override
                public void onFailure(Call<model.ProductSearch> call, Throwable t) {
                    // A transport failure, such as no connection or a response that cannot be
                    // parsed, shows "No Record Found".
                    alert.showNegativebox("No Record Found");
                    progressDialog.dismiss();
                }
            });

        } catch (Exception e) {
            // Only an error raised while building or enqueuing the call reaches this catch. Errors
            // during the request itself go to onFailure.
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
     super.onBackPressed();
    }
}
