/*
 * Lists the signed-in user's pending orders. onCreate reads the user type and code from the "LIS"
 * preferences and, when online, passes them to getPendingOrders. That method chooses one of two
 * endpoints by user type and enqueues it behind a blocking progress dialog. A "Success" result
 * goes to viewAdapter, which binds a fresh adapter to the list; any other outcome closes the
 * dialog and shows a toast. The list field is looked up in onCreate and filled later by the
 * callback.
 */
package orders;

import RetroClient.RetroClient_2;

import adapter.PendingAdapter;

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

import java.util.List;

import model.orderhistory.PendingOrderList;

import network.NetworkConnection;

import retrofit2.Call;
import retrofit2.Response;

import toast.StyleableToasty;

public class PendingOrders extends AppCompatActivity {

    /**
     * Kept as a field because the Retrofit callback, which runs after onCreate returns, binds the
     * adapter to it.
     */
    private ListView pendingOrderList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending_orders);

        ImageView backpendingOrderBtn = (ImageView) findViewById(R.id.pending_back);
        ImageView homependingOrderBtn = (ImageView) findViewById(R.id.pending_home);
        ImageView cartpendingOrderBtn= (ImageView) findViewById(R.id.pending_order_table_cart);
        pendingOrderList = (ListView) findViewById(R.id.pending_order_list);

//        Back Button on Action Bar
        backpendingOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

//        Home Button on Action Bar
        homependingOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(PendingOrders.this, Home_Activity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });
        cartpendingOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PendingOrders.this,OrderActivity.class));
            }
        });

        SharedPreferences myshare = getSharedPreferences("LIS", MODE_PRIVATE);

        // Both keys default to "1" when absent. That type matches neither "LISSO" nor "MSR", so a
        // user with no stored type is sent to the second endpoint with code "1".
        String userType = myshare.getString("UserType", "1");
        String userCode  = myshare.getString("UserCode", "1");

        NetworkConnection networkConnection=new NetworkConnection(this);
        // Checked only once, at creation. An offline start leaves the list empty until the screen
        // is reopened.
        if(networkConnection.CheckInternet()){
            getPendingOrders(userType,userCode);
        }else{
            new StyleableToasty(this).showSuccessToast("Please check Your Internet Connection");
        }

    }

    public void getPendingOrders(String userType, String userCode) {
        // Case-sensitive match on two type strings. Any other value, including the "1" default or
        // "msr" in lower case, takes the else branch. Both branches send the same two arguments in
        // the same order and differ only in the endpoint called.
        if (userType.equals("LISSO") || userType.equals("MSR")) {

            // Cannot be cancelled by back. The screen stays blocked until one callback or the
            // catch block dismisses the dialog.
            final ProgressDialog progressDialog_btn = new ProgressDialog(PendingOrders.this, R.style.Progress);
            progressDialog_btn.setIndeterminate(true);
            progressDialog_btn.setMessage("Loading...");
            progressDialog_btn.setCancelable(false);
            progressDialog_btn.show();
            // Only failures raised while creating or enqueuing the call land in this catch;
            // failures during the request reach onFailure.
            try {
                RetroClient_2.getApiService().searchPendingLMUSer(userCode, userType).enqueue(new retrofit2.Callback<model.orderhistory.PendingOrders>() {
                    @Override
                    public void onResponse(Call<model.orderhistory.PendingOrders> call, Response<model.orderhistory.PendingOrders> response) {
                        progressDialog_btn.dismiss();
                        // Only an exact "Success" fills the list. Any other result, or the null body
                        // of an HTTP error, keeps whatever list was already set and shows "Failed".
                        if (response.body() != null && "Success".equals(response.body().getResult())) {
                            viewAdapter(response.body().getData());
                        } else {
                            new StyleableToasty(PendingOrders.this).showSuccessToast("Failed");
                        }
                    }

                    @Override
                    public void onFailure(Call<model.orderhistory.PendingOrders> call, Throwable t) {
                        // Runs for network errors or a body that cannot be parsed. It closes the
                        // dialog and leaves any list already shown unchanged.
                        progressDialog_btn.dismiss();
                        new StyleableToasty(PendingOrders.this).showSuccessToast("Some thing went wrong please try again later");
                    }
                });

            } catch (Exception ex) {
                progressDialog_btn.dismiss();
                new StyleableToasty(this).showSuccessToast("Server Problem Please try again later");
            }

        } else {


            // Same dialog and callback handling as the branch above; only the endpoint differs.
            final ProgressDialog progressDialog_btn = new ProgressDialog(PendingOrders.this, R.style.Progress);
            progressDialog_btn.setIndeterminate(true);
            progressDialog_btn.setMessage("Loading...");
            progressDialog_btn.setCancelable(false);
            progressDialog_btn.show();
            try {
                RetroClient_2.getApiService().searchPendingNonLMUser(userCode, userType).enqueue(new retrofit2.Callback<model.orderhistory.PendingOrders>() {
                    @Override
                    public void onResponse(Call<model.orderhistory.PendingOrders> call, Response<model.orderhistory.PendingOrders> response) {
                        progressDialog_btn.dismiss();
                        // As in the first branch, only an exact "Success" with a body fills the
                        // list; anything else shows "Failed".
                        if (response.body() != null && "Success".equals(response.body().getResult())) {
                            viewAdapter(response.body().getData());
                        } else {
                            new StyleableToasty(PendingOrders.this).showSuccessToast("Failed");
                        }
                    }

                    @Override
                    public void onFailure(Call<model.orderhistory.PendingOrders> call, Throwable t) {
                        progressDialog_btn.dismiss();
                        new StyleableToasty(PendingOrders.this).showSuccessToast("Some thing went wrong please try again later");
                    }
                });
            } catch (Exception ex) {
                progressDialog_btn.dismiss();
                ex.printStackTrace();
                // This branch also prints the stack trace before showing the toast.
                new StyleableToasty(this).showSuccessToast("Server Problem Please try again later");
            }
        }
    }

    //Pending orders adapter
    public void viewAdapter(List<PendingOrderList> viewDet) {
        // Replaces any adapter set earlier, so the list shows exactly the rows of the latest
        // successful response.
        PendingAdapter pendingAdapter = new PendingAdapter(PendingOrders.this, viewDet);
        pendingOrderList.setAdapter(pendingAdapter);
    }
}
