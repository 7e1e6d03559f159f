/*
 * Shows service parts in the same row layout used for child parts, reading the illustration
 * number, description, quantity and child part number from each entry. getCount and getView use
 * partList directly because the ArrayAdapter's own list stays empty. Tapping the part number
 * starts PartDetails with that number as the Partnumber extra.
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

import model.PartSearch.ServicePartsList;

public class ServiceAdapterTwo extends ArrayAdapter {

    private Context context;

    private List<ServicePartsList> partList;

    public ServiceAdapterTwo(Context context, List<ServicePartsList> partList) {

        super(context, R.layout.activity_service_adapter);
        this.context = context;
        this.partList = partList;

    }

    @Override
    public int getCount() {
        return partList.size();
    }

    /**
     * Builds a fresh row for each position without reusing convertView, so each click listener
     * captures its own row's text view.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_service_adapter, null);
        final TextView s_No = view.findViewById(R.id.sino_service);
        final TextView Description = view.findViewById(R.id.descrip);
        final TextView No_off = view.findViewById(R.id.nooff);
        final TextView ed_partno = view.findViewById(R.id.partno);
        TextView part = view.findViewById(R.id.view);

        s_No.setText(partList.get(position).getSerIlno());
        Description.setText(partList.get(position).getSerDesc());
        No_off.setText(partList.get(position).getSerNoff());
        ed_partno.setText(partList.get(position).getSerChildpartno());

        ed_partno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Takes the text shown on screen rather than the list entry, so the extra is the
                // number the user tapped.
                String part_number = ed_partno.getText().toString();

                Intent int_break = new Intent(context, PartDetails.class);
                int_break.putExtra("Partnumber", part_number);
                context.startActivity(int_break);

            }
        });
        return view;
    }
}
