/*
 * Sets up the back, home and cart icons, then reads the user type and code from preferences. It
 * calls getCompletedOrders only when a network is connected. That method shows a blocking progress
 * dialog, chooses one of two Retrofit endpoints, and queues the call. The callback then dismisses
 * the dialog and either fills the list through CompletedAdapter or shows a toast.
 */
package orders;

import RetroClient.RetroClient_2;

import adapter.CompletedAdapter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.fenneren.lucasindianservice.demo.OrderActivity;
import com.fenneren.lucasindianservice.demo.R;

import home.Home_Activity;

import network.NetworkConnection;

import retrofit2.Call;
import retrofit2.Response;

import toast.StyleableToasty;

/**
 * Lists completed orders for the user stored in the "LIS" preferences, as PendingOrders does for
 * pending ones: LISSO and MSR are searched by distributor code, everyone else by dealer code.
 */
public class CompletedOrders extends AppCompatActivity {

    /**
     * Kept as a field because the asynchronous callback sets its adapter after onCreate has
     * returned.
     */
    private ListView completedOrderList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_completed_orders);

        ImageView back = (ImageView) findViewById(R.id.completed_back);
        ImageView home = (ImageView) findViewById(R.id.completed_home);
        ImageView cart = (ImageView) findViewById(R.id.completed_order_table_cart);
        completedOrderList = (ListView) findViewById(R.id.completed_order_list);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // NEW_TASK together with CLEAR_TASK empties the back stack, so pressing back from
                // Home_Activity does not return here.
                startActivity(new Intent(CompletedOrders.this, Home_Activity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });
        cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CompletedOrders.this, OrderActivity.class));
            }
        });

        SharedPreferences myshare = getSharedPreferences("LIS", MODE_PRIVATE);
        // Both values fall back to "1" when the key is missing. Since "1" is neither LISSO nor
        // MSR, such a user is sent to the second endpoint.
        String userType = myshare.getString("UserType", "1");
        String userCode = myshare.getString("UserCode", "1");

        if (new NetworkConnection(this).CheckInternet()) {
            getCompletedOrders(userType, userCode);
        } else {
            // When offline, no request is made and the list stays empty.
            new StyleableToasty(this).showSuccessToast("Please check Your Internet Connection");
        }
    }

    public void getCompletedOrders(String userType, String userCode) {
        // The dialog cannot be cancelled, so the user waits until onResponse, onFailure or the
        // catch block dismisses it; each of those paths calls dismiss.
        final ProgressDialog progressDialog_btn = new ProgressDialog(CompletedOrders.this, R.style.Progress);
        progressDialog_btn.setIndeterminate(true);
        progressDialog_btn.setMessage("Loading...");
        progressDialog_btn.setCancelable(false);
        progressDialog_btn.show();
        try {
            Call<model.orderhistory.CompletedOrders> call = userType.equals("LISSO") || userType.equals("MSR")
                    ? RetroClient_2.getApiService().searchCompletedLMUSer(userCode, userType)
                    : RetroClient_2.getApiService().searchCompletedNonLMUser(userCode, userType);
            call.enqueue(new retrofit2.Callback<model.orderhistory.CompletedOrders>() {
                @Override
                public void onResponse(Call<model.orderhistory.CompletedOrders> call, Response<model.orderhistory.CompletedOrders> response) {
                    progressDialog_btn.dismiss();
                    // Retrofit gives a null body for a non-2xx status. That case, and any result
                    // other than exactly "Success", falls into the "Failed" toast.
                    if (response.body() != null && "Success".equals(response.body().getResult())) {
                        // Each successful run builds a new adapter that replaces any earlier one.
                        completedOrderList.setAdapter(new CompletedAdapter(CompletedOrders.this, response.body().getData()));
                    } else {
                        new StyleableToasty(CompletedOrders.this).showSuccessToast("Failed");
                    }
                }

                @Override
                public void onFailure(Call<model.orderhistory.CompletedOrders> call, Throwable t) {
                    progressDialog_btn.dismiss();
                    new StyleableToasty(CompletedOrders.this).showSuccessToast("Some thing went wrong please try again later");
                }
            });
        } catch (Exception ex) {
            // This is reached only if building or queuing the call throws at once; the callbacks
            // run later and are outside this try.
            progressDialog_btn.dismiss();
            ex.printStackTrace();
            new StyleableToasty(this).showSuccessToast("Server Problem Please try again later");
        }
    }
}
