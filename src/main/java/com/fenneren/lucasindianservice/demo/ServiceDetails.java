/*
 * Displays a list of service parts passed in by the calling screen, and holds request logic for
 * looking up a full unit by part number. onCreate unpacks the serialized list from the
 * "Partnumber" extra, wires the navigation icons, then binds the list to a ListView through
 * getService whatever the connectivity. getpartdetails queries fullUnitSearch with partNumber and
 * branches on the result string: "success" closes the spinner, "ServiceSuccess" chains into
 * getServiceParts, and anything else shows a "No Parts Available" dialog. The failure dialogs of
 * both requests share one layout, and its OK button opens ProductCatalogue.
 */
package com.fenneren.lucasindianservice.demo;

import RetroClient.RetroClient_2;

import adapter.ServiceAdapterTwo;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import home.Home_Activity;

import java.util.List;

import model.FullUnitSearch;
import model.PartSearch.ServicePartsList;
import model.SearchFullUnit;

import network.NetworkConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServiceDetails extends AppCompatActivity {

    private ListView list;
    /**
     * getService hands this same list object to the adapter, so changes made to it here show up in
     * the ListView.
     */
    private List<ServicePartsList> servicePartsList;
    /**
     * Query argument for both fullUnitSearch and searchFullUnit.
     */
    private String partNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_details);

        ImageView back, home, cart;

        // The key "Partnumber" carries the whole parts list, not a single number; the caller must
        // put a List of ServicePartsList under it for this cast and the next line to succeed.
        servicePartsList = (List<ServicePartsList>) getIntent().getSerializableExtra("Partnumber");
        // List.remove(Object) drops only the first null, so [p1, null, p2, null] becomes [p1, p2,
        // null].
        servicePartsList.remove(null);

        back = (ImageView) findViewById(R.id.service_back);
        home = (ImageView) findViewById(R.id.service_home);
        cart = (ImageView) findViewById(R.id.service_cart_details);

        list = (ListView) findViewById(R.id.service_list);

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
                startActivity(new Intent(ServiceDetails.this, Home_Activity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });

        /**
         * on Click Listener Method for the Order Cart
         */
        cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ServiceDetails.this, OrderActivity.class));

            }
        });

        // This runs after all listeners are set. The list passed in is displayed online and offline.
        checkInternet();

    }

    /**
     * The data is already local, so the list shows offline too, after the toast.
     */
    private void checkInternet() {
        if (new NetworkConnection(ServiceDetails.this).CheckInternet()) {
            getService();
        } else {
            Toast.makeText(ServiceDetails.this, "Please check your network connection and try again!", Toast.LENGTH_SHORT).show();
            getService();
        }
    }

    private void getpartdetails() {
        // The spinner cannot be cancelled by the user, so it stays up until a callback dismisses
        // it.
        final ProgressDialog progressDialog = new ProgressDialog(this, R.style.Progress);

        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        try {

            RetroClient_2.getApiService().fullUnitSearch(partNumber).enqueue(new Callback<FullUnitSearch>() {
                @Override
                public void onResponse(Call<FullUnitSearch> call, Response<FullUnitSearch> response) {

                    // Matches are exact and case-sensitive; "ServiceSuccess" is a separate outcome
                    // that starts the second lookup in getServiceParts instead of ending here.
                    if (response.body().getResult().equals("success")) {
                        progressDialog.dismiss();
                        response.body().getData();
                    } else if (response.body().getResult().equals("ServiceSuccess")) {
                        progressDialog.dismiss();
                        getServiceParts();

                    } else {
                        // A fresh dialog is built each time from a custom layout, and its OK
                        // button opens ProductCatalogue before closing the dialog.
                        final AlertDialog alertDialog = new AlertDialog.Builder(ServiceDetails.this).create();
                        View mView = getLayoutInflater().inflate(R.layout.empty_part_alert, null);
                        alertDialog.setView(mView);
                        Button done = (Button) mView.findViewById(R.id.ok);
                        TextView text = (TextView) mView.findViewById(R.id.msg);
                        text.setText("No Parts Available");
                        done.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                startActivity(new Intent(ServiceDetails.this, ProductCatalogue.class));
                                alertDialog.dismiss();
                            }
                        });

                        alertDialog.show();
                        progressDialog.dismiss();
                        Toast.makeText(ServiceDetails.this, "No Record Found", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<FullUnitSearch> call, Throwable t) {

                    // On transport or parsing failure this shows the same dialog layout as the
                    // no-parts case, with a generic message and a long toast.
                    final AlertDialog alertDialog = new AlertDialog.Builder(ServiceDetails.this).create();
                    View mView = getLayoutInflater().inflate(R.layout.empty_part_alert, null);
                    alertDialog.setView(mView);
                    Button done = (Button) mView.findViewById(R.id.ok);
                    TextView text = (TextView) mView.findViewById(R.id.msg);
                    text.setText("Something went Wrong !");
                    done.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            startActivity(new Intent(ServiceDetails.this, ProductCatalogue.class));
                            alertDialog.dismiss();
                        }
                    });

                    alertDialog.show();

                    Toast.makeText(getApplicationContext(), "Something went Wrong", Toast.LENGTH_LONG).show();

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getServiceParts() {
        // Second-stage lookup, reached from getpartdetails when the first response reports
        // "ServiceSuccess"; it shows no spinner of its own.
        RetroClient_2.getApiService().searchFullUnit(partNumber).enqueue(new Callback<SearchFullUnit>() {
            @Override
            public void onResponse(Call<SearchFullUnit> call, Response<SearchFullUnit> response) {
                // Only a "ServiceSuccess" result is acted on, and any other result gives no
                // feedback.
                if (response.body().getResult().equals("ServiceSuccess")) {

                    response.body().getData();
                }
            }

            @Override
            public void onFailure(Call<SearchFullUnit> call, Throwable t) {
                final AlertDialog alertDialog = new AlertDialog.Builder(ServiceDetails.this).create();
                View mView = getLayoutInflater().inflate(R.layout.empty_part_alert, null);
                alertDialog.setView(mView);
                Button done = (Button) mView.findViewById(R.id.ok);
                TextView text = (TextView) mView.findViewById(R.id.msg);
                text.setText("Something went Wrong !");
                done.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        startActivity(new Intent(ServiceDetails.this, ProductCatalogue.class));
                        alertDialog.dismiss();
                    }
                });

                alertDialog.show();

                Toast.makeText(getApplicationContext(), "Something went Wrong", Toast.LENGTH_LONG).show();

            }
        });
    }


    /**
     * Makes no request; it builds a new adapter over servicePartsList each time and replaces
     * whatever the ListView held.
     */
    public void getService() {
        ServiceAdapterTwo serviceAdapterTwo = new ServiceAdapterTwo(ServiceDetails.this, servicePartsList);
        list.setAdapter(serviceAdapterTwo);

    }

}
