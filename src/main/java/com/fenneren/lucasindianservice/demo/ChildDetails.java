/*
 * Shows the child parts of a part in a ListView through ServiceAdapter. The caller passes the list
 * as a Serializable List of ChildPartsList under the "Partnumber" extra. The header icons go back,
 * return to Home, or open OrderActivity.
 */
package com.fenneren.lucasindianservice.demo;

import adapter.ServiceAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import home.Home_Activity;

import java.util.List;

import model.PartSearch.ChildPartsList;

/**
 * Lists the child parts of a part, handed over as a List of ChildPartsList in the "Partnumber"
 * extra. Tapping a part number opens PartDetails.
 */
public class ChildDetails extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_details);
        ImageView back = (ImageView) findViewById(R.id.child_back);
        ImageView home = (ImageView) findViewById(R.id.child_home);
        ImageView cart = (ImageView) findViewById(R.id.child_cart);
        ListView list = (ListView) findViewById(R.id.child_list);
        // An unchecked cast, so the extra must be a Serializable List of ChildPartsList such as an
        // ArrayList. With no extra this is null, and null is what ServiceAdapter receives.
        List<ChildPartsList> childParts = (List<ChildPartsList>) getIntent().getSerializableExtra("Partnumber");

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the task makes Home the only screen left, so Back from Home does not
                // come back here.
                startActivity(new Intent(ChildDetails.this, Home_Activity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });
        cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order screen opens on top of this one, so Back returns here.
                startActivity(new Intent(ChildDetails.this, OrderActivity.class));
            }
        });

        list.setAdapter(new ServiceAdapter(ChildDetails.this, childParts));
    }
}
