/*
 * Shows product rows with a name and an image that Picasso loads from the server, backed by a
 * replaceable list of ProductListAdapterModel items. setProductList swaps the list, and getCount
 * and getView read whichever list is current.
 */
package adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenneren.lucasindianservice.demo.R;
import com.squareup.picasso.Picasso;

import java.util.List;

import model.ProductListAdapterModel;

public class ProductAdapter extends ArrayAdapter<ProductListAdapterModel> {
    private Context context;
    private List<ProductListAdapterModel> productList;

    public ProductAdapter(Context context,List<ProductListAdapterModel> productList) {
        super(context, R.layout.adapter_product_search);
        this.context=context;
        this.productList=productList;
    }

    @Override
    public View getView(int position, @Nullable View view, @NonNull ViewGroup viewGroup) {
        View view1=LayoutInflater.from(context).inflate(R.layout.adapter_product_search,null);
        ImageView img=(ImageView) view1.findViewById(R.id.image_product_id);
        TextView name=(TextView) view1.findViewById(R.id.product_id);
        // The row's tag holds its position as an Integer.
        view1.setTag(position);

        name.setText(productList.get(position).getProductName());
        // The server base comes from the lis.server system property, with a fixed host as the
        // fallback, and the product's image file name is appended to the product image path.
        String url=System.getProperty("lis.server", "http://203.0.113.10") + "/LISMOB/ImageUpload//Product/"+productList.get(position).getProductImage();
        // If loading fails, Picasso shows the lucaslogopart drawable instead.
        Picasso.with(context).load(url).error(R.drawable.lucaslogopart).into(img);
        return view1;
    }

    /**
     * This only replaces the reference; the rows on screen change once notifyDataSetChanged or
     * another refresh runs.
     */
    public void setProductList(List<ProductListAdapterModel> productList){
        this.productList=productList;
    }

    @Override
    public int getCount() {
        return productList.size();
    }

    private class LucasFilter extends Filter{
        @Override
        public CharSequence convertResultToString(Object productName) {
            return ((ProductListAdapterModel)productName).getProductName();
        }

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            return null;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
        }
    }
}
