/*
 * Shows scan-history records as list rows and lets a search query narrow them. The constructor
 * keeps the caller's list as data, which is also the ArrayAdapter's backing list, and takes six
 * snapshot copies of it. The filter method rebuilds data from those copies, so the snapshots fix
 * the full set of rows as it stood at construction. getView and getCount read data directly, so
 * they see whatever the filter method left there. A private preferences file and its editor are
 * opened at construction.
 */
package adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import api.models.scanhistory.detailpoints.GetRmDetailsPointsList;

import com.fenneren.lucasindianservice.demo.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class ScanHistoryAdapter extends ArrayAdapter<GetRmDetailsPointsList> {

    private Context context;

    /**
     * Live list the rows are drawn from; it is the same reference the caller passed in, so the
     * filter method's clear and add calls change the caller's list too.
     */
    private List<GetRmDetailsPointsList> data;
    /**
     * Snapshots taken at construction, one per searched field; the filter method only reads them,
     * so they keep every row whatever the current query is.
     */
    private List<GetRmDetailsPointsList> arraylist_code;
    private List<GetRmDetailsPointsList> arraylist_gccode;
    private List<GetRmDetailsPointsList> arraylist_name;
    private List<GetRmDetailsPointsList> arraylist_mobile;
    private List<GetRmDetailsPointsList> arraylist_part;
    private List<GetRmDetailsPointsList> arraylist_data;


    private ScanHistoryAdapter_holder historyholder;

    private SharedPreferences myshare;
    private SharedPreferences.Editor editor;

    public ScanHistoryAdapter(Context context, List<GetRmDetailsPointsList> data) {
        super(context, R.layout.adapter_view_scanhistory, data);
        this.context = context;
        this.data = data;
        this.arraylist_code = new ArrayList<GetRmDetailsPointsList>(data);
        this.arraylist_gccode = new ArrayList<GetRmDetailsPointsList>(data);
        this.arraylist_name = new ArrayList<GetRmDetailsPointsList>(data);
        this.arraylist_mobile = new ArrayList<GetRmDetailsPointsList>(data);
        this.arraylist_part = new ArrayList<GetRmDetailsPointsList>(data);
        this.arraylist_data = new ArrayList<GetRmDetailsPointsList>(data);

        this.myshare = context.getSharedPreferences("LIS", Context.MODE_PRIVATE);
        editor = myshare.edit();
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row_view = mInflater.inflate(R.layout.adapter_view_scanhistory, parent, false);

        historyholder = new ScanHistoryAdapter_holder();

        historyholder.mPart_number = (TextView) row_view.findViewById(R.id.part_number);
        historyholder.sNo = (TextView) row_view.findViewById(R.id.s_number);
        historyholder.mPart_gcode = (TextView) row_view.findViewById(R.id.part_gc_code);
        historyholder.mPart_points = (TextView) row_view.findViewById(R.id.part_scan_points);
        historyholder.mDate = (TextView) row_view.findViewById(R.id.date);
        historyholder.mScan_method = (TextView) row_view.findViewById(R.id.scan_method);


        // Evaluation runs left to right, so the int addition happens before string concatenation:
        // position 0 gives 1, then "1", not "01". A bare int passed to setText would be read as a
        // resource id.
        historyholder.sNo.setText(position + 1 + "");
        historyholder.mPart_number.setText(data.get(position).getMaterial());
        historyholder.mPart_gcode.setText(data.get(position).getUNIQUENO());
        historyholder.mPart_points.setText(data.get(position).getPoints());
        historyholder.mDate.setText(data.get(position).getDate());
        historyholder.mScan_method.setText(data.get(position).getModeflag());

        row_view.setTag(historyholder);

        return row_view;
    }

    /**
     * Parses with the T-separated pattern when the input contains T and with the space-separated
     * pattern otherwise, then reformats as day-month-year, so an input shaped yyyy-MM-ddTHH:mm:ss
     * becomes dd-MM-yyyy. A parse failure or a null input is caught and yields an empty string.
     */
    private String convertDate(String inputDate) {

        try {

            DateFormat formatter;
            Date date;
            if (inputDate.contains("T")) {
                formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            } else {
                formatter = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
            }

            date = formatter.parse(inputDate);

            SimpleDateFormat newFormat = new SimpleDateFormat("dd-MM-yyyy");
            String finalString = newFormat.format(date);
            System.out.println(finalString);
            return finalString;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public int getCount() {
        return data.size();
    }

    /**
     * Lower-cases the query with the default locale and rebuilds data from the snapshots. An empty
     * query restores every row from arraylist_data. Otherwise it scans five fields in turn
     * (points, unique number, date, mode flag and material) with a case-insensitive substring
     * test. Each match is appended, so a row that matches two fields is appended twice before the
     * set pass below.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        // Clearing first means data holds only this query's result, while the snapshots keep the
        // full set.
        data.clear();
        if (charText.length() == 0) {
            data.addAll(arraylist_data);
        } else {
            for (int i = 0; i < arraylist_code.size(); i++) {
                if (arraylist_code.get(i).getPoints().toLowerCase().toLowerCase(Locale.getDefault()).contains(charText.toLowerCase())) {
                    data.add(arraylist_code.get(i));
                    notifyDataSetChanged();
                }
            }
            for (int i = 0; i < arraylist_gccode.size(); i++) {
                if (arraylist_gccode.get(i).getUNIQUENO().toLowerCase().toLowerCase(Locale.getDefault()).contains(charText.toLowerCase())) {
                    data.add(arraylist_gccode.get(i));
                    notifyDataSetChanged();
                }
            }
            for (int i = 0; i < arraylist_name.size(); i++) {
                if (arraylist_name.get(i).getDate().toLowerCase().toLowerCase(Locale.getDefault()).contains(charText.toLowerCase())) {
                    data.add(arraylist_name.get(i));
                    notifyDataSetChanged();
                }
            }
            for (int i = 0; i < arraylist_mobile.size(); i++) {
                if (arraylist_mobile.get(i).getModeflag().toLowerCase().toLowerCase(Locale.getDefault()).contains(charText.toLowerCase())) {
                    data.add(arraylist_mobile.get(i));
                    notifyDataSetChanged();
                }
            }
            for (int i = 0; i < arraylist_mobile.size(); i++) {
                if (arraylist_part.get(i).getMaterial().toLowerCase().toLowerCase(Locale.getDefault()).contains(charText.toLowerCase())) {
                    data.add(arraylist_part.get(i));
                    notifyDataSetChanged();
                }
            }
            // Items matching on several fields were added more than once
            Set<GetRmDetailsPointsList> dupremove = new HashSet<>();
            // Passing the rows through a HashSet drops repeated references. The rows come back in
            // the set's iteration order, not in the order they matched.
            dupremove.addAll(data);
            data.clear();
            data.addAll(dupremove);
        }
    }
}
