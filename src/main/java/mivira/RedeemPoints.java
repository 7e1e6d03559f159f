/*
 * Fetches the user's points and redeemable gifts, lets them tick gifts, previews the choice and
 * submits it. onCreate wires navigation and calls checkinternet, which, when online, runs
 * getRxJavaRedeemPointsResponse. That method starts an RxJava request whose onComplete fills the
 * totals and the RedeemGiftAdapter list, and it also installs the submit handler.
 * onCheckedListener overwrites the selection fields on each call. Submit reads those fields, shows
 * them in a preview dialog and, on OK, posts them through Retrofit, opening GiftRedeemedstatus
 * with the returned list on success. User type, code and mobile number come only from intent
 * extras.
 */
package mivira;

import adapter.GiftPreviewAdapter;
import adapter.RedeemGiftAdapter;

import alertbox.Alertbox;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import api.retrofit.APIService;
import api.retrofit.RetroClient_2;

import com.fenneren.lucasindianservice.demo.GiftRedeemedstatus;
import com.fenneren.lucasindianservice.demo.R;

import home.Home_Activity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import model.giftcatalogue.jodidargiftresponse.JodhiaretalierData;
import model.giftcatalogue.jodidargiftresponse.JodidarandretailerGiftSelectedResult;
import model.giftcatalogue.redeempoints.JodidarRedeemPoints;
import model.giftsumma.GiftCode;
import model.giftsumma.SendSelectedGifts;

import network.NetworkConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import toast.StyleableToasty;

/**
 * Lets a Miravo or Retailer pick gifts against their points, preview them, and submit.
 * RedeemGiftAdapter reports selections through onCheckedListener.
 */
public class RedeemPoints extends AppCompatActivity implements RedeemGiftAdapter.ClickInterface {

    /**
     * Set in onNext only for a "Success" result; onComplete reads it, so null there means no
     * successful response arrived.
     */
    public JodidarRedeemPoints pointsLists;
    private SharedPreferences myshare;
    private SharedPreferences.Editor editor;
    private Button redeem_submit;
    /**
     * Overwritten with the submit response data and passed on as a Serializable extra.
     */
    private List<JodhiaretalierData> statusgiftredemmed;
    private Alertbox alertbox = new Alertbox(this);
    private TextView selectedPoints;
    /**
     * Latest GiftCode selection from the adapter; submit treats null or empty as nothing chosen
     * and sends this list as the request body.
     */
    private List<GiftCode> giftCodeList;
    /**
     * Codes, names and points of the selection, set only by onCheckedListener and handed to
     * GiftPreviewAdapter for the preview.
     */
    private List<String> gcodes;
    private List<String> gnames;
    private List<String> gpointss;
    private static final String TAG = "RedeemPoints" ;
    /**
     * Handle to the points subscription, saved in onSubscribe so onDestroy can cancel it.
     */
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem_points);

        ImageView back = (ImageView) findViewById(R.id.redeem_back);
        ImageView home = (ImageView) findViewById(R.id.redeem_home);


        ListView list = (ListView)findViewById(R.id.redeem_list_details);
        redeem_submit = (Button)findViewById(R.id.redeem_submit);
        statusgiftredemmed = new ArrayList<>();
        selectedPoints = (TextView)findViewById(R.id.selected_points);

        myshare = getSharedPreferences("LIS", MODE_PRIVATE);
        editor = myshare.edit();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RedeemPoints.this, Home_Activity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });


        checkinternet();

    }

    @Override
    public void onCheckedListener(List<GiftCode> giftCode, int points, boolean checked, List<String> gcode, List<String> gname, List<String> gpoint) {
        // Keeps references to the caller's lists rather than copies, so later changes to those
        // lists show up at submit.
        giftCodeList=giftCode;
        gcodes=gcode;
        gnames=gname;
        gpointss=gpoint;
        // Appending "" turns the int into text; setText with a bare int would be read as a string
        // resource id.
        selectedPoints.setText(points+"");

    }

    /**
     * Drops a points request still running, and its dialog, so no callback reaches this screen
     * once it is gone.
     */
    @Override
    protected void onDestroy() {
        // Stays null when the request never started, e.g. when offline.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    private void checkinternet() {

        NetworkConnection connection=new NetworkConnection(RedeemPoints.this);
        boolean checkInternet=connection.CheckInternet();
        if(checkInternet== true)
        {

            getRxJavaRedeemPointsResponse();

        }else{
            StyleableToasty toasty=new StyleableToasty(RedeemPoints.this);
            // No request is made, so the totals and list stay empty and submit is never wired.
            toasty.showSuccessToast("No Internet Connection. Please try again later");
        }
    }




    /**
     * Starts the points request and, regardless of its outcome, installs the submit handler.
     */
    private void getRxJavaRedeemPointsResponse(){
        // Modal, non-cancelable dialog titled with the pinview library's app_name string. It is
        // closed in onError, in each onComplete branch, or by doOnDispose.
        final ProgressDialog loading = ProgressDialog.show(this, getString(com.goodiebag.pinview.R.string.app_name),
                "Loading...", false, false);
        String usertype = getIntent().getStringExtra("UserType");
        String userCode = getIntent().getStringExtra("UserCode");
        String mobileNo = getIntent().getStringExtra("MobileNo");

        Observable<JodidarRedeemPoints> observable;
        APIService apiService= RetroClient_2.getSapGiftPRetrofitService();
        // Any value other than "Miravo" is treated as a retailer. The argument order here is
        // mobile number first, the reverse of the history and submit paths.
        if (usertype.equals("Miravo")) {
            observable =apiService.miravoRedeemPoints(mobileNo,userCode);
        }else {
            observable=apiService.retailerRedeemPoints(mobileNo,userCode);
        }
        // The request runs on a new thread and results arrive on the main thread, so the observer
        // can set views directly.
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(loading::dismiss)
                .subscribe(new Observer<JodidarRedeemPoints>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored before any result arrives so onDestroy can cancel the request.
                        disposable = d;
                        Log.d(TAG,"onSubscribe: ");
                    }

                    @Override
                    public void onNext(JodidarRedeemPoints pointsList) {
                        // Only a "Success" response is kept; otherwise pointsLists keeps its
                        // earlier value and onComplete decides what to show.
                        if(pointsList.getResult().equals("Success")){
                            pointsLists = pointsList;

                        }else {
                            new Alertbox(RedeemPoints.this).showNegativebox("");
                        }
                        Log.d(TAG,"onNext: ");


                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava never calls onComplete after onError, so this is the only place
                        // the dialog closes on failure.
                        loading.dismiss();
                        Log.d(TAG,"onError: "+e.getMessage());
                        alertbox.showAlertbox(getString(R.string.server_error));
                    }

                    @Override
                    public void onComplete() {
                        Log.d(TAG,"onComplete: ");
                        // The views are looked up again because the list found in onCreate was a
                        // local variable there.
                        ListView list = (ListView)findViewById(R.id.redeem_list_details);
                        TextView total_redeem_points = (TextView)findViewById(R.id.total_redeem_points);
                        TextView redeemable_points = (TextView)findViewById(R.id.redeemable_points);

                        if (pointsLists != null) {

                            // Both the gift list (getRedeem) and the points records (getRecData)
                            // must be non-empty; the first points record feeds both totals.
                            if(pointsLists.getData().getRedeem().size() != 0 && pointsLists.getData().getRecData().size() != 0) {
                                String tot_points = pointsLists.getData().getRecData().get(0).getPoints();
                                // The same string is shown raw as the total and parsed after
                                // trimming as the redeemable amount, e.g. " 1500 " is displayed
                                // untouched and becomes 1500.
                                int allpoints = Integer.parseInt(pointsLists.getData().getRecData().get(0).getPoints().trim());

                                total_redeem_points.setText(tot_points);
                                redeemable_points.setText(allpoints+"");

                                loading.dismiss();
                                // The adapter receives the whole response plus both totals.
                                list.setAdapter(new RedeemGiftAdapter(RedeemPoints.this,
                                        pointsLists, tot_points,allpoints));
                            }else {
                                loading.dismiss();
                                new Alertbox(RedeemPoints.this).showNegativebox("No Points  Found");
                            }
                        } else {
                            loading.dismiss();
                            new Alertbox(RedeemPoints.this).showNegativebox("No Points Found");
                        }
                    }
                });
        // Installed when the request starts, not when it completes, so submit can be pressed
        // before or without a successful load; the empty-selection check below covers that case.
        redeem_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Nothing ticked yet, or the adapter reported an empty selection: stay on this
                // screen with a prompt.
                if(giftCodeList==null || giftCodeList.size()==0){

                    alertbox.showAlertbox("Please Select Gift");

                }else {
                    getgiftselected(gcodes,gnames,gpointss);
                }
            }

            // Shows a preview of the selected gifts and submits them on confirmation
            private void getgiftselected(List<String> gcode, List<String> gname,List<String> gpoint) {
                AlertDialog.Builder alertDialogpreviewbuilder = new AlertDialog.Builder(RedeemPoints.this);
                final AlertDialog alertDialogpreview = alertDialogpreviewbuilder.create();
                View DialogViewpreview = getLayoutInflater().inflate(R.layout.reedem_gift_selected, null);
                // The window animation is set before the dialog is shown; the style comes from the
                // spinner dialog library.
                alertDialogpreview.getWindow().getAttributes().windowAnimations = in.galaxyofandroid.spinerdialog.R.style.DialogAnimations;
                alertDialogpreview.setView(DialogViewpreview);
                // Outside touches do not close the preview; the submit callbacks below close it on
                // success or failure.
                alertDialogpreview.setCanceledOnTouchOutside(false);


                ListView giftselected = (ListView) DialogViewpreview.findViewById(R.id.giftselected);
                Button ok = (Button) DialogViewpreview.findViewById(R.id.okgift);

                giftselected.setAdapter(new GiftPreviewAdapter(RedeemPoints.this, gcode, gname, gpoint));


                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        final ProgressDialog progressDialog = new ProgressDialog(RedeemPoints.this, R.style.Progress);
                        progressDialog.setIndeterminate(true);
                        progressDialog.setMessage("Loading...");
                        progressDialog.setCancelable(false);
                        progressDialog.show();

                        // The body carries the adapter's GiftCode objects, not the strings shown
                        // in the preview.
                        SendSelectedGifts sendSelectedGifts = new SendSelectedGifts();
                        sendSelectedGifts.setGiftCode(giftCodeList);

                        String usertype = getIntent().getStringExtra("UserType");
                        String userCode = getIntent().getStringExtra("UserCode");
                        String mobileNo = getIntent().getStringExtra("MobileNo");

                        // As in GiftsHistory, only the text before the first space is sent, e.g.
                        // "R1023 Shop" becomes "R1023".
                        if (userCode.contains(" ")) {
                            String[] parts = userCode.split(" ");
                            userCode = parts[0];
                        }

                        // The trimmed code goes into the retailer number field for both user
                        // types.
                        sendSelectedGifts.setRetailerNo(userCode);
                        sendSelectedGifts.setMobileNo(mobileNo);

                        APIService retrofitService = RetroClient_2.getSapGiftPRetrofitService();

                        Call<JodidarandretailerGiftSelectedResult> xCall = null;
                        // Any type other than "Miravo" posts to the retailer endpoint.
                        if (usertype.equals("Miravo")) {

                            xCall = retrofitService.insertSelectedGiftsjodidhar(
                                    sendSelectedGifts);

                        } else {
                            xCall = retrofitService.insertSelectedGiftsretailer(
                                    sendSelectedGifts);
                        }

                        xCall.enqueue(new Callback<JodidarandretailerGiftSelectedResult>() {
                            @Override
                            public void onResponse(Call<JodidarandretailerGiftSelectedResult> call, Response<JodidarandretailerGiftSelectedResult> response) {
                                // A null body or result throws into the catch, which closes both
                                // dialogs and shows the server error.
                                try {
                                    progressDialog.dismiss();

                                    if (response.body().getResult().equals("Success")) {
                                        alertDialogpreview.dismiss();

                                        statusgiftredemmed = response.body().getData();
                                        Intent i = new Intent(getApplicationContext(),GiftRedeemedstatus.class);
                                        // The cast selects putExtra(String, Serializable), so the
                                        // returned list object must be Serializable at runtime.
                                        i.putExtra("list",(Serializable) statusgiftredemmed);
                                        // CLEAR_TASK with NEW_TASK removes this screen and the
                                        // rest of the task, so back from the status screen cannot
                                        // return to the preview.
                                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(i);



                                    } else if (response.body().getResult().equals("NotSuccess")) {
                                        alertbox.showAnimateAlertbox("No Record Found");

                                    } else {
                                        alertbox.showAnimateAlertbox("No FeedBackData Found Please contact admin");
                                    }
                                } catch (Exception e) {

                                    progressDialog.dismiss();
                                    alertDialogpreview.dismiss();
                                    alertbox.showAlertbox(getString(R.string.server_error));
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(Call<JodidarandretailerGiftSelectedResult> call, Throwable t) {
                                progressDialog.dismiss();
                                alertDialogpreview.dismiss();
                                alertbox.showAlertbox(getString(R.string.server_error));
                            }
                        });
                    }
                });
                alertDialogpreview.show();
                alertDialogpreview.setCanceledOnTouchOutside(false);
            }
        });

    }

    /**
     * Builds a dialog from the giftstatusalert layout whose OK button restarts Home_Activity in a
     * cleared task.
     */
    private void getalertstatus(List<JodhiaretalierData> stautslist) {
        final ProgressDialog progressDialog = new ProgressDialog(RedeemPoints.this, R.style.Progress);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        final AlertDialog.Builder alertDialogpreviewbuilder = new AlertDialog.Builder(RedeemPoints.this);
        AlertDialog alertDialogpreview = alertDialogpreviewbuilder.create();
        View DialogViewpreview = getLayoutInflater().inflate(R.layout.giftstatusalert, null);
        alertDialogpreview.getWindow().getAttributes().windowAnimations = in.galaxyofandroid.spinerdialog.R.style.DialogAnimations;
        alertDialogpreview.setView(DialogViewpreview);

        progressDialog.dismiss();
        ListView listgiftresponse = (ListView) DialogViewpreview.findViewById(R.id.listgiftresponse);
        Button ok = (Button) DialogViewpreview.findViewById(R.id.okgift);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent mainIntent = new Intent(getApplicationContext(), Home_Activity.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(mainIntent);
            }
        });
        alertDialogpreview.show();
        alertDialogpreview.setCanceledOnTouchOutside(false);

    }
}
