/*
 * Shows a numbered list of product types. Tapping a row opens ProductListView for that type of the
 * product given to the constructor.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenneren.lucasindianservice.demo.ProductListView;
import com.fenneren.lucasindianservice.demo.R;

import java.util.List;

public class ProductTypeAdapter extends ArrayAdapter{
    private List<String> typeList;
    private Context context;
    private String product;

    /**
     * No list goes to the superclass, so getCount and getView read typeList directly.
     */
    public ProductTypeAdapter(Context context,List<String> typeList,String Product) {
        super(context, R.layout.adapter_product_type);
        this.context=context;
        this.typeList=typeList;
        this.product=Product;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // A new row view is inflated on each call.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_product_type, null);
        TextView tv = (TextView) view.findViewById(R.id.product_type_adpater);
        ImageView im=(ImageView)view.findViewById(R.id.view_more_adapter);
        TextView sno=(TextView)view.findViewById(R.id.sno_adapter);
        LinearLayout layout = (LinearLayout)view.findViewById(R.id.header);

        // Numbering starts at 1 for position 0.
        sno.setText(""+(position+1));
        tv.setText(typeList.get(position));
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The chosen type is passed as both "ProducType" and "Type", together with the
                // constructor's product and empty rating and voltage extras. The type is read from
                // the list when the row is tapped.
                context.startActivity(new Intent(context, ProductListView.class)
                        .putExtra("Product", product)
                        .putExtra("ProducType", typeList.get(position))
                        .putExtra("Rating", "")
                        .putExtra("Voltage", "")
                        .putExtra("Type", typeList.get(position)));
            }
        });

        return view;
    }

    @Override
    public int getCount() {
        return typeList.size();
    }
}
