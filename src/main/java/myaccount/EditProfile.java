/*
 * Shows the signed-in user's profile, read from the private "LIS" shared preferences; nothing on
 * this screen edits it. onCreate fills read-only text views, hides the whole address row when no
 * address is stored, and wires the three toolbar icons. The back icon finishes this activity, the
 * home icon restarts the home screen in a fresh task, and the cart icon opens the order screen on
 * top. OnChangePassword takes a View, so it can be bound as a layout click handler.
 */
package myaccount;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenneren.lucasindianservice.demo.ChangePassword_Activity;
import com.fenneren.lucasindianservice.demo.OrderActivity;
import com.fenneren.lucasindianservice.demo.R;

import home.Home_Activity;

public class EditProfile extends AppCompatActivity {
    /**
     * Holds the "LIS" preferences, the source of every user field shown here; only onCreate reads
     * it.
     */
    private SharedPreferences myshare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);

        //widget initialization
        ImageView accountBack=(ImageView)findViewById(R.id.account_back);
        ImageView accountHome=(ImageView)findViewById(R.id.account_home);
        ImageView cart=(ImageView)findViewById(R.id.account_cart_view);
        TextView userName = (TextView) findViewById(R.id.view_profile_name);
        TextView dlrCode = (TextView) findViewById(R.id.view_profile_dlr_code);
        TextView userType = (TextView) findViewById(R.id.view_profile_user_type);
        TextView mobileNoText = (TextView) findViewById(R.id.view_profile_mobile_no);
        TextView address = (TextView) findViewById(R.id.view_profile_address);
        TextView addressText=(TextView)findViewById(R.id.address_text);
        TextView colonFive=(TextView)findViewById(R.id.colon_five);

        //pref and get from pref
        myshare = getSharedPreferences("LIS", MODE_PRIVATE);
        // Each missing key falls back to a visible placeholder, except UserType, whose empty
        // default leaves its view blank.
        String username = myshare.getString("UserName", "No Name");
        String dlrcode = myshare.getString("UserCode", "No Dlr Code");
        String usertype = myshare.getString("UserType", "");
        String mobileNo = myshare.getString("Mobile","No mobileNo");
        String userAddress = myshare.getString("UserAddress", "No Address");

        //set values to views
        userName.setText(username);
        dlrCode.setText(dlrcode);
        userType.setText(usertype);
        mobileNoText.setText(mobileNo);

        // A missing key yields "No Address", and a stored empty string is also caught. In both
        // cases the value, its label and its colon are hidden together, so no half-empty row
        // shows.
        if (userAddress.equals("No Address") ||  TextUtils.isEmpty(userAddress) || userAddress.equals("")) {
            address.setVisibility(View.GONE);
            addressText.setVisibility(View.GONE);
            colonFive.setVisibility(View.GONE);
        }
        else
            address.setText(userAddress);

        //Back Button on Action Bar
        accountBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //Home Button on Action Bar
        accountHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // NEW_TASK with CLEAR_TASK removes every activity in the current task, this one
                // included, so pressing back from home does not return here.
                startActivity(new Intent(EditProfile.this, Home_Activity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });
        //Cart view details
        cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(EditProfile.this,OrderActivity.class));
            }
        });


    }

    //Go to the change password screen
    public void OnChangePassword(View view) {
        // Sends "from" set to "home" as an extra, and the password screen opens on top of this
        // one.
        startActivity(new Intent(EditProfile.this, ChangePassword_Activity.class).putExtra("from", "home"));
    }
}
