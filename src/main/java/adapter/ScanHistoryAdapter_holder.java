/*
 * Holds the text views of one scan-history row so ScanHistoryAdapter can fill them and attach the
 * holder to the row as its tag.
 */
package adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class ScanHistoryAdapter_holder {

    public TextView sNo;
    public TextView mPart_number;
    public TextView mPart_gcode;
    public TextView mPart_points;
    public TextView mDate;
    public TextView mScan_method;
    public TextView mScanned_for, mScan_code, mScan_msg, mPart_des;
    public LinearLayout mScannedfor_other_layout;
}
