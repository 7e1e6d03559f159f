/*
 * Lists completed orders, one row per CompletedOrderList entry. Each row shows a serial number,
 * order number, dealer code, date, total and status. The view-more icon opens
 * PendingCompletedOrders with the order type "Completed" and that order's number. Row building
 * sits in a try block; if an exception occurs, only a stack trace is printed. If inflation itself
 * throws, the returned view is null.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenneren.lucasindianservice.demo.R;

import java.util.List;

import model.orderhistory.CompletedOrderList;

import orders.PendingCompletedOrders;

public class CompletedAdapter extends ArrayAdapter {

    private Context context;
    private List<CompletedOrderList> data;


    public CompletedAdapter(Context context, List<CompletedOrderList> data) {
        super(context, R.layout.completed_order_adapter);
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // Rows come from data alone; the superclass holds no items.
        return data.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        try {



            view = LayoutInflater.from(context).inflate(R.layout.completed_order_adapter, null);

            final TextView sNo = (TextView) view.findViewById(R.id.completed_order_s_no);
            TextView orderNumber = (TextView) view.findViewById(R.id.completed_order_number);
            TextView dlrCode = (TextView) view.findViewById(R.id.completed_order_dlr_code);
            TextView orderDate = (TextView) view.findViewById(R.id.completed_order_date);
            TextView totalAmount = (TextView) view.findViewById(R.id.completed_order_total_amount);
            TextView orderStatus = (TextView) view.findViewById(R.id.completed_order_status);
            ImageView viewMore = (ImageView) view.findViewById(R.id.completed_order_view_more);

                // The serial is 1-based: position 0 shows "1".
                sNo.setText("" + (position + 1));
            orderNumber.setText(String.valueOf(data.get(position).getOrderNumber()));
            dlrCode.setText(String.valueOf(data.get(position).getDLRCode()));

            // A date without a time part is shown as it is
            String[] dat=data.get(position).getOrderDate().contains("T")? data.get(position).getOrderDate().split("T"):new String[]{data.get(position).getOrderDate()};
            // With a "T" in the value, only the text before the first "T" is shown; a value
            // without one is shown whole.
            orderDate.setText(dat[0]);
            // The total has "Rs" prepended with no space between.
            totalAmount.setText("Rs"+data.get(position).getTotalOrderAmount());
            orderStatus.setText(String.valueOf(data.get(position).getOrderStatus()));

            viewMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PendingCompletedOrders.class);
                    intent.putExtra("orderType","Completed");
                    // The order number is read when the icon is tapped, from the entry at this
                    // row's captured position.
                    intent.putExtra("orderNumber",data.get(position).getOrderNumber());

                    context.startActivity(intent);

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;

    }
}
