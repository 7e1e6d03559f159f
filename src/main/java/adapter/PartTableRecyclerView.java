/*
 * A RecyclerView adapter that binds one card per AppPartList entry, showing its part number,
 * description and product name. Tapping the part number on a card starts PartDetails with that
 * part number in the "Partnumber" extra.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenneren.lucasindianservice.demo.PartDetails;
import com.fenneren.lucasindianservice.demo.R;

import java.util.List;

import model.AppPartList;

/**
 * The parts table of one vehicle: a card per part with its number, description and product.
 * Tapping the part number opens PartDetails.
 */
public class PartTableRecyclerView extends RecyclerView.Adapter<PartTableRecyclerView.ViewHolder> {

    private Context context;
    /**
     * Read on every bind and count; the adapter keeps the caller's list, so the caller's changes
     * to it show after a notify call.
     */
    private List<AppPartList> list;

    public PartTableRecyclerView(Context context, List<AppPartList> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false lets the card take the parent's layout params, while
        // RecyclerView attaches it itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.part_table_card, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.partNo.setText(list.get(position).getPartNo());
        holder.description.setText(list.get(position).getDescription());
        holder.product.setText(list.get(position).getProductname());
        // A new listener replaces the old one on each bind, so a recycled card never opens the
        // part it showed before.
        holder.partNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position from the last bind of this card to look up the part number.
                context.startActivity(new Intent(context, PartDetails.class).putExtra("Partnumber", list.get(position).getPartNo()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the three text views found once per card, so binding does no view lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView partNo, description, product;

        ViewHolder(View view) {
            super(view);
            partNo = (TextView) view.findViewById(R.id.table_partno);
            description = (TextView) view.findViewById(R.id.table_description);
            product = (TextView) view.findViewById(R.id.table_product);
        }
    }
}
