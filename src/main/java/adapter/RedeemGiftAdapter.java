/*
 * Shows the redeemable gifts as numbered rows with checkboxes and keeps the selection within the
 * user's redeemable points. Checking a gift that costs more than the remaining points shows an
 * alert and unchecks it. Checking one that fits adds its code, name and points to the selection
 * lists and moves its cost from redeemablePoints to selectedPoints, and unchecking reverses this.
 * After every change the hosting context receives the current lists and totals, and isCheckedMap
 * lets rebuilt rows show their checked state again.
 */
package adapter;

import alertbox.Alertbox;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenneren.lucasindianservice.demo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.giftcatalogue.redeempoints.JodidarRedeemPoints;
import model.giftcatalogue.redeempoints.Redeem;
import model.giftsumma.GiftCode;

public class RedeemGiftAdapter extends ArrayAdapter {
    private Context context;
    private JodidarRedeemPoints points;
    /**
     * This field is set from the context on every getView call, so a context that does not
     * implement ClickInterface makes that cast throw ClassCastException.
     */
    private ClickInterface clickInterface;
    /**
     * selectedPoints is the total points of the selected gifts and redeemablePoints drops by the
     * same amount. Their sum stays at the starting redeemablePoints. For example, start 500 and
     * select a 200 gift: selectedPoints 200, redeemablePoints 300.
     */
    private int selectedPoints =0;
    private String  availablePoints;
    /**
     * Starts at the value passed in and goes down or up with each selection. Later checks
     * therefore compare a gift's cost with the points that are left, not with the starting total.
     */
    private int redeemablePoints;
    private List<String> adapterList = new ArrayList<String>();
    /**
     * Maps a gift code to the GiftCode object added to giftCodeList, so that unchecking can remove
     * that same object from the list.
     */
    private HashMap<String,GiftCode> hashMap=new HashMap<String,GiftCode>();
    private HashMap<String,Redeem> preview=new HashMap<String,Redeem>();
    private Alertbox alertbox;
    private List<GiftCode> giftCodeList = new ArrayList<GiftCode>();
    /**
     * These lists, together with giftCodeList, are passed to the host as they stand after each
     * change, in the order the gifts were selected.
     */
    private List<String> giftcodes= new ArrayList<String>();
    private List<String> giftname= new ArrayList<String>();
    private List<String> giftpoints= new ArrayList<String>();
    /**
     * Keyed by row position. A key is present only while that gift is selected within the points
     * limit.
     */
    private Map<Integer, Boolean> isCheckedMap;



    /**
     * selected is the new checkbox state that triggered the call, even when the selection was
     * refused.
     */
    public interface ClickInterface{

        void onCheckedListener(List<GiftCode> giftCodeList, int selectedPoints, boolean selected, List<String> giftcodes, List<String> giftname, List<String> giftpoints);
    }

    public RedeemGiftAdapter(Context context, JodidarRedeemPoints points, String availablePoints,int redeemablePoints) {
        super(context, R.layout.gift_adapter);
        this.context =context;
        this.points=points;
        this.availablePoints=availablePoints;
        this.redeemablePoints=redeemablePoints;
        isCheckedMap = new HashMap<Integer, Boolean>();
        alertbox = new Alertbox(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The row is inflated against the parent without being attached to it, and a new row is
        // built on each call.
        View view = LayoutInflater.from(context).inflate(R.layout.gift_adapter,parent,false);
        clickInterface=(ClickInterface)context;
        final TextView sno=(TextView)view.findViewById(R.id.redeem_sno);
        TextView descriptiom=(TextView)view.findViewById(R.id.redeem_product_desc);
        final TextView giftcode=(TextView)view.findViewById(R.id.redeem_product_code);
        final TextView points_textview=(TextView)view.findViewById(R.id.redeem_points);
        final LinearLayout layout=(LinearLayout)view.findViewById(R.id.checkBox_layout);
        final  CheckBox box=(CheckBox)view.findViewById(R.id.redeem_check_box);

        sno.setText(""+(position+1));
        descriptiom.setText(points.getData().getRedeem().get(position).getName());
        giftcode.setText(points.getData().getRedeem().get(position).getGiftCode());
        points_textview.setText(points.getData().getRedeem().get(position).getPoints());

        // Whatever the gift costs, a position saved in isCheckedMap is checked again here. This
        // happens before the listener is attached, so restoring the state does not rerun the
        // selection logic or change the totals.
        if (Integer.parseInt(points.getData().getRedeem().get(position).getPoints())>redeemablePoints){
            if (isCheckedMap.containsKey(position)) {
//for auto scroll
                box.setChecked(isCheckedMap.get(position));
            }
        }
        else if (isCheckedMap.containsKey(position)) {
            //for auto scroll
            box.setChecked(isCheckedMap.get(position));
        }
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean selected) {

                Redeem redeem=new Redeem();
                if (selected){
                    // Points arrive as strings and are parsed each time, so a non-numeric value
                    // throws NumberFormatException.
                    if (Integer.parseInt(points.getData().getRedeem().get(position).getPoints())>redeemablePoints){
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setMessage("Your Redeemable Points is "+redeemablePoints+"."+'\n'+"So Select within Your Redeemable points");
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        builder.setCancelable(false);
                        builder.show();
                        // Unchecking here fires this listener again with selected false. The
                        // position is not in isCheckedMap, so no points are returned, but the host
                        // is notified first with false and then with true when the outer call
                        // finishes. For example, with 300 points left, refusing a 400-point gift
                        // leaves every total unchanged.
                        compoundButton.setChecked(false);

                    }
                    else{

                        GiftCode code=new GiftCode();
                        code.setGcode(points.getData().getRedeem().get(position).getGiftCode());
                        hashMap.put(points.getData().getRedeem().get(position).getGiftCode(),code);
                        giftCodeList.add(code);
                        giftcodes.add(points.getData().getRedeem().get(position).getGiftCode());
                        giftname.add(points.getData().getRedeem().get(position).getName());
                        giftpoints.add(points.getData().getRedeem().get(position).getPoints());
                        preview.put(points.getData().getRedeem().get(position).getGiftCode(),redeem);
                        adapterList.add(points.getData().getRedeem().get(position).getGiftCode());
                        // The cost moves from the remaining points to the selected points.
                        // Unchecking later adds it back, so with 300 left, dropping a 200-point
                        // gift restores 500.
                        redeemablePoints=redeemablePoints-Integer.parseInt(points.getData().getRedeem().get(position).getPoints());
                        isCheckedMap.put(position, selected);
                        selectedPoints=selectedPoints +Integer.parseInt(points.getData().getRedeem().get(position).getPoints());
                    }
                }
                else if (isCheckedMap.containsKey(position)) {
                    // only a gift that was actually selected gives its points back
                    adapterList.remove(points.getData().getRedeem().get(position).getGiftCode());
                    giftCodeList.remove(hashMap.get(points.getData().getRedeem().get(position).getGiftCode()));
                    // giftcodes, giftname and giftpoints are parallel, so all three lose the entry
                    // at this gift's index, and a name or points value that another gift shares
                    // stays with that gift.
                    int index = giftcodes.indexOf(points.getData().getRedeem().get(position).getGiftCode());
                    giftcodes.remove(index);
                    giftname.remove(index);
                    giftpoints.remove(index);
                    redeemablePoints=redeemablePoints+Integer.parseInt(points.getData().getRedeem().get(position).getPoints());
                    isCheckedMap.remove(position);
                    selectedPoints = selectedPoints - (Integer.parseInt(points.getData().getRedeem().get(position).getPoints()));
                }

                // The host is called on every change, including a refused selection.
                clickInterface.onCheckedListener(giftCodeList,selectedPoints,selected,giftcodes,giftname,giftpoints);
            }
        });

        return view;
    }

    /**
     * The row count is the number of redeem entries in the data passed to the constructor.
     */
    @Override
    public int getCount() {
        return points.getData().getRedeem().size();
    }


}
