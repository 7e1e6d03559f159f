/*
 * Lists pending orders with a serial number, order number, DLR code, order date, total amount and
 * status, each taken from a PendingOrderList held by the adapter. Each row's view-more icon opens
 * PendingCompletedOrders with orderType set to Pending and the row's order number.
 */
package adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenneren.lucasindianservice.demo.R;

import java.util.List;

import model.orderhistory.PendingOrderList;

import orders.PendingCompletedOrders;

public class PendingAdapter extends ArrayAdapter{
    private List<PendingOrderList> data;
    private Context context;

    public PendingAdapter(Context context, List<PendingOrderList> responseBody) {
        super(context, R.layout.pending_order_adapter);
        this.context=context;
        this.data=responseBody;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view= LayoutInflater.from(context).inflate(R.layout.pending_order_adapter,null);

        TextView sno=view.findViewById(R.id.pending_order_s_no);
        TextView orderNumber=view.findViewById(R.id.pending_order_number);
        TextView dlrcode=view.findViewById(R.id.pending_order_dlr_code);
        TextView orderdate=view.findViewById(R.id.pending_order_date);
        TextView totalamount=view.findViewById(R.id.pending_order_total_amount);
        TextView status=view.findViewById(R.id.pending_order_status);
        ImageView viewmore=view.findViewById(R.id.pending_order_view_more);

        sno.setText(""+(position+1));
        // String.valueOf turns the order number and DLR code into text, so a null value, if
        // present, shows as the text "null" rather than throwing.
        orderNumber.setText(String.valueOf(data.get(position).getOrderNumber()));
        dlrcode.setText(String.valueOf(data.get(position).getDLRCode()));
        // dates without a time part are shown as they are
        String orderdatelis[]={data.get(position).getOrderDate()};
        // An ISO-style timestamp is cut at the T and only the date part is shown, so
        // yyyy-mm-ddThh:mm:ss displays as yyyy-mm-dd.
        if(data.get(position).getOrderDate().contains("T")){
            orderdatelis = data.get(position).getOrderDate().split("T");
        }
        orderdate.setText(orderdatelis[0]);
        // The amount is shown after a plain Rs prefix, with no space or number formatting.
        totalamount.setText("Rs"+data.get(position).getTotalOrderAmount());
        status.setText(String.valueOf(data.get(position).getOrderStatus()));

        // position is final, so each icon opens the order of the row it was bound to.
        viewmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context, PendingCompletedOrders.class);
                intent.putExtra("orderType","Pending");
                // The order number is stored with its own type under "orderNumber", and intent
                // extras must be read back with the getter for that same type.
                intent.putExtra("orderNumber",data.get(position).getOrderNumber());
                context.startActivity(intent);
            }
        });

        return view;
    }

    @Override
    public int getCount() {
        return data.size();
    }
}
