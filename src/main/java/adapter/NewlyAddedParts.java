/*
 * Lists newly added parts with a serial number, the part name and its quantity. The List supplies
 * the order and the part names, and the HashMap supplies each quantity keyed by that same name, so
 * both must describe the same parts.
 */
package adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenneren.lucasindianservice.demo.R;

import java.util.HashMap;
import java.util.List;

public class NewlyAddedParts extends ArrayAdapter {
    private Context context;
    private HashMap<String, String> partsMap;
    private List<String> list;

    public NewlyAddedParts(Context context, HashMap<String, String> partsMap, List<String> list) {
        super(context,R.layout.newly_added_parts_adapter);
        this.context=context;
        this.partsMap=partsMap;
        this.list=list;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, @Nullable View view, @NonNull ViewGroup viewGroup) {
        View view1=null;
        try {
            // The row is inflated with no parent, so the root layout parameters from the XML are
            // not applied.
            view1= LayoutInflater.from(context).inflate(R.layout.newly_added_parts_adapter,null);
            TextView snotxt=view1.findViewById(R.id.new_sno);
            TextView parts=view1.findViewById(R.id.new_parts);
            TextView quantity=view1.findViewById(R.id.new_quantity);

            snotxt.setText(""+(position+1));
            parts.setText(list.get(position));
            quantity.setText(partsMap.get(list.get(position)));

        }catch (Exception e){
            // Any failure is only printed, and view1 is returned as it stands, which is null if
            // inflation itself threw.
            e.printStackTrace();
        }
        return view1;
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
