/*
 * A grid adapter that shows segment name i with the image at URL i in the same cell. Picasso loads
 * each image asynchronously into its cell.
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

/**
 * Grid adapter for the segments: name i with image i, in list order. The images are full URLs.
 */
public class SegmentAdapter extends ArrayAdapter {

    private Context context;
    private List<String> names;
    private List<String> images;

    public SegmentAdapter(Context context, List<String> names, List<String> images) {
        // No item list goes to the superclass; getView and getCount read the two lists instead.
        super(context, R.layout.segment_list_two);
        this.context = context;
        this.names = names;
        this.images = images;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a fresh cell on every call and does not reuse convertView.
        View view = LayoutInflater.from(context).inflate(R.layout.segment_list_two, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.grid_image);
        TextView textView = (TextView) view.findViewById(R.id.segment_part_name);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Picasso fetches the image in the background and sets it on the view when it arrives.
        Picasso.with(context).load(images.get(position)).into(imageView);
        textView.setText(names.get(position));
        return view;
    }

    public int getCount() {
        // The number of cells follows names, so images must hold at least as many entries, or
        // images.get throws.
        return names.size();
    }

}
