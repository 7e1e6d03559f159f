/*
 * Shows the line items of one order: part number, name, price, description, ordered quantity,
 * status and dispatched quantity, with a serial number on each row. The constructor removes null
 * entries from the given list before any row is drawn, so getCount and getView index only real
 * items.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenneren.lucasindianservice.demo.R;

import java.util.Collections;
import java.util.List;

import model.orderhistory.PendingCompletedOrderList;

public class ViewMoreAdapter extends ArrayAdapter {
    private Context context;

    List<PendingCompletedOrderList> data;

    public ViewMoreAdapter(Context context, List<PendingCompletedOrderList> data) {
        super(context, R.layout.view_more_adapter);

        this.context = context;
        this.data = data;

        // Removes every null in place on the caller's list, because getView dereferences each
        // entry. A list of three entries with one null gives a count of two.
        data.removeAll(Collections.singletonList(null));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = LayoutInflater.from(context).inflate(R.layout.view_more_adapter, null);

        TextView s_No = view.findViewById(R.id.view_more_s_no);
        TextView part_number = view.findViewById(R.id.view_more_part_number);
        TextView part_name = view.findViewById(R.id.view_more_part_name);
        TextView amount = view.findViewById(R.id.view_more_amount);
        TextView description = view.findViewById(R.id.view_more_description);
        TextView order_qtyty = view.findViewById(R.id.view_more_order_quantity);
        TextView Status = view.findViewById(R.id.view_more_status);
        TextView mDispatchedqty = view.findViewById(R.id.view_more_dispatchedorder_quantity);

        s_No.setText(position + 1 + "");
        part_number.setText(data.get(position).getPartNumber());
        part_name.setText(data.get(position).getPartName());
        // Concatenating with an empty string hands setText text whatever the value's type, instead
        // of a number that could be read as a resource id.
        amount.setText(data.get(position).getPartPrice() + "");
        description.setText(data.get(position).getDescription());
        order_qtyty.setText(data.get(position).getQuantity() + "");
        Status.setText(data.get(position).getOrderStatus());

        // A missing dispatched quantity is shown as 0 rather than left blank.
        if (data.get(position).getmDispatchedqty() != null) {
            mDispatchedqty.setText(data.get(position).getmDispatchedqty());
        } else
            mDispatchedqty.setText("0");

        return view;
    }

    @Override
    public int getCount() {
        return data.size();
    }
}
