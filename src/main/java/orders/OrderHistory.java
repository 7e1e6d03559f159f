/*
 * A menu screen that loads no data and keeps no state; every control only navigates. Its two
 * layout rows open the pending and the completed order lists, and the toolbar icons go back, go
 * home, or open the cart order screen.
 */
package orders;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenneren.lucasindianservice.demo.OrderActivity;
import com.fenneren.lucasindianservice.demo.R;

import home.Home_Activity;

public class OrderHistory extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_orders);

        ImageView backHistoryOrderBtn = (ImageView) findViewById(R.id.compeleted_order_back);
        ImageView homeHistoryOrderBtn = (ImageView) findViewById(R.id.compeleted_order_home);
        ImageView historyActionBarCartIcon=(ImageView)findViewById(R.id.completed_cart_details);
        LinearLayout pendingOrdersLayout = (LinearLayout) findViewById(R.id.pending_orders);
        LinearLayout completedOrdersLayout = (LinearLayout) findViewById(R.id.completed_order);

//        Back Button on Action Bar
        backHistoryOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

//        Home Button on Action Bar
        homeHistoryOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the whole task before home opens, so this menu and everything beneath it
                // are gone once home shows.
                startActivity(new Intent(OrderHistory.this, Home_Activity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });
        // Opens the order screen on top of this one without flags, so back returns to this menu.
        historyActionBarCartIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(OrderHistory.this,OrderActivity.class));
            }
        });

//        Completed Order button
        completedOrdersLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the list with no extras, so the opened screen has to find the user
                // details itself.
                startActivity(new Intent(OrderHistory.this, CompletedOrders.class));
            }
        });
//        Pending Order button
        pendingOrdersLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extras are passed; PendingOrders reads the user type and code from
                // preferences itself.
                startActivity(new Intent(OrderHistory.this, PendingOrders.class));
            }
        });


    }
}
