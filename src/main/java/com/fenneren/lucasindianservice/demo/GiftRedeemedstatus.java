package com.fenneren.lucasindianservice.demo;

import adapter.GiftStatusAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import home.Home_Activity;

/**
 * Shows the result of each redeemed gift (the "list" extra from RedeemPoints). OK or Back goes to
 * Home, because RedeemPoints cleared the task before starting this screen.
 */
public class GiftRedeemedstatus extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.giftstatusalert);

        ListView listgiftresponse = (ListView) findViewById(R.id.listgiftresponse);
        Button ok = (Button) findViewById(R.id.okgift);
        listgiftresponse.setAdapter(new GiftStatusAdapter(this, getIntent().getSerializableExtra("list")));

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent mainIntent = new Intent(getApplicationContext(), Home_Activity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mainIntent);
    }
}
