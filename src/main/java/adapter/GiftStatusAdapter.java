/*
 * Binds a list of JodhiaretalierData items to rows of the redeemgiftadapter layout, one row per
 * item showing its code and result text. The items are held in the adapter's own field rather than
 * passed to ArrayAdapter, so getCount and getView both read that field.
 */
package adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenneren.lucasindianservice.demo.R;

import java.io.Serializable;
import java.util.List;

import model.giftcatalogue.jodidargiftresponse.JodhiaretalierData;

public class GiftStatusAdapter extends ArrayAdapter{
    private List<JodhiaretalierData> status;
    private Context context;

    /**
     * Accepts a Serializable and casts it to the item list; a value that is not a List makes the
     * cast throw ClassCastException here.
     */
    public GiftStatusAdapter(Context context, Serializable list) {
        super(context, R.layout.redeemgiftadapter);
        this.context=context;
        this.status= (List<JodhiaretalierData>) list;

    }

    public GiftStatusAdapter(Context context, List<JodhiaretalierData> responseData) {
        super(context, R.layout.redeemgiftadapter);
        this.context=context;
        this.status=responseData;
    }

    @Override
    public int getCount() {
        // The size comes from the held list, since the super constructor was given no items.
        return status.size();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
       View view=LayoutInflater.from(context).inflate(R.layout.redeemgiftadapter,parent,false);

        TextView code=view.findViewById(R.id.viewcode);
        TextView result=view.findViewById(R.id.viewstatus);

        code.setText(status.get(position).getCode());
        result.setText(status.get(position).getResult());
        return view;
    }
}
