/*
 * Shows the catalogue's segments as a grid of names with images and opens the segment detail
 * screen for the one tapped. onCreate checks connectivity first and only then requests the segment
 * list; when offline a toast appears and the grid stays empty. getSegmentView copies each returned
 * entry into two parallel lists, one of names and one of images, kept index-aligned, and gives
 * both to the adapter. The click handler relies on that alignment to pass the tapped segment's
 * name on as the "segment" extra.
 */
package com.fenneren.lucasindianservice.demo;

import RetroClient.RetroClient_2;

import adapter.SegmentAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import home.Home_Activity;

import java.util.ArrayList;

import model.segment.SegmentSearch;
import model.segment.SegmentSearchList;

import network.NetworkConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SegmentsList extends AppCompatActivity {

    /**
     * Filled in parallel, so index i of each list comes from the same response entry; segmentlist
     * stays null until a successful response.
     */
    private ArrayList<String> imagelist,segmentlist;
    private GridView segmentListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_segments_list);
        ImageView back,home,cart;
        back = (ImageView)findViewById(R.id.segment_back);
        home =(ImageView)findViewById(R.id.segment_home);
        cart = (ImageView)findViewById(R.id.segment_cart_details);

        segmentListView = (GridView)findViewById(R.id.segment_list);

        if (new NetworkConnection(SegmentsList.this).CheckInternet()) {
            getSegmentView();
        } else {
            Toast.makeText(getApplicationContext(), "Check  your Network Connection", Toast.LENGTH_SHORT).show();
        }

        segmentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Example: with segments [A, B, C], tapping position 1 starts SegmentsDetailsTwo
                // with segment set to B.
                startActivity(new Intent(getApplicationContext(),SegmentsDetailsTwo.class).putExtra("segment",segmentlist.get(position)));
            }
        });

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
                // These flags clear the back stack so Home is left as the only activity.
                startActivity(new Intent(SegmentsList.this, Home_Activity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });

        /**
         * on Click Listener Method for the Order Cart
         */
        cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SegmentsList.this,OrderActivity.class));

            }
        });
    }

    public void getSegmentView() {
        try {
            RetroClient_2.getApiService().segmentList().enqueue(new Callback<SegmentSearch>() {
                @Override
                public void onResponse(Call<SegmentSearch> call, Response<SegmentSearch> response) {
                    // This screen matches a capitalized "Success", unlike the lowercase check in
                    // SegmentsDetailsTwo; a null body or any other result only shows a toast and
                    // does not set an adapter.
                    if (response.body() != null && "Success".equals(response.body().getResult())) {
                        segmentlist = new ArrayList<String>();
                        imagelist = new ArrayList<String>();

                        // Both lists are rebuilt from scratch on each successful response, so
                        // entries never pile up across calls.
                        for (int i = 0; i < response.body().getData().size(); i++) {

                            segmentlist.add(response.body().getData().get(i).getSegmentName());
                            imagelist.add(response.body().getData().get(i).getSegmentImage());

                        }

                        SegmentAdapter adapter = new SegmentAdapter(getApplicationContext(), segmentlist, imagelist);
                        segmentListView.setAdapter(adapter);

                    } else {
                        Toast.makeText(getApplicationContext(), "FeedBackData Not Success", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<SegmentSearch> call, Throwable t) {
                    // Network or parsing failures end here with a toast, and the request is not
                    // retried.
                    Toast.makeText(getApplicationContext(), "Failed to reach the server", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }

    }
}
