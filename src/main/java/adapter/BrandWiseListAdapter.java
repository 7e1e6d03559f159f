/*
 * Lists brand names, one row per string, and sends each tap to the next screen by name. Two brands
 * skip the product list and open BrandSpecification directly with a fixed product name. Every
 * other brand opens BrandProductList so that a product can be chosen first.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenneren.lucasindianservice.demo.BrandProductList;
import com.fenneren.lucasindianservice.demo.BrandSpecification;
import com.fenneren.lucasindianservice.demo.R;

import java.util.List;

public class BrandWiseListAdapter extends ArrayAdapter {

    Context context;
    private List<String> brand;

    public BrandWiseListAdapter(Context context, List<String> branddata) {
        super(context, R.layout.brandadapter);
        this.context = context;
        this.brand = branddata;

    }

    @Override
    public int getCount() {
        return brand.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Each call inflates a fresh row and ignores convertView.
        View mView = LayoutInflater.from(context).inflate(R.layout.brandadapter, null);

        TextView brandname = (TextView) mView.findViewById(R.id.brandname);
        ImageView brandimage = (ImageView) mView.findViewById(R.id.branimage);
        RelativeLayout layout=(RelativeLayout)mView.findViewById(R.id.layout);


        // Only the name is filled in; brandimage is looked up but given no image.
        brandname.setText(brand.get(position));
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String category = brand.get(position);
               // Matching is exact and case-sensitive. "TVS AUTOMOTIVE" is sent with product
               // "LUBRICANT", while "NSK BEARING" uses its own name as the product. Any other
               // name, such as "Tvs Automotive", takes the last branch.
               if(category.equals("TVS AUTOMOTIVE")){
                   Intent intent=new Intent(context, BrandSpecification.class);
                   intent.putExtra("productname","LUBRICANT");
                   intent.putExtra("brandclicked","TVS AUTOMOTIVE");
                   context.startActivity(intent);
               }else if(category.equals("NSK BEARING")){
                   Intent intent=new Intent(context, BrandSpecification.class);
                   intent.putExtra("productname","NSK BEARING");
                   intent.putExtra("brandclicked","NSK BEARING");
                   context.startActivity(intent);
               }else {
                   Intent intent=new Intent(context, BrandProductList.class);
                   // The last branch passes the brand under the key "brand", not "brandclicked".
                   intent.putExtra("brand",category);
                   context.startActivity(intent);
               }

            }
        });
        return mView;
    }
}
