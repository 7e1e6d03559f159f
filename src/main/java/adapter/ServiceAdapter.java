/*
 * Lists the child parts of a searched unit as rows of illustration number, description, quantity
 * and part number, and opens PartDetails when a part number is tapped. The list given to the
 * constructor is kept in child. getCount and getView read that list directly, because the
 * ArrayAdapter itself is given no items.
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

import model.FullUnitSearchList;
import model.PartSearch.ChildPartsList;

public class ServiceAdapter extends ArrayAdapter {

    private List<FullUnitSearchList> partList;
    private Context context;

    private List<ChildPartsList> child;

    public ServiceAdapter(Context context, List<ChildPartsList> partList) {
        super(context, R.layout.activity_service_adapter);
        this.context = context;
        this.child = partList;

    }

    @Override
    public int getCount() {
        return child.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on each call; convertView is not reused.
        View view = LayoutInflater.from(context).inflate(R.layout.activity_service_adapter, null);
        final TextView s_No = view.findViewById(R.id.sino_service);
        final TextView Description = view.findViewById(R.id.descrip);
        final TextView No_off = view.findViewById(R.id.nooff);
        final TextView ed_partno = view.findViewById(R.id.partno);
        TextView part = view.findViewById(R.id.view);

        s_No.setText(child.get(position).getIllno());
        Description.setText(child.get(position).getDescription());
        No_off.setText(child.get(position).getMoq());
        ed_partno.setText(child.get(position).getChildparts());

        ed_partno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The part number is read back from the text view at tap time and passed under the
                // Partnumber key when PartDetails is started.
                String part_number = ed_partno.getText().toString();

                Intent int_break = new Intent(context, PartDetails.class);
                int_break.putExtra("Partnumber", part_number);
                context.startActivity(int_break);

            }
        });
        return view;
    }
}
