/*
 * Previews the chosen gifts from three parallel lists of codes, names and points. Row i shows
 * element i of each list. The count comes from the code list alone, so the name and points lists
 * must be at least as long.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenneren.lucasindianservice.demo.R;

import java.util.List;

public class GiftPreviewAdapter extends ArrayAdapter {
    private Context context;
    private List<String> ggcode;
    private List<String> ggname;
     private List<String> ggpoints;

    public GiftPreviewAdapter(Context context, List<String> code, List<String> name, List<String> points) {
        super(context, R.layout.giftselectedadapterpreview);
        this.context = context;
        this.ggcode = code;
        this.ggname = name;
         this.ggpoints = points;

    }


    @Override
    public int getCount() {
        // Only the code list sets the row count.
        return ggcode.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Passing parent with false takes the layout parameters from the list without attaching
        // the row, leaving the list to add it.
        View mView = LayoutInflater.from(context).inflate(R.layout.giftselectedadapterpreview, parent,false);


        TextView gg_code = (TextView) mView.findViewById(R.id.viewgiftcode);
        TextView gg_name = (TextView) mView.findViewById(R.id.viewgiftname);
        TextView gg_points = (TextView) mView.findViewById(R.id.viewpoints);

        gg_code.setText(ggcode.get(position));
        gg_name.setText(ggname.get(position));
        // Points arrive as strings, so setText shows them as text rather than treating them as a
        // resource id.
        gg_points.setText(ggpoints.get(position));

        return mView;
    }
}
