/*
 * Shows the cart for a single part. The part arrives as the serializable extra "addtoCart" and is
 * given straight to CartAdapter, which backs the list. The cart button opens OrderActivity. "More
 * shopping" restarts ProductCatalogue as the root of a new task, home does the same for
 * Home_Activity, and back simply finishes.
 */
package com.fenneren.lucasindianservice.demo;

import adapter.CartAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import home.Home_Activity;

import java.util.ArrayList;
import java.util.List;

import model.PartModelClass;

public class AddtoCartActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);

        ImageView back = (ImageView)findViewById(R.id.cart_back);
        ImageView home = (ImageView)findViewById(R.id.cart_home);
        ListView listView = (ListView)findViewById(R.id.cart_action_view);
        List<PartModelClass> partList = new ArrayList<>();
        ImageView cart = (ImageView) findViewById(R.id.cart_button);
        ImageView moreShopping = (ImageView)findViewById(R.id.moreshopping);

        cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AddtoCartActivity.this,OrderActivity.class));
            }
        });
        moreShopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the task makes the catalogue the root, so this cart screen and
                // everything before it are removed from the back stack.
                startActivity(new Intent(AddtoCartActivity.this,ProductCatalogue.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });

        // getSerializableExtra yields null when the extra is absent, and that null is passed on to
        // the adapter unchanged. The adapter is given one part object, not a list.
        PartModelClass partModelClass= (PartModelClass) getIntent().getSerializableExtra("addtoCart");
        CartAdapter cartAdapter = new CartAdapter(AddtoCartActivity.this,partModelClass);
        listView.setAdapter(cartAdapter);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same clear-task restart of the home screen as the other screens use.
                Intent intent = new Intent(AddtoCartActivity.this,Home_Activity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
    }
}
