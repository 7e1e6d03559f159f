/*
 * Loads the product catalogue, lets the user filter it by typing, and routes a tapped product to
 * the next screen. onCreate wires the views and starts getProductList only when a connection is
 * present. That request fills productModel and the list adapter. The text watcher then swaps
 * filtered or full lists into that adapter. A tap either opens UniversalActivity directly or calls
 * getProductType, whose callback stores the rating and type flags and hands off to inflateView to
 * pick the destination activity.
 */
package com.fenneren.lucasindianservice.demo;

import RetroClient.RetroClient_2;

import adapter.ClearableAutoCompleteTextView;
import adapter.ProductSearchAdapter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import home.Home_Activity;

import java.util.ArrayList;
import java.util.List;

import model.ProductListAdapterModel;
import model.productsearch.ProductType;
import model.productsearch.ProductView;

import network.NetworkConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import toast.StyleableToasty;

public class ProductSearch extends AppCompatActivity {

    private ClearableAutoCompleteTextView autoCompleteTextView;
    private ListView listView;
    private ProductSearchAdapter productAdapter;
    /**
     * Full, unfiltered catalogue from the last load. It is null until getProductList gets a
     * response, so the filter and reset paths must tolerate null.
     */
    private List<ProductListAdapterModel> productModel;
    /**
     * rating and type hold the flags from the most recent getProductType response; inflateView
     * reads them to choose the next screen.
     */
    private boolean rating = false;
    private boolean type = false;
    private StyleableToasty toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_search);
        listView = (ListView)findViewById(R.id.product_list);
        autoCompleteTextView = (ClearableAutoCompleteTextView)findViewById(R.id.auto_complete_product);
        // The clear button starts hidden; afterTextChanged shows it once any text is present and
        // hides it again when the text is empty.
        autoCompleteTextView.hideClearButton();
        ImageView backButton = (ImageView)findViewById(R.id.product_detail_back);
        ImageView homeButton = (ImageView)findViewById(R.id.product_detail_home);
        ImageView cartButton = (ImageView)findViewById(R.id.product_cart_details);


        // Connectivity gates only this first load. Without a connection the list stays empty and
        // nothing here retries the load.
        NetworkConnection connection = new NetworkConnection(this);
        if (connection.CheckInternet()) {
            getProductList();
        }
        else
            Toast.makeText(this, "No Network Connection", Toast.LENGTH_SHORT).show();


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Reads the tapped row from ProductSearchAdapter's static list rather than from
                // productModel, which stays the full list while afterTextChanged narrows what the
                // adapter shows.
                ProductListAdapterModel product = ProductSearchAdapter.productModelList.get(position);

                // Only a name exactly equal to "Univercel" opens UniversalActivity; every other
                // name first fetches its type flags from the server.
                if(!product.getProductName().equals("Univercel"))
                    getProductType(product.getProductName());
                else
                    startActivity(new Intent(ProductSearch.this, UniversalActivity.class));
            }
        });

        autoCompleteTextView.setOnClearListener(new ClearableAutoCompleteTextView.OnClearListener() {
            @Override
            public void onClear() {

                // Setting empty text fires afterTextChanged with an empty string, which restores
                // the full list and hides the clear button.
                autoCompleteTextView.setText("");


            }
        });
        autoCompleteTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Matching is a case-insensitive substring test: typing "MOT" becomes "mot", which
                // matches a name like "Starter Motor" lowered to "starter motor".
                String text = s.toString().toLowerCase();
                if(text.length()>0) {
                    List<ProductListAdapterModel> listAdapterTempModel = new ArrayList<>();
                    autoCompleteTextView.showClearButton();
                    // the product list is still null until it has been loaded
                    if (productModel != null) {
                        for (ProductListAdapterModel listAdapterModel : productModel) {
                            if (listAdapterModel.getProductName().toLowerCase().contains(text)) {
                                listAdapterTempModel.add(listAdapterModel);
                            }
                        }
                    }
                    // productAdapter exists only after a successful load, so text typed before
                    // then updates the clear button but filters nothing.
                    if(productAdapter!=null) {
                        productAdapter.setProductList(listAdapterTempModel);
                        productAdapter.notifyDataSetChanged();
                    }
                }
                else {
                    autoCompleteTextView.hideClearButton();

                    if(productAdapter!=null) {
                        // Hands back the full list, which may still be null if the load failed
                        // before productModel was set.
                        productAdapter.setProductList(productModel);
                        productAdapter.notifyDataSetChanged();
                    }
                }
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

                // NEW_TASK with CLEAR_TASK empties the current task before home starts, so Back
                // from home does not return to this screen.
                startActivity(new Intent(ProductSearch.this,Home_Activity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });

        cartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(ProductSearch.this,OrderActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the text on every return runs the empty-text branch of the watcher, so the user
        // always comes back to the full, unfiltered list.
        if(autoCompleteTextView!=null)
            autoCompleteTextView.setText("");
    }

    public void getProductList(){


        // The dialog cannot be cancelled, so the screen stays blocked until a callback dismisses
        // it; each callback path, including the catch, dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(this, R.style.Progress);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        RetroClient_2
                .getApiService()
                .partList()
                .enqueue(new Callback<ProductView>() {
                    @Override
                    public void onResponse(Call<ProductView> call, Response<ProductView> response) {

                        try {
                            progressDialog.dismiss();
                            // The list is reset before the result is checked, so a non-"Success"
                            // reply leaves an empty list and no adapter is created.
                            productModel = new ArrayList<>();
                            // The comparison is case-sensitive against "Success". A null body,
                            // which Retrofit returns for non-2xx replies, throws here and lands in
                            // the catch below.
                            if (response.body().getResult().equals("Success")) {

                                for(int i = 0; i < response.body().getData().size(); i++){

                                    ProductListAdapterModel model = new ProductListAdapterModel();

                                    model.setProductName(response.body().getData().get(i).getProdName());
                                    model.setProductImage(response.body().getData().get(i).getProdImage());
                                    productModel.add(model);
                                }

                                // A new adapter over productModel is created on each successful
                                // load, bound to the application context.
                                productAdapter = new ProductSearchAdapter(getApplicationContext(),productModel);
                                listView.setAdapter(productAdapter);
                            } else {
                                Toast.makeText(ProductSearch.this, "Network error. Please try again later", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e){
                            progressDialog.dismiss();
                            e.printStackTrace();
                            Toast.makeText(ProductSearch.this, "Failure", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ProductView> call, Throwable t) {

                        progressDialog.dismiss();
                        t.printStackTrace();
                        Toast.makeText(ProductSearch.this, "Failure", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * Fetches the rating and type flags for one category. The callback keeps category because it
     * is final and passes it on to inflateView.
     */
    public void getProductType(final String category){


        final ProgressDialog progressDialog = new ProgressDialog(this, R.style.Progress);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        RetroClient_2
                .getApiService()
                .productType(category)
                .enqueue(new Callback<ProductType>() {
                    @Override
                    public void onResponse(Call<ProductType> call, Response<ProductType> response) {

                        try {
                            progressDialog.dismiss();

                            if (response.body().getResult().equals("Success")) {

                                // On "Success" both flags come from the response as they are;
                                // inflateView then routes on them.
                                rating = response.body().getData().getRate();
                                type = response.body().getData().getType();
                                inflateView(category);

                            }else if(response.body().getResult().equals("NotSuccess")){

                                 if(response.body()!=null){

                                     if(response.body()!=null) {
                                         // A "NotSuccess" reply still proceeds when both flags are
                                         // false, routing to the plain product list. If either
                                         // flag is true, the user gets a failure toast instead.
                                         if (!response.body().getData().getRate() && !response.body().getData().getType()) {
                                             rating = false;
                                             type = false;
                                             inflateView(category);
                                         } else
                                             new StyleableToasty(ProductSearch.this).showFailureToast("Selected FeedBackData is Invalid");
                                     }


                                }
                            }else {
                                // Any result other than "Success" or "NotSuccess" only shows a
                                // toast and stays on this screen.
                                new StyleableToasty(ProductSearch.this).showFailureToast("Invalid FeedBackData");
                            }
                        } catch (Exception e){
                            progressDialog.dismiss();
                            e.printStackTrace();
                            Toast.makeText(ProductSearch.this, "Failure", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ProductType> call, Throwable t) {

                        progressDialog.dismiss();
                        Toast.makeText(ProductSearch.this, "Failure", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    public void inflateView(String category){

        // If either flag is true, the spec screen opens with both flags and the category as
        // extras; for example, rate=true and type=false opens ProductSpecActivity. Only when both
        // are false does ProductListViewDup open, with the category under the key "Product".
        if(rating || type)
        startActivity(new Intent(ProductSearch.this, ProductSpecActivity.class)
                .putExtra("rating",rating)
                .putExtra("type",type)
                .putExtra("category",category));

        else
            startActivity(new Intent(ProductSearch.this, ProductListViewDup.class).putExtra("Product",category));
    }
}
