/*
 * Grid adapter that draws an image and a caption for each entry, in one of two modes fixed at
 * construction. The first constructor leaves the mode as "one" and uses OE customer entries,
 * loading each image from the entry's own address. The second sets the mode from its argument and
 * uses model items, building image addresses from a catalog base. getView and getCount switch on
 * the same mode string, so the mode must match the list that constructor filled. The
 * ArrayAdapter's own item list stays empty, and getCount supplies the size.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenneren.lucasindianservice.demo.R;
import com.squareup.picasso.Picasso;

import java.util.List;

import model.ModelItemList;
import model.OECustomersList;

public class SegmentAdpaterTwo extends ArrayAdapter {

    private List<OECustomersList> list;
    private List<ModelItemList> listItems;
    private Context context;
    /**
     * Mode switch read by getView and getCount: "one" selects list, and any other value selects
     * listItems.
     */
    String adapter = "one";

    public SegmentAdpaterTwo(Context context, List<OECustomersList> list) {
        super(context, R.layout.segment_list_two);
        this.list = list;
        this.context = context;

    }

    public SegmentAdpaterTwo(Context context, List<ModelItemList> listItems, String adapter) {
        super(context, R.layout.segment_list_two);
        this.context = context;
        this.adapter = adapter;
        this.listItems = listItems;

    }

    public View getView(int position, View convertView, ViewGroup parent) {

        View view = null;

        if (adapter.equals("one")) {
            view = LayoutInflater.from(context).inflate(R.layout.segment_list_two, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.grid_image);
            TextView textView = (TextView) view.findViewById(R.id.segment_part_name);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            String segmentPartImg = list.get(position).getOemImage();
            // Picasso fetches the image in the background and sets it on the view when it is
            // ready.
            Picasso.with(context).load(segmentPartImg).into(imageView);
            textView.setText(list.get(position).getOemCustomer());
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.segment_list_two, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.grid_image);
            TextView textView = (TextView) view.findViewById(R.id.segment_part_name);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The base comes from the lis.catalog system property, falling back to a fixed
            // default, followed by the App_search upload path and the item's image name.
            String segmentPartImg = System.getProperty("lis.catalog", "http://catalog.example") + "/ImageUpload/App_search/" + listItems.get(position).getImage();
            Picasso.with(context).load(segmentPartImg).into(imageView);
            textView.setText(listItems.get(position).getModel());
        }

        return view;
    }

    public int getCount() {
        if (adapter.equals("one")) {
            return list.size();
        } else {
            return listItems.size();
        }

    }

}
