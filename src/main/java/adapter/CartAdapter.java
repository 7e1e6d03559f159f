/*
 * Shows one part with a quantity stepper and an add-to-cart button. The quantity lives in the
 * incrementInt field, so it survives redraws. Plus and minus change it and call
 * notifyDataSetChanged, which rebuilds the row so quantiytext shows the new value. Add to cart
 * stores the part with the displayed quantity in PartDetailsDB and resets the quantity to 1.
 */
package adapter;

import LocalDB.PartDetailsDB;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenneren.lucasindianservice.demo.R;
import com.muddzdev.styleabletoastlibrary.StyleableToast;

import model.PartModelClass;

public class CartAdapter extends ArrayAdapter{
    private Context context;
    /**
     * Holds a single part, which is why getCount always returns 1.
     */
    private PartModelClass list;
    ImageView minus,plus;
    /**
     * Starts at 1; minus never lowers it below 1, and a successful add resets it to 1.
     */
    int incrementInt = 1;
    /**
     * Refreshed on every getView, so the add-to-cart listener reads the view currently on screen.
     */
    TextView quantiytext;
    Button addtoCart;
    public CartAdapter(Context context, PartModelClass list) {
        super(context, R.layout.cart_adapter);
        this.context = context;
        this.list = list;

    }

    @Override
    public int getCount() {
        // Exactly one row is shown, whatever the model contains.
        return 1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        try {

            view = LayoutInflater.from(context).inflate(R.layout.cart_adapter, null);

            TextView partname = (TextView) view.findViewById(R.id.part_name);
            TextView partnumber = (TextView) view.findViewById(R.id.part_number);
            TextView description = (TextView) view.findViewById(R.id.part_description);
            TextView mrp = (TextView) view.findViewById(R.id.part_mrp);
            TextView productTitle = (TextView) view.findViewById(R.id.product_text_title);
            TextView descriptionTitle = (TextView) view.findViewById(R.id.part_description_title);
            TextView mrpTitle = (TextView) view.findViewById(R.id.part_mrp_title);
            TextView partNumberTitle = (TextView) view.findViewById(R.id.part_text_title);
            quantiytext = (TextView) view.findViewById(R.id.quantiytext);
            addtoCart = (Button) view.findViewById(R.id.btn_cart);
             minus = (ImageView) view.findViewById(R.id.minus);
             plus = (ImageView) view.findViewById(R.id.plus);

            // When a text field is null or empty, both its value and its title are hidden.
            if (TextUtils.isEmpty(list.getProductName())) {
                partname.setVisibility(View.GONE);
                productTitle.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(list.getDescription())) {
                description.setVisibility(View.GONE);
                descriptionTitle.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(list.getPartNo())) {
                partnumber.setVisibility(View.GONE);
                partNumberTitle.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(list.getMrp()+"")) {
                mrp.setVisibility(View.GONE);
                mrpTitle.setVisibility(View.GONE);
            }

            partname.setText(list.getProductName());
            description.setText(list.getDescription());
            partnumber.setText(list.getPartNo());
            // The price is shown after a rupee sign.
            mrp.setText("₹ "+list.getMrp());
            // This line writes the current quantity into the view on every redraw.
            quantiytext.setText(""+incrementInt);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listeners are attached after the try block, using the views it found.
        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    incrementInt++;
                // The redraw reads the new incrementInt into quantiytext; for example, one tap at
                // 1 shows 2.
                notifyDataSetChanged();

            }
        });


        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At 1 the tap only shows a toast and the value stays 1; at 3 it becomes 2.
                if (incrementInt == 1) {
                    StyleableToast toast1 = new
                            StyleableToast
                            (context,
                                    "Minimum order can't be less than one", Toast.LENGTH_SHORT);

                    // The toast colour comes from the easypermissions library's resources.
                    toast1.setBackgroundColor(context.getResources().getColor(pub.devrel.easypermissions.R.color.colorPrimary));
                    toast1.setTextColor(Color.WHITE);
                    toast1.setMaxAlpha();
                    toast1.show();
                } else {
                    incrementInt--;
                    notifyDataSetChanged();

                }
            }
        });

        addtoCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PartDetailsDB partDetailsDB= new PartDetailsDB(context);
                // The stored count is the displayed text, which matches incrementInt after the
                // last redraw.
                String count= quantiytext.getText().toString();
                partDetailsDB.insertPartsData(list,list.getPartNo(),count);
                // Resetting after the insert means the next add starts again at one unit.
                incrementInt = 1;
                notifyDataSetChanged();
            }
        });
        return view;
    }


}
