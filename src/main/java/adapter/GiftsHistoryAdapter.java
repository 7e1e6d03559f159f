/*
 * Shows redeemed gift history rows, each with a one-based serial number, product code, points,
 * product name and redeem date from a GetHistoryData list held by the adapter. getCount and
 * getView both index that list by position.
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

import api.models.gifthistory.GetHistoryData;

import com.fenneren.lucasindianservice.demo.R;

import java.util.List;

public class GiftsHistoryAdapter extends ArrayAdapter {
    private Context context;
    private List<GetHistoryData> data;
    private int datas;

    public GiftsHistoryAdapter(Context context, List<GetHistoryData> list) {
        super(context, R.layout.gift_history_adapter);
        this.context=context;
        this.data=list;
    }

    @Override
    public int getCount() {
        return data.size();
    }
    @NonNull
    @Override
    public View getView(int position,@Nullable View convertView, @NonNull ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.gift_history_adapter, parent, false);

        TextView snoadapter=view.findViewById(R.id.snogiftadapter);
        TextView prodcode=view.findViewById(R.id.productcode);
        TextView points=view.findViewById(R.id.points);
        TextView prodname=view.findViewById(R.id.productname);
        TextView rdate=view.findViewById(R.id.redeemdate);



        // Serial numbers start at 1, so position 0 shows 1.
        snoadapter.setText(""+(position+1));
        prodcode.setText(data.get(position).getPRODUCTCODE());

        points.setText(data.get(position).getPoints());
        prodname.setText(data.get(position).getPRODUCTNAME());
        // The date is expected as three dash-separated parts and is shown in reverse order with
        // slashes, so yyyy-mm-dd becomes dd/mm/yyyy; a value with fewer than three parts makes
        // split[2] throw.
        String split[]=data.get(position).getRDATE().split("-");
        rdate.setText(split[2]+"/"+split[1]+"/"+split[0]);

        return view;
    }
}
