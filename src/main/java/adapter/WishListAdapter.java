/*
 * Inflates the wish-list row layout for each position without binding any data to it.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.fenneren.lucasindianservice.demo.R;

public class WishListAdapter extends ArrayAdapter {

    private Context context;

    public WishListAdapter(Context context) {
        super(context, R.layout.wish_list_adapter);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.wish_list_adapter, null);
    }

    @Override
    public int getCount() {
        // Delegates to ArrayAdapter, whose list starts empty because no items are passed to super.
        // This returns 0 until items are added through ArrayAdapter's own methods.
        return super.getCount();
    }
}
