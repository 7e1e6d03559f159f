/*
 * Shows a list of address strings, one text view per row, reusing convertView when the list
 * supplies one and inflating a row only when it is null.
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

public class ViewaddressAdapter extends ArrayAdapter {
        private Context context;
        private List<String> add;

        public ViewaddressAdapter(Context context,List<String> add) {
            super(context, R.layout.viewaddressadapter);
            this.context = context;
            this.add=add;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.viewaddressadapter, null);
            }
            TextView viewaddress=convertView.findViewById(R.id.viewaddressview);
            viewaddress.setText(add.get(position));

            return convertView;
        }
        @Override
        public int getCount() {
            // The size comes from add because the ArrayAdapter was built without items.
            return  add.size();
        }
}
