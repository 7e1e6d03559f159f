/*
 * Displays the cart's Order_Parts rows with a serial number, part number, description and
 * quantity, plus edit and delete icons on each row. Editing opens a quantity dialog and deleting
 * opens a confirmation dialog. Both write to PartDetailsDB, then replace the held list with a
 * fresh read of the cart from the database and call notifyDataSetChanged, so the rows are rebuilt
 * from stored data. getCount and isEmpty read the held list, not ArrayAdapter's own storage.
 */
package adapter;

import LocalDB.PartDetailsDB;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenneren.lucasindianservice.demo.R;
import com.muddzdev.styleabletoastlibrary.StyleableToast;

import java.util.ArrayList;

import model.Order_Parts;

@SuppressWarnings("all")
public class OrderAdapter extends ArrayAdapter{
    private Context context;
    /**
     * This list is replaced wholesale after each edit or delete, so any outside reference to the
     * original list stops matching what is shown.
     */
    private ArrayList<Order_Parts> list;

    public OrderAdapter(Context context, ArrayList<Order_Parts> list) {
        super(context,R.layout.order_adapter);
        this.context=context;
        this.list=list;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position,@Nullable View view,@NonNull ViewGroup viewGroup) {
        View view1=null;
        try {
            view1= LayoutInflater.from(context).inflate(R.layout.order_adapter,null);
            TextView sno=view1.findViewById(R.id.order_adapter_sno);
            TextView partNum=view1.findViewById(R.id.order_adapter_part_number);
            TextView description=view1.findViewById(R.id.order_adapter_part_description);
            TextView quantity=view1.findViewById(R.id.order_adapter_quantity);
            ImageView edit=view1.findViewById(R.id.order_adapter_edit);
            ImageView delete=view1.findViewById(R.id.order_adapter_delete);

            sno.setText(""+(position+1));
            partNum.setText(list.get(position).getPartNumber());
            description.setText(list.get(position).getPartDescription());
            quantity.setText(list.get(position).getPartQuantity());

            // position is captured final so the listener reads the row it was bound to; the part
            // number and current quantity are taken from the held list at click time.
            edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showAlertBox(list.get(position).getPartNumber(),list.get(position).getPartQuantity());
                }
            });

            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDeleteAlertBox(position);
                }
            });

        }catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view1;
    }

    /**
     * Shows a dialog prefilled with the part number and current quantity. Save writes the new
     * quantity for that part number and reloads the list, while Cancel only closes the dialog.
     */
    public void showAlertBox(final String partNum, String quantity) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        View view = LayoutInflater.from(context).inflate(R.layout.cart_quantity_alert, null);
        TextView partnumDetails = (TextView) view.findViewById(R.id.partnum_details);
        final EditText edittext = (EditText) view.findViewById(R.id.quantity_edit_text);
        TextView save = (TextView) view.findViewById(R.id.cart_alert_save);
        TextView cancel = (TextView) view.findViewById(R.id.cart_alert_cancel);

        edittext.setText(quantity);
        partnumDetails.setText(partNum);

        save.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String quantity = edittext.getText().toString();
                // Empty input or exactly "0" is rejected: the dialog closes and a toast asks for a
                // valid number, leaving the stored quantity unchanged.
                if (!quantity.equals("0")&&!TextUtils.isEmpty(quantity)) {
                    PartDetailsDB db = new PartDetailsDB(context);
                    db.updateCartQuantity(partNum,quantity);
                    // Reloading from the database, instead of editing the row in place, makes the
                    // display follow the order and content the database returns.
                    list=db.getCartItem();
                    notifyDataSetChanged();
                    alertDialog.dismiss();
                }else{
                    alertDialog.dismiss();
                    StyleableToast st = new StyleableToast(context,"Please enter a valid number", Toast.LENGTH_SHORT);
                    // The toast background uses a colour resource from the easypermissions
                    // library's R class.
                    st.setBackgroundColor(context.getResources().getColor(pub.devrel.easypermissions.R.color.colorPrimary));
                    st.setTextColor(Color.WHITE);
                    st.setMaxAlpha();
                    st.show();
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        alertDialog.setView(view);
        alertDialog.show();
    }

    /**
     * Confirms removal of the row at position. Yes deletes by that row's part number, reloads the
     * list and closes the dialog; No only closes it.
     */
    private void showDeleteAlertBox(final int position) {
        final android.support.v7.app.AlertDialog alertDialog = new android.support.v7.app.AlertDialog.Builder(context).create();
        View view = LayoutInflater.from(context).inflate(R.layout.cart_delete_alert, null);
        TextView yes = (TextView) view.findViewById(R.id.delete_yes);
        TextView no = (TextView) view.findViewById(R.id.delete_no);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PartDetailsDB db = new PartDetailsDB(context);
                boolean flag = db.deleteCartItems(list.get(position).getPartNumber());
                // The list is reloaded and the dialog closed whether or not the deletion
                // succeeded; only a false result from deleteCartItems adds a retry toast
                // afterwards.
                list=db.getCartItem();
                notifyDataSetChanged();
                alertDialog.dismiss();
                if (!flag) {
                    StyleableToast st = new StyleableToast(context,"Please try again", Toast.LENGTH_SHORT);
                    st.setBackgroundColor(context.getResources().getColor(pub.devrel.easypermissions.R.color.colorPrimary));
                    st.setTextColor(Color.WHITE);
                    st.setMaxAlpha();
                    st.show();
                }
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        alertDialog.setView(view);
        alertDialog.show();
    }

    /**
     * Reports emptiness from the held list, matching getCount.
     */
    public boolean isEmpty() {
        return list.isEmpty();
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
