/*
 * Shows a list of products, each with its name and an image that Picasso loads from the server,
 * and filters that list by name. The displayed rows come from the static productModelList, which
 * is also the list object given to the ArrayAdapter superclass. ListFilter keeps a full copy of
 * the list from its first run and matches names against that copy. publishResults then rewrites
 * productModelList in place and notifies the view.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenneren.lucasindianservice.demo.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import model.ProductListAdapterModel;

public class ProductSearchAdapter extends ArrayAdapter<ProductListAdapterModel>{
    /**
     * Static, so it is shared by every instance and replaced by each new adapter or list.
     * publishResults changes it in place.
     */
    public static List<ProductListAdapterModel> productModelList;
    private ListFilter listFilter = new ListFilter();
    private List<ProductListAdapterModel> dataListAllItems;
    private Context context;
    private ArrayList<String> imagesList = null;
    /**
     * The superclass and the static field both receive the same list object, so later filtering
     * also changes the caller's list.
     */
    public ProductSearchAdapter(Context context, List<ProductListAdapterModel> adapterList) {
        super(context, R.layout.adapter_product_search,adapterList);
        this.context = context;
        productModelList =adapterList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_product_search, null);
        ImageView img=(ImageView)view.findViewById(R.id.image_product_id);
        TextView productname=(TextView)view.findViewById(R.id.product_id);
        RelativeLayout layout=(RelativeLayout)view.findViewById(R.id.layout);
        productname.setText(productModelList.get(position).productName);
        // The server base comes from the "lis.server" system property, with a built-in default if
        // it is unset. The product's image name is appended under the product image path.
        String imageUrl = System.getProperty("lis.server", "http://203.0.113.10") + "/LISMOB/ImageUpload/Product/"+productModelList.get(position).productImage;
        // Picasso loads the image asynchronously into the view and shows the logo drawable if the
        // load fails.
        Picasso.with(context).load(imageUrl).error(R.drawable.lucaslogopart).into(img);
        return view;

    }

    @Override
    public int getCount() {
        return productModelList.size();
    }

    public void setProductList(List<ProductListAdapterModel> productList) {

        productModelList = productList;
        dataListAllItems = null;
    }

    @Override
    public Filter getFilter() {
        return listFilter;
    }

    /**
     * Filter runs performFiltering on a background thread and publishResults on the main thread.
     * lock guards the creation and reading of the saved full copy.
     */
    public class ListFilter extends Filter {


        private Object lock = new Object();

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();


            // The full list is copied on the first filter call, before any result has been
            // published. This is what lets an empty prefix restore everything. setProductList drops
            // it, so the next filter copies the new list.
            if (dataListAllItems == null) {
                synchronized (lock) {
                    // saves the original data
                    dataListAllItems = new ArrayList<ProductListAdapterModel>(productModelList);
                }
            }

            if (prefix == null || prefix.length() == 0) {
                synchronized (lock) {
                    results.values = dataListAllItems;
                    results.count = dataListAllItems.size();
                }
            } else {
                // Matching ignores case and looks for the term anywhere in the name, not only at
                // its start. With the names "Starter Motor" and "Alternator", the term "MOT"
                // becomes "mot" and matches only "starter motor", giving a count of 1.
                final String searchStrLowerCase = prefix.toString().toLowerCase();

                ArrayList<ProductListAdapterModel> matchValues = new ArrayList<ProductListAdapterModel>();

                // Matches come from the saved full copy, so a shorter term finds again what a
                // longer one hid.
                for (int i = 0; i < dataListAllItems.size(); i++) {
                    if (dataListAllItems.get(i).getProductName().toLowerCase().contains(searchStrLowerCase)) {
                        matchValues.add(dataListAllItems.get(i));
                    }
                }

                results.values = matchValues;
                results.count =matchValues.size();

            }

            return results;
        }

        /**
         * When a result is turned into text, for example by an auto-complete view, the product
         * name is used.
         */
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            return ((ProductListAdapterModel) resultValue).getProductName();
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            //noinspection unchecked
            ArrayList<ProductListAdapterModel> filteredList = (ArrayList<ProductListAdapterModel>) results.values;
            if (results != null) {
                // productModelList is cleared and refilled. The empty-prefix result is the
                // separate saved copy, so clearing the displayed list does not lose the full set.
                productModelList.clear();
                for (ProductListAdapterModel c : filteredList) {
                    productModelList.add(c);
                    notifyDataSetChanged();
                }
            } else {
                productModelList.clear();
                notifyDataSetChanged();
            }
            notifyDataSetChanged();
        }
    }

}
