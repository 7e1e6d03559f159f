/*
 * Shows the specification choices for one product category. onCreate puts the category from the
 * intent into two text views and wires the home, back and cart buttons. It then calls
 * checkInternet, which, when online, runs searchType to load the category's type list into a
 * ListView through ProductTypeAdapter. ratingMethod, setSpin and typeMethod each fetch a list for
 * a MaterialSpinner (rating, voltage or type) and insert a "Please select …" prompt at index 0.
 * They share the loading dialog field and the list fields with the rest of the activity.
 */
package com.fenneren.lucasindianservice.demo;

import RetroClient.RetroClient_2;

import adapter.ProductTypeAdapter;

import alertbox.Alertbox;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jaredrummler.materialspinner.MaterialSpinner;

import home.Home_Activity;

import java.util.ArrayList;
import java.util.List;

import model.RatingList;
import model.TypeList;
import model.VoltageList;

import network.NetworkConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductSpecActivity extends AppCompatActivity {

    /**
     * typespinlist holds whatever list was last fetched. searchType gives it to the list view's
     * adapter, and typeMethod may later replace it.
     */
    List<String> ratingspinlist;
    List<String> typespinlist;
    /**
     * ratingMethod and setSpin share this dialog field. Each call overwrites it, so a callback
     * dismisses whichever dialog the field holds when that callback runs.
     */
    private ProgressDialog loading;
    private MaterialSpinner ratingspin,typespin,voltagespin;
    private ViewGroup lL;
    private boolean visible,visibles;

    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_spec);



        Intent intent = getIntent();

        intent.getBooleanExtra("rating",false);
        intent.getBooleanExtra("type",false);
        // getExtras() is dereferenced directly, so the starting intent must carry extras;
        // ProductSearch.inflateView supplies "category" this way.
        String category = intent.getExtras().getString("category");
        ImageView homeButton = (ImageView)findViewById(R.id.product_spec_home);
        ImageView backButton = (ImageView)findViewById(R.id.product_spec_back);
        ImageView cartButton = (ImageView)findViewById(R.id.product_spec_cart_view);

        TextView categorys = (TextView)findViewById(R.id.product_name_type);
        // The same category text fills both the type header and the product name view.
        categorys.setText(category);

        TextView product = (TextView)findViewById(R.id.product_name);
        product.setText(category);


        listView = (ListView)findViewById(R.id.product_type_list);




        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ProductSpecActivity.this, Home_Activity.class).addFlags
                        (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {finish();}
        });

        cartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(ProductSpecActivity.this, OrderActivity.class));

            }
        });



        // Loading starts only after the buttons are wired, so home, back and cart respond while
        // the request is pending.
        checkInternet(category);


    }


    /**
     * Fetches ratings for a category and type behind a non-cancelable dialog. It expects the
     * lowercase results "success" and "notsuccess", unlike ProductSearch's "Success". Data
     * ["A","B"] becomes spinner items ["Please select rating","A","B"].
     */
    private void ratingMethod(String category,String type){

        loading = ProgressDialog.show(this, "Loading Rating", "Please wait", false, false);
        try {
            RetroClient_2
                    .getApiService()
                    .ratingList(category,type)
                    .enqueue(new Callback<RatingList>() {
                        @Override
                        public void onResponse(Call<RatingList> call, Response<RatingList> response) {
                            loading.dismiss();
                            if (response.body() != null && "success".equals(response.body().getResult())) {

                                ratingspinlist = new ArrayList<>();

                                // The prompt is inserted into the list returned by getData itself,
                                // so that list must accept add.
                                ratingspinlist = response.body().getData();
                                ratingspinlist.add(0,"Please select rating");

                                ratingspin.setItems(ratingspinlist);

                            } else if(response.body() != null && "notsuccess".equals(response.body().getResult())){

                                // On "notsuccess" the spinner keeps its previous items; only a
                                // null body or another result resets it to the prompt alone.
                                Toast.makeText(ProductSpecActivity.this, "No FeedBackData Found", Toast.LENGTH_SHORT).show();

                            }else {
                                ratingspinlist = new ArrayList<>();
                                ratingspinlist.add(0,"Please select rating");
                                ratingspin.setItems(ratingspinlist);
                                Toast.makeText(ProductSpecActivity.this, "No Ratings Available", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<RatingList> call, Throwable t) {
                            loading.dismiss();
                            Toast.makeText(ProductSpecActivity.this, "No Ratings Available", Toast.LENGTH_SHORT).show();
                        }
                    });
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Voltage counterpart of ratingMethod. A result that is neither "success" nor "notsuccess"
     * only shows a toast and leaves the spinner unchanged.
     */
    public void setSpin(String category){

        loading = ProgressDialog.show(this, "Loading Voltage", "Please wait", false, false);

        try {

            RetroClient_2
                    .getApiService()
                    .voltageList(category)
                    .enqueue(new Callback<VoltageList>() {
                        @Override
                        public void onResponse(Call<VoltageList> call, Response<VoltageList> response) {
                            loading.dismiss();
                            if (response.body() != null && "success".equals(response.body().getResult())) {

                                List<String> strLvList = response.body().getData();

                                // Puts the prompt first, so a reply of N voltages fills the
                                // spinner with N+1 items.
                                strLvList.add(0,"Please select voltage");

                                voltagespin.setItems(strLvList);

                            } else if(response.body() != null && "notsuccess".equals(response.body().getResult())){

                                Toast.makeText(ProductSpecActivity.this, "No FeedBackData Found", Toast.LENGTH_SHORT).show();

                            }else {
                                Toast.makeText(ProductSpecActivity.this, "No Voltage Available", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<VoltageList> call, Throwable t) {
                            loading.dismiss();
                            Toast.makeText(ProductSpecActivity.this, "No Voltage Available", Toast.LENGTH_SHORT).show();
                        }
                    });
        } catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Offline, the user gets an alert and no request is made, so the type list stays empty.
     */
    private void checkInternet(final String category) {


        final Alertbox alertbox = new Alertbox(this);



        NetworkConnection networkConnection = new NetworkConnection(this);
        if (networkConnection.CheckInternet()) {
            searchType(category, alertbox);
        }else {
            alertbox.showNegativebox("No Internet Connection. Please try again");

        }

    }


    /**
     * The response's result field is not checked here: any body whose getData succeeds is shown. A
     * null body throws inside the try, and the user sees "Invalid Response".
     */
    private void searchType(final String category, final Alertbox alertbox) {

        final ProgressDialog progressDialog = new ProgressDialog(ProductSpecActivity.this,
                R.style.Progress);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        RetroClient_2
                .getApiService()
                .typeList(category)
                .enqueue(new Callback<TypeList>() {
                    @Override
                    public void onResponse(Call<TypeList> call, Response<TypeList> response) {

                        try {
                            typespinlist = response.body().getData();
                            // Dismissing after getData keeps the dialog up if that call throws,
                            // but the catch then dismisses it too.
                            progressDialog.dismiss();
                            ProductTypeAdapter adapter = new ProductTypeAdapter(ProductSpecActivity.this,typespinlist,category);
                            listView.setAdapter(adapter);
                        } catch (Exception e) {
                            progressDialog.dismiss();
                            alertbox.showNegativebox("Invalid Response. Please contact Admin");

                        }
                    }

                    @Override
                    public void onFailure(Call<TypeList> call, Throwable t) {
                        progressDialog.dismiss();
                        alertbox.showNegativebox("Invalid Search");
                    }
                });

    }


    /**
     * Unlike ratingMethod and setSpin, this shows no progress dialog. Every path sets a left
     * padding of 30 pixels on the type spinner.
     */
    public void typeMethod(String category){

        try {
            RetroClient_2
                    .getApiService()
                    .typeList(category)
                    .enqueue(new Callback<TypeList>() {
                        @Override
                        public void onResponse(Call<TypeList> call, Response<TypeList> response) {

                            if (response.body() != null && "success".equals(response.body().getResult())) {

                                typespinlist = response.body().getData();

                                // The prompt goes at index 0 of the list that typespinlist now
                                // references, so a reply of N types gives N+1 spinner items.
                                typespinlist.add(0,"Please select type");

                                typespin.setItems(typespinlist);
                                typespin.setPadding(30,0,0,0);

                            } else {
                                // Non-success results reset the spinner to only the prompt, in a new
                                // list, as the old one may be the list view's.
                                typespinlist = new ArrayList<>();
                                typespinlist.add(0,"Please select type");
                                typespin.setItems(typespinlist);
                                typespin.setPadding(30,0,0,0);
                                Toast.makeText(ProductSpecActivity.this, "No Type Available", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<TypeList> call, Throwable t) {
                            typespinlist = new ArrayList<>();
                            typespinlist.add(0,"Please select type");
                            typespin.setItems(typespinlist);
                            typespin.setPadding(30,0,0,0);
                            Toast.makeText(ProductSpecActivity.this, "No Type Available", Toast.LENGTH_SHORT).show();
                        }
                    });
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
