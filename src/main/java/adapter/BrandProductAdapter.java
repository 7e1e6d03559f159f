/*
 * Lists the product names of one brand, one row per string. Tapping a row opens BrandSpecification
 * with the chosen product name and the brand that was tapped. The data never reaches the
 * ArrayAdapter superclass, so the count and rows come straight from productbrandlist.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenneren.lucasindianservice.demo.BrandSpecification;
import com.fenneren.lucasindianservice.demo.R;

import java.util.List;

public class BrandProductAdapter extends ArrayAdapter {

    Context context;
    private List<String> productbrandlist;
    private String brandclicked;
    public BrandProductAdapter(Context context, List<String> productbrandlist, String brandclicked) {
        super(context, R.layout.brandproductadapter);
        this.context=context;
        this.brandclicked=brandclicked;
        this.productbrandlist=productbrandlist;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
      // A new row is inflated on every call and convertView is not reused.
      View mView= LayoutInflater.from(context).inflate(R.layout.brandproductadapter,null);
        TextView productbrandname=(TextView)mView.findViewById(R.id.brandproductname);
        RelativeLayout layout=(RelativeLayout)mView.findViewById(R.id.productnamelayout);
        productbrandname.setText(productbrandlist.get(position));
        // The listener is attached to the whole row layout, not only to the text.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, BrandSpecification.class);
                // position is final and captured, so each row's listener reads its own entry when
                // tapped.
                intent.putExtra("productname",productbrandlist.get(position));
                intent.putExtra("brandclicked",brandclicked);
                context.startActivity(intent);

            }
        });
        return mView;
    }

    @Override
    public int getCount() {
        // The list given to super is empty, so the size must come from productbrandlist.
        return productbrandlist.size();
    }
}
