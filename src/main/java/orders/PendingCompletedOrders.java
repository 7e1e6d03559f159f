/*
 * Shows the line items of one order. The launching intent gives an "orderType" string for the
 * title and an "orderNumber" for the lookup. When online, onCreate calls getViewMoreDetails, which
 * enqueues the viewMore request behind a blocking progress dialog. On a "Success" result the
 * callback passes the returned rows to viewMoreAdapter, which binds them to the list view. Every
 * other path closes the dialog and shows a toast, and no adapter is set, so the list stays empty.
 */
package orders;

import RetroClient.RetroClient_2;

import adapter.ViewMoreAdapter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenneren.lucasindianservice.demo.OrderActivity;
import com.fenneren.lucasindianservice.demo.R;

import home.Home_Activity;

import java.util.List;

import model.orderhistory.PendingCompletedOrderList;

import network.NetworkConnection;

import retrofit2.Call;
import retrofit2.Response;

import toast.StyleableToasty;

public class PendingCompletedOrders extends AppCompatActivity {
    /**
     * Assigned in onCreate before the request is sent, because the asynchronous callback binds its
     * adapter through this field.
     */
    private ListView viewMoreOrderList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending_completed_orders);

        //widget initialization
        TextView penComTitle = (TextView) findViewById(R.id.pen_com_slide);
        ImageView penCompCart=(ImageView)findViewById(R.id.pen_comp_order_table_cart);
        ImageView penComHome=(ImageView)findViewById(R.id.pen_comp_home);
        ImageView penComBack=(ImageView)findViewById(R.id.pen_com_back);
        viewMoreOrderList = (ListView) findViewById(R.id.view_more_order_list);

//        Home button
        penComHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(PendingCompletedOrders.this, Home_Activity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });

//        Cart View of Completed And Pending
        penCompCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PendingCompletedOrders.this,OrderActivity.class));
            }
        });

        penComBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //pending or completed
        String status = getIntent().getStringExtra("orderType");
        // Defaults to 0 when the extra is missing, and the request is still sent with that number.
        Long orderNo = getIntent().getLongExtra("orderNumber", 0);

        // Only the exact string "Pending" gives the pending title. Any other value, including
        // "pending" in lower case, shows "Completed Orders".
        if (status.equals("Pending"))
            penComTitle.setText("Pending Orders");
        else
            penComTitle.setText("Completed Orders");

        NetworkConnection networkConnection = new NetworkConnection(this);
        // When offline, no request is made and nothing retries later, so the list stays empty
        // until the screen is opened again.
        if (networkConnection.CheckInternet())
            getViewMoreDetails(orderNo);
        else
            new StyleableToasty(this).showSuccessToast("Please check Your Internet Connection");

    }

    public void getViewMoreDetails(long orderNo) {
        // Cannot be cancelled, so the screen stays blocked until onResponse, onFailure or the
        // catch below dismisses it.
        final ProgressDialog progressDialog_btn = new ProgressDialog(PendingCompletedOrders.this, R.style.Progress);
        progressDialog_btn.setIndeterminate(true);
        progressDialog_btn.setMessage("Loading...");
        progressDialog_btn.setCancelable(false);
        progressDialog_btn.show();

        // Only errors thrown while building or enqueuing the call reach this catch. Network and
        // parsing errors arrive later through onFailure.
        try {
            RetroClient_2.getApiService().viewMore(orderNo).enqueue(new retrofit2.Callback<model.orderhistory.PendingCompletedOrders>() {
                @Override
                public void onResponse(Call<model.orderhistory.PendingCompletedOrders> call, Response<model.orderhistory.PendingCompletedOrders> response) {
                    // Dismissed before the result check, so the success path and the failure path
                    // both close the dialog.
                    progressDialog_btn.dismiss();
                    // Compared case-sensitively to "Success". The QuickOrders endpoints are
                    // checked against lowercase "success". The null body of an HTTP error fails.
                    if (response.body() != null && "Success".equals(response.body().getResult())) {
                        viewMoreAdapter(response.body().getData());
                    } else {
                        new StyleableToasty(PendingCompletedOrders.this).showSuccessToast("Failure");
                    }
                }

                @Override
                public void onFailure(Call<model.orderhistory.PendingCompletedOrders> call, Throwable t) {
                    progressDialog_btn.dismiss();
                    // Covers network errors and bodies that cannot be parsed; the dialog is closed
                    // first here as well.
                    new StyleableToasty(PendingCompletedOrders.this).showSuccessToast("Some thing went wrong please try again later");
                }
            });
        } catch (Exception ex) {
            progressDialog_btn.dismiss();
            ex.printStackTrace();
            new StyleableToasty(this).showSuccessToast("Server Problem Please try again later");
        }
    }


    //view more adapter
    private void viewMoreAdapter(List<PendingCompletedOrderList> viewDet) {
        // A new adapter is built on every call, so a repeated load replaces the rows instead of
        // adding to them.
        ViewMoreAdapter moreadapter = new ViewMoreAdapter(PendingCompletedOrders.this, viewDet);
        viewMoreOrderList.setAdapter(moreadapter);
    }
}
