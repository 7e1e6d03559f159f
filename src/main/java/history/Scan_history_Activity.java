/*
 * Shows a user's scan history in a list, fetched from a remote service for a date range and
 * narrowed by a search bar. onCreate takes the user type, user code, mobile number and first date
 * range from the launching intent, and fetches history at once if the network check passes. The
 * search icon fetches again with the same user values but with whatever text the two date fields
 * hold. The date picker fragments hand chosen dates back through sendMessageFromDate and
 * sendToDate. Each successful response installs a fresh adapter, which the search bar then filters
 * in place.
 */
package history;

import adapter.ScanHistoryAdapter;

import alertbox.Alertbox;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import api.models.scan.history.HistoryData;
import api.models.scanhistory.detailpoints.GetRMDetailsCode;
import api.models.scanhistory.detailpoints.GetRmDetailsPointsList;
import api.retrofit.APIService;
import api.retrofit.RetroClient_2;

import com.fenneren.lucasindianservice.demo.R;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.mancj.materialsearchbar.MaterialSearchBar;

import date.PickFromDate;
import date.PickToDate;

import java.text.SimpleDateFormat;
import java.util.List;

import network.NetworkConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import toast.StyleableToasty;

/**
 * Implements both picker callback interfaces; the overrides at the end write the picked dates into
 * the from and to fields.
 */
public class Scan_history_Activity extends AppCompatActivity implements PickFromDate.SendFromDate,PickToDate.SendToDate {

    private static final String TAG = "Scan_history_Activity";
    private List<HistoryData> data;
    private ListView listView;
    private Alertbox alertbox = new Alertbox(this);
    /**
     * Stays null until the first successful response, which is why the search listener checks it
     * before filtering.
     */
    private ScanHistoryAdapter adapter;
    private MaterialSpinner filter;
    private LinearLayout mScannedfor_other_layout;
    private EditText mFrom_date;
    private EditText mTo_date;
    private SimpleDateFormat simpleDateFormat;
    private SharedPreferences myshare;
    private SharedPreferences.Editor editor;
    private String SelectedFilter, SelecetedFiterText;
    private static String mFromdate,mTodate;
    private MaterialSpinner filterType;
    private MaterialSearchBar searchBar;
    private StyleableToasty toasty = new StyleableToasty(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_history_);

        myshare = getSharedPreferences("LIS", Context.MODE_PRIVATE);
        editor = myshare.edit();

        listView   = (ListView) findViewById(R.id.listView);
        mFrom_date      = (EditText) findViewById(R.id.from_date);
        mTo_date        = (EditText) findViewById(R.id.to_date);
        ImageView search_from_to_date   = (ImageView) findViewById(R.id.search_date);

        // These extras feed the first request only; the click handler below reuses the user values
        // but takes the dates from the text fields.
        final String UserType = getIntent().getStringExtra("UserTypes");
        final String UserCode = getIntent().getStringExtra("UserCodes");
        final String mobileNumber = getIntent().getStringExtra("mobileNumber");
        final String mFromdate = getIntent().getStringExtra("FromDate");
        final String mTodate = getIntent().getStringExtra("ToDate");
        // The first load goes through the network check, so an offline start shows an alert and
        // leaves the list empty.
        checkInternet(mobileNumber, UserCode, UserType,mFromdate,mTodate);

        searchBar = (MaterialSearchBar)findViewById(R.id.searchBar);
        searchBar.addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {

                // Typing before any history has loaded does nothing, because there is no adapter
                // to filter yet.
                if(adapter != null){
                    // filter narrows the adapter's own rows to the search text, and
                    // notifyDataSetChanged makes the list redraw with them.
                    adapter.filter(searchBar.getText());
                    adapter.notifyDataSetChanged();
                }
            }
        });

        search_from_to_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Unlike the first load, this calls GetHistory directly without the network check
                // and passes the field text exactly as it stands, even when empty.
                String mFromdate = mFrom_date.getText().toString();
                String mTodate   = mTo_date.getText().toString();

                GetHistory(mobileNumber,UserCode,UserType,mFromdate,mTodate);
            }
        });

        mFrom_date.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {

                // The picker opens when the field gains focus, not on a click, so tapping a field
                // that already has focus does not reopen it.
                if(hasFocus)
                {
                    PickFromDate newFragment = new PickFromDate();
                    newFragment.show(getSupportFragmentManager(), "datePicker");
                    // Clearing the to-date means a to-date picked against an earlier from-date is
                    // not left in place.
                    mTo_date.setText("");
                }

            }
        });

        mTo_date.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {

                if(hasFocus)
                {
                    String mDate = mFrom_date.getText().toString();
                    // The to-date picker opens only once a from-date is present; otherwise a toast
                    // asks for the from-date first.
                    if(!TextUtils.isEmpty(mDate))
                    {
                        Bundle args = new Bundle();
                        DialogFragment newFragment = new PickToDate();
                        // The current from-date text reaches PickToDate as the "fromDate"
                        // argument.
                        args.putString("fromDate", mDate);
                        newFragment.setArguments(args);
                        newFragment.show(getSupportFragmentManager(), "datePicker");

                    }
                    else
                    {
                        new StyleableToasty(Scan_history_Activity.this).showSuccessToast("Choose From Date");
                    }
                }
            }
        });



    }

    /**
     * Gate for the first load only: with a connection it fetches, otherwise it shows the
     * no-internet alert and makes no request.
     */
    private void checkInternet(String mobileNumber, String userCode, String userType, String mFromdate, String mTodate) {
        NetworkConnection networkConnection = new NetworkConnection(this);
        if (networkConnection.CheckInternet()) {

            GetHistory(mobileNumber,userCode,userType,mFromdate,mTodate);

        } else {
            alertbox.showAlertbox(getResources().getString(R.string.no_internet));
        }
    }

    /**
     * Picks the endpoint from the user type: "Miravo" uses the mechanic endpoint, "Retailer" the
     * retailer one, and any other value the stockist one. For example a type of "Retailer" calls
     * detailScanHistoryForRetailer with the same four arguments.
     */
    private void GetHistory(String mobileNumber, String userCode, String type,
                            String mFromdate, String mTodate) {

        try {
            // The dialog cannot be cancelled by the user; both callbacks dismiss it before doing
            // anything else.
            final ProgressDialog loading = ProgressDialog.show(this, getString(R.string.app_name), "Loading...", false, false);
            APIService apiService = RetroClient_2.getSapGiftPRetrofitService();

            Call<GetRMDetailsCode> call = null;

            if(type.equals("Miravo"))
            {
               call = apiService.detailScanHistoryForMech(mobileNumber,userCode,mFromdate,mTodate);
            }
            else if(type.equals("Retailer"))
            {
                call = apiService.detailScanHistoryForRetailer(mobileNumber,userCode,mFromdate,mTodate);
            }
            else
            {
                call = apiService.detailScanHistoryForStockist(mobileNumber,userCode,mFromdate,mTodate);
            }
            // The call runs asynchronously, and Retrofit delivers these callbacks on the main
            // thread, so they may touch the views.
            call.enqueue(new Callback<GetRMDetailsCode>() {

                @Override
                public void onResponse(Call<GetRMDetailsCode> call, final Response<GetRMDetailsCode> response) {
                    loading.dismiss();

                    try {

                        // A result of "Success" fills the list, "NotSuccess" reports the requested
                        // period, and any other text shows a generic message. A missing body
                        // throws here and ends in the server-error alert.
                        if (response.body().getResult().equals("Success")) {


                            OnsuccessScanHistory(response.body().getData());

                        } else if(response.body().getResult().equals("NotSuccess")) {
                            // mFromdate and mTodate here are the method's parameters, captured by
                            // the callback.
                            alertbox.showNegativebox("No validation for this period "+mFromdate+" to "+mTodate);
                        }
                        else
                        {
                            alertbox.showNegativebox("No FeedBackData Found Please contact admin");
                        }
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                        alertbox.showNegativebox(getResources().getString(R.string.server_error));
                    }
                }

                @Override
                public void onFailure(Call<GetRMDetailsCode> call, Throwable t) {
                    loading.dismiss();
                    alertbox.showNegativebox(getResources().getString(R.string.server_error));

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void OnsuccessScanHistory(List<GetRmDetailsPointsList> data) {

        // A new adapter replaces the old one on each success, so text already in the search bar is
        // applied only once it changes again.
        adapter = new ScanHistoryAdapter(this, data);
        listView.setAdapter(adapter);

    }

    @Override
    public void sendMessageFromDate(String date) {
        Log.d(TAG, "sendMessageFromDate: ");
        // The picked date string is stored as given, and the search click later sends this text
        // unchanged.
        mFrom_date.setText(date);
    }

    @Override
    public void sendToDate(String date) {
        Log.d(TAG, "sendToDate: ");
        mTo_date.setText(date);
    }
}
