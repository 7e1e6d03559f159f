/*
 * Lists universal parts with a running serial number, part number, description and product name,
 * and opens PartDetails for a tapped part number. Rows are inflated fresh on each getView call,
 * and the count comes from data rather than from the ArrayAdapter's empty list.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenneren.lucasindianservice.demo.PartDetails;
import com.fenneren.lucasindianservice.demo.R;

import java.util.List;

import model.Universal.UniversalData;

public class UniversalAdapter extends ArrayAdapter {

    private Context context;
    private List<UniversalData> data;

    public UniversalAdapter(Context context, List<UniversalData> data) {
        super(context, R.layout.universal_adapter);
        this.context = context;
        this.data = data;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.universal_adapter, null);
        TextView s_No = view.findViewById(R.id.sno);
        TextView partno = view.findViewById(R.id.universal_partno);
        TextView Description = view.findViewById(R.id.universal_descrip);
        TextView ProductName = view.findViewById(R.id.universal_product_name);

        // position + 1 is computed before the empty string is appended, so position 4 shows "5".
        s_No.setText(position + 1 + "");
        partno.setText(data.get(position).getPartNo());
        Description.setText(data.get(position).getDescription());
        ProductName.setText(data.get(position).getProductname());

        partno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent int_part_details = new Intent(context, PartDetails.class);
                // The entry is looked up again at tap time by the captured position, so it
                // reflects the contents of data at that moment, not when the row was drawn.
                int_part_details.putExtra("Partnumber", data.get(position).getPartNo());
                context.startActivity(int_part_details);

            }
        });

        return view;
    }

    @Override
    public int getCount() {
        return data.size();
    }
}
