/*
 * Activity over the activity_get_user_details layout with two image buttons. Back closes only this
 * screen. Home starts Home_Activity in a fresh task that clears every activity beneath it.
 */
package mivira;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.fenneren.lucasindianservice.demo.R;

import home.Home_Activity;

/**
 * Screen shown from the gift catalogue when the stored user type is neither Retailer nor Miravo.
 * It offers only back and home.
 */
public class GetUserDetails extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_user_details);


        ImageView back = (ImageView) findViewById(R.id.user_detail_back);
        ImageView home = (ImageView) findViewById(R.id.user_detail_home);



        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NEW_TASK with CLEAR_TASK empties the task before Home_Activity starts, so
                // pressing back on the home screen cannot return here.
                startActivity(new Intent(GetUserDetails.this, Home_Activity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });
    }
}
