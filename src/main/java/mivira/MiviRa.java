/*
 * Gift catalogue menu that routes the stored user to the redeem or history screen. Both buttons
 * read "UserType" from the "LIS" preferences at click time, so a value stored after this screen
 * opened still takes effect. Retailer and Miravo users go on with their code and mobile number as
 * extras. Any other value goes to GetUserDetails, including a missing key, which reads as the
 * empty string. Back finishes this screen, and home restarts Home_Activity in a cleared task.
 */
package mivira;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.fenneren.lucasindianservice.demo.R;

import home.Home_Activity;

public class MiviRa extends AppCompatActivity {

    SharedPreferences myShare;
    SharedPreferences.Editor editor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_catalogue);

        // The same "LIS" file is read by RedeemPoints, so the key names
        // must match there.
        myShare = getSharedPreferences("LIS", MODE_PRIVATE);

        ImageView back = (ImageView) findViewById(R.id.gift_back);
        ImageView home = (ImageView) findViewById(R.id.gift_home);

        Button redeem = (Button) findViewById(R.id.gift_redeem);
        Button giftHistory = (Button) findViewById(R.id.gift_history);


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MiviRa.this, Home_Activity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });

        redeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mobile number is stored under the preference key "Mobile", not "MobileNo"; a
                // missing key gives "".
                String userTyoe = myShare.getString("UserType","");
               if(userTyoe.equals("Retailer") || userTyoe.equals("Miravo")) {
                    // RedeemPoints reads its "UserType", "UserCode" and "MobileNo" from intent
                    // extras, filled here from these preferences as Home fills them.
                    startActivity(new Intent(MiviRa.this, RedeemPoints.class).putExtra("UserType", userTyoe)
                            .putExtra("MobileNo", myShare.getString("Mobile", "")).putExtra("UserCode", myShare.getString("UserCode", "")));
               }else {
                   // Reached for an empty or unrecognised type; no extras are passed.
                   startActivity(new Intent(MiviRa.this, GetUserDetails.class));
               }
            }
        });

        giftHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same gate as redeem: only the exact values "Retailer" and "Miravo" reach the
                // history screen.
                String userTyoe = myShare.getString("UserType","");
                if(userTyoe.equals("Retailer") || userTyoe.equals("Miravo")) {
                    // These extra keys are lower camel case ("userType", "mobileNo", "userCode")
                    // because GiftsHistory reads them that way. RedeemPoints expects the
                    // capitalised forms above.
                    startActivity(new Intent(MiviRa.this, GiftsHistory.class).putExtra("userType", userTyoe)
                            .putExtra("mobileNo", myShare.getString("Mobile", "")).putExtra("userCode", myShare.getString("UserCode", "")));
                }else {
                    // Same fallback as redeem, again with no extras.
                    startActivity(new Intent(MiviRa.this, GetUserDetails.class));
                }
            }
        });

    }
}
