/*
 * Shows a bottom sheet with two tappable rows and reports the chosen one to the hosting activity
 * as a fixed string tag. onAttach keeps the host context as the listener, and each row's click
 * handler passes "QuickOrder" or "OrderHistory" to it.
 */
package orders.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fenneren.lucasindianservice.demo.R;

public class BottomSheetNavigation  extends BottomSheetDialogFragment {
/**
 * Set in onAttach from the host context and called by both click handlers, so the host activity is
 * expected to implement BottomSheetListener.
 */
private BottomSheetListener bottomSheetListener;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.bottom_navigation_sheet,container,false);

        LinearLayout quickoder=view.findViewById(R.id.quick_order_bottom_sheet);
        LinearLayout history=view.findViewById(R.id.order_history_bottom_sheet);

        quickoder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetListener.bottomSheetListener("QuickOrder");
            }
        });
        history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetListener.bottomSheetListener("OrderHistory");
            }
        });
        return view;
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try{
            bottomSheetListener=(BottomSheetListener)context;
        }catch (Exception e){}
    }

    /**
     * The host implements this; the argument is the tag of the tapped row.
     */
    public interface BottomSheetListener{
        void  bottomSheetListener(String selectedFragment);
    }
}
