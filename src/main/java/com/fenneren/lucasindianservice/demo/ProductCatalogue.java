/*
 * Runs the catalogue screen. Its buttons lead to brand, product and application searches, a
 * free-text search, and two lookup dialogs for part and service numbers. Each dialog fetches a
 * number list through Retrofit to fill an AutoCompleteTextView, and its submit button hands the
 * field to getPartType. getPartType asks the server to classify the typed number and uses the
 * result string to open ChildDetails, ServiceDetails or PartDetails; a "ServiceSuccess" answer
 * needs a second request before that choice is made. Each request shows a progress dialog, and
 * every callback path dismisses it.
 */
package com.fenneren.lucasindianservice.demo;

import ApiInterface.CategoryAPI;

import RetroClient.RetroClient_2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.Toast;

import api.models.overallsearch.OverallSearchData;

import home.Home_Activity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import model.FullUnitNoList;
import model.PartNoList;
import model.PartSearch.ChildParts;
import model.PartSearch.ChildPartsList;
import model.PartSearch.ServiceParts;
import model.PartSearch.ServicePartsList;

import network.NetworkConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import toast.StyleableToasty;

public class ProductCatalogue extends AppCompatActivity {
    private List<OverallSearchData> data;
    private SearchView overallsearch;
    private Button search;
    private static final String TAG = "ProductCatalogue";
    private AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_catalogue);
        ImageView back = (ImageView) findViewById(R.id.product_back);
        ImageView home = (ImageView) findViewById(R.id.product_home);
        ImageView cart = findViewById(R.id.product_cart_view);
        Button search = (Button) findViewById(R.id.search);
        overallsearch = (SearchView) findViewById(R.id.overallsearch);
        data = new ArrayList<>();
        // Submitting from the keyboard and tapping the search button both open OverallSearch, with
        // the current text in the "searchtext" extra.
        overallsearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                ((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(ProductCatalogue.this.overallsearch.getWindowToken(), 0);

                Intent intent = new Intent(getApplicationContext(), OverallSearch.class);
                intent.putExtra("searchtext", newText);
                startActivity(intent);
                // Returning false lets the SearchView also run its default submit action after the
                // new screen has been started.
                return false;
            }

            @Override
            public boolean onQueryTextChange(final String newText) {
                // The click listener is replaced on every text change so that it captures the
                // latest text. A tap therefore always sends what is typed at that moment.
                search.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getApplicationContext(), OverallSearch.class);
                        intent.putExtra("searchtext", newText);
                        startActivity(intent);
                    }
                });
                // Clearing the field hides the search button and the keyboard, and any non-empty
                // text shows the button again. For example, typing "a" makes the button visible
                // and deleting it hides the button.
                if(newText.length()==0)
                {
                    search.setVisibility(View.GONE);
                    ((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(ProductCatalogue.this.overallsearch.getWindowToken(), 0);
                }
                else
                {
                    search.setVisibility(View.VISIBLE);
                }
                return false;
            }

        });
        cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(ProductCatalogue.this,OrderActivity.class);
                startActivity(i);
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
                Intent i = new Intent(ProductCatalogue.this, Home_Activity.class);
                // NEW_TASK together with CLEAR_TASK empties the back stack, so Home_Activity
                // becomes the only screen and pressing back cannot return here.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });

    }


    /**
     * Opens BrandSearch at once, with no connectivity check, unlike onProductClick and
     * onApplicationClick.
     */
    public void onBrand(View view) {
        Intent i = new Intent(getApplicationContext(), BrandSearch.class);
        startActivity(i);
    }

    /**
     * Checks connectivity, shows the part-number dialog and, behind a blocking loading dialog,
     * fetches every part number for autocomplete. The dialog stays open even if that fetch fails,
     * so a number can still be typed by hand.
     */
    public void onPartClick(View view) {
        NetworkConnection net = new NetworkConnection(getApplicationContext());
        if (net.CheckInternet()) {
            AlertDialog.Builder mBuilder = new AlertDialog.Builder(ProductCatalogue.this);
            AlertDialog alertDialog = mBuilder.create();
            View mView = getLayoutInflater().inflate(R.layout.activity_part_search, null);
            alertDialog.setView(mView);
            alertDialog.show();
            // The dialog is not cancelable, so the user waits for the list request. The success,
            // error-status, exception and failure paths below all dismiss it.
            ProgressDialog loading = ProgressDialog.show(this, getString(R.string.app_name),
                    "Loading...", false, false);
            Button back = mView.findViewById(R.id.part_cancel);
            Button submit = (Button) mView.findViewById(R.id.part_submit);
            AutoCompleteTextView partno = (AutoCompleteTextView) mView.findViewById(R.id.part_no);
            CategoryAPI api = RetroClient_2.getApiService();
            Call<PartNoList> call = api.partNumberlist();
            call.enqueue(new Callback<PartNoList>() {
                @Override
                public void onResponse(Call<PartNoList> call, Response<PartNoList> response) {
                    try {
                        if (response.isSuccessful()) {
                            // The raw list is made unique through a HashSet, its null entry is
                            // removed and the rest is sorted. For example, [B2, A1, null, A1]
                            // becomes [A1, B2].
                            List l = response.body().getData();
                            Set<String> s = new HashSet<>(l);
                            List<String> list = new ArrayList<>(s);
                            // A HashSet holds at most one null, so a single remove clears it
                            // before Collections.sort compares the elements.
                            list.remove(null);
                            Collections.sort(list);
                            loading.dismiss();
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(ProductCatalogue.this, android.R.layout.simple_list_item_1, list);
                            partno.setAdapter(adapter);
                            // AutoCompleteTextView raises a threshold of 0 or less to 1, so
                            // suggestions appear from the first typed character.
                            partno.setThreshold(0);
                        } else {
                            loading.dismiss();
                            Toast.makeText(ProductCatalogue.this, "No Record Found", Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                        // Any exception lands here and still closes the loading dialog, for
                        // example a null body on a successful status.
                        loading.dismiss();
                        Toast.makeText(ProductCatalogue.this, "Error Occured. Please try again", Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<PartNoList> call, Throwable t) {
                    loading.dismiss();
                    Toast.makeText(ProductCatalogue.this, "No Record Found", Toast.LENGTH_SHORT).show();
                }
            });

            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String part_number = partno.getText().toString();
                    // An empty field gets an inline error and no request. A non-empty one has
                    // connectivity checked again at submit time before the lookup runs.
                    if (!TextUtils.isEmpty(part_number)) {
                        NetworkConnection net = new NetworkConnection(ProductCatalogue.this);
                        if (net.CheckInternet()) {
                            // The part dialog stays open while getPartType runs, unlike the
                            // service dialog, which dismisses itself right after submitting.
                            getPartType(partno);
                        } else {
                            new StyleableToasty(ProductCatalogue.this)
                                    .showSuccessToast("Please Check Your Internet Connection");
                        }
                    } else {
                        partno.setError("Please Enter Part Number");
                    }
                }
            });
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes only the part dialog. A list request still in flight keeps running,
                    // and its callback still dismisses the loading dialog.
                    alertDialog.dismiss();
                }
            });
        } else {
            Toast.makeText(this, "Please check your network connection and try again!",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same dialog flow as onPartClick, but for service parts, using the full-unit list. Submitting
     * looks the typed number up through getPartType.
     */
    public void onService(View view) {
        NetworkConnection net = new NetworkConnection(getApplicationContext());
        if (net.CheckInternet()) {
            AlertDialog.Builder mBuilder = new AlertDialog.Builder(ProductCatalogue.this);
            AlertDialog alertDialog = mBuilder.create();
            View mView = getLayoutInflater().inflate(R.layout.activity_service_search, null);
            alertDialog.setView(mView);
            alertDialog.show();
            // This dialog is dismissed as the first step of onResponse, so it closes even if
            // handling the body throws.
            ProgressDialog loading = ProgressDialog.show(this, getString(R.string.app_name),
                    "Saving...", false, false);
            Button back = mView.findViewById(R.id.service_search_back);
            Button submit = (Button) mView.findViewById(R.id.service_search_submit);
            AutoCompleteTextView part = (AutoCompleteTextView) mView.findViewById(R.id.autocomplete_search_text);
            CategoryAPI api = RetroClient_2.getApiService();
            Call<FullUnitNoList> call = api.fullUnitList();
            call.enqueue(new Callback<FullUnitNoList>() {
                @Override
                public void onResponse(Call<FullUnitNoList> call, Response<FullUnitNoList> response) {
                    loading.dismiss();
                    try {
                        if (response.isSuccessful()) {
                            // Unlike the part list, the full-unit list is sorted as received,
                            // without removing duplicates or nulls.
                            List list = response.body().getData();
                            Collections.sort(list);
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(ProductCatalogue.this, android.R.layout.simple_list_item_1, list);
                            part.setAdapter(adapter);
                            part.setThreshold(0);
                        } else {
                            Toast.makeText(ProductCatalogue.this, "No Record Found", Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(ProductCatalogue.this, "Error Occured Please try again later", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<FullUnitNoList> call, Throwable t) {
                    loading.dismiss();
                    Toast.makeText(ProductCatalogue.this, "No Record Found", Toast.LENGTH_SHORT).show();
                }
            });

            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String part_number = part.getText().toString();
                    // Unlike the part dialog, submitting here does not check connectivity again.
                    if (!TextUtils.isEmpty(part_number)) {
                        // getPartType reads the field's text when it is called, so dismissing the
                        // dialog right after it does not affect the lookup.
                        getPartType(part);
                        alertDialog.dismiss();
                    } else {
                        part.setError("Please Enter Part Number");
                    }
                }
            });
        }
        else {
            new StyleableToasty(this).showSuccessToast("Please Check Your Internet Connection");
        }
    }

    /**
     * Opens ProductSearch only when NetworkConnection reports a connection. Otherwise a toast asks
     * the user to check the connection.
     */
    public void onProductClick(View view) {
        NetworkConnection net = new NetworkConnection(getApplicationContext());
        if (net.CheckInternet()) {
            Intent i = new Intent(ProductCatalogue.this, ProductSearch.class);
            startActivity(i);
        } else {
            new StyleableToasty(this).showSuccessToast("Please Check Your Internet Connection");
        }
    }

    /**
     * Same gate as onProductClick, but the destination is SegmentsList.
     */
    public void onApplicationClick(View view) {
        NetworkConnection net = new NetworkConnection(getApplicationContext());
        if (net.CheckInternet()) {
            Intent i = new Intent(ProductCatalogue.this, SegmentsList.class);
            startActivity(i);
        } else {
            new StyleableToasty(this).showSuccessToast("Please Check Your Internet Connection");
        }
    }

    /**
     * Sends the typed number to newChildPartSearch and routes on the result string. "Childsuccess"
     * passes the child-part list to ChildDetails, and "Univercelsuccess" or "success" passes the
     * raw number to PartDetails. "ServiceSuccess" starts a second search, and anything else,
     * including a null body, shows "Invalid Search".
     */
    public void getPartType(AutoCompleteTextView part) {
        ProgressDialog progressDialog = new ProgressDialog(ProductCatalogue.this, R.style.Progress);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        CategoryAPI api = RetroClient_2.getApiService();
        // The number is read once and held final, so both nested callbacks use the text as it was
        // at submit time even if the field changes meanwhile.
        final String Partno = part.getText().toString();

        Call<ChildParts> call = api.newChildPartSearch(Partno);
        call.enqueue(new Callback<ChildParts>() {
            @Override
            public void onResponse(Call<ChildParts> call, Response<ChildParts> response) {

                // Every branch checks the body for null itself, so an error status with no body
                // falls through to the final else.
                if (response.body() != null && "Childsuccess".equals(response.body().getResult())) {
                    progressDialog.dismiss();
                    List<ChildPartsList> object = response.body().getData();
                    Intent i = new Intent(ProductCatalogue.this, ChildDetails.class);
                    // The list goes in as a Serializable extra, so the list object and its
                    // ChildPartsList items must be serializable for the Intent to be delivered.
                    i.putExtra("Partnumber", (Serializable) object);
                    startActivity(i);


                } else if (response.body() != null && "ServiceSuccess".equals(response.body().getResult())) {
                    // Service parts need a second lookup to get their details
                    CategoryAPI api = RetroClient_2.getApiService();
                    // The progress dialog stays open across both requests and is dismissed only in
                    // this inner callback.
                    Call<ServiceParts> call2 = api.newServicePartSearch(Partno);
                    call2.enqueue(new Callback<ServiceParts>() {
                        @Override
                        public void onResponse(Call<ServiceParts> call2, Response<ServiceParts> response) {

                            // The second answer is routed again. "ServiceSuccess" sends the
                            // service-part list to ServiceDetails, "success" falls back to
                            // PartDetails with the raw number, and anything else shows "Invalid
                            // Search".
                            if (response.body() != null && "ServiceSuccess".equals(response.body().getResult())) {
                                progressDialog.dismiss();
                                List<ServicePartsList> object = response.body().getData();
                                Intent i = new Intent(ProductCatalogue.this, ServiceDetails.class);
                                i.putExtra("Partnumber", (Serializable) object);
                                startActivity(i);


                            } else if (response.body() != null && "success".equals(response.body().getResult())) {
                                progressDialog.dismiss();
                                Intent i = new Intent(ProductCatalogue.this, PartDetails.class);
                                i.putExtra("Partnumber", Partno);
                                startActivity(i);
                            } else {
                                progressDialog.dismiss();
                                Toast.makeText(getApplicationContext(), "Invalid Search", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<ServiceParts> call, Throwable t) {
                            progressDialog.dismiss();
                            Log.d("Tag", "onFailure: ");
                            Toast.makeText(getApplicationContext(), "Invalid Search", Toast.LENGTH_SHORT).show();

                        }

                    });
                } else if (response.body() != null && "Univercelsuccess".equals(response.body().getResult())) {
                    progressDialog.dismiss();
                    Intent i = new Intent(ProductCatalogue.this, PartDetails.class);
                    i.putExtra("Partnumber", Partno);
                    startActivity(i);


                } else if (response.body() != null && "success".equals(response.body().getResult())) {
                    progressDialog.dismiss();
                    Intent i = new Intent(ProductCatalogue.this, PartDetails.class);
                    i.putExtra("Partnumber", Partno);
                    startActivity(i);
                } else {
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "Invalid Search", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ChildParts> call, Throwable t) {
                // A failed call closes the dialog and asks the user to try again.
                try {
                    // The catch makes sure the toast is still shown even if dismissing the dialog
                    // throws.
                    progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "Please try again later", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Please try again later", Toast.LENGTH_SHORT).show();
                }
            }

        });
    }

}
