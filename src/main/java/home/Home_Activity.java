/*
 * Runs the app's home screen. On creation it applies the saved language, picks a layout by the
 * stored user type, and starts a chain that checks the network, asks the server whether an update
 * exists, then offers any cart still held in the local database. A background task fetches an
 * optional popup message at the same time. Button handlers open dialogs for scanning or typing a
 * code, logging out, viewing scan points and redeeming gifts. The fields selectedUserType,
 * userCodes, fromDate and toDate carry choices from those dialogs' listeners to their submit
 * buttons and to the date-picker callbacks.
 */
package home;

import Json.Json_2;

import LocalDB.PartDetailsDB;

import alertbox.Alertbox;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import api.models.commen.CommenList;
import api.models.registration.RegisterData;
import api.models.registration.RegisterModel;
import api.models.scanhistory.totalpoints.GetRMCode;
import api.retrofit.APIService;
import api.retrofit.RetroClient_2;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenneren.lucasindianservice.demo.AboutUs;
import com.fenneren.lucasindianservice.demo.AnyOrientationCaptureActivity;
import com.fenneren.lucasindianservice.demo.FeedBackForm;
import com.fenneren.lucasindianservice.demo.OrderActivity;
import com.fenneren.lucasindianservice.demo.ProductCatalogue;
import com.fenneren.lucasindianservice.demo.R;
import com.fenneren.lucasindianservice.demo.ValidationActivity;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.muddzdev.styleabletoastlibrary.StyleableToast;
import com.rengwuxian.materialedittext.MaterialEditText;

import date.PickFromDate;
import date.PickToDate;

import mivira.GiftsHistory;
import mivira.RedeemPoints;

import history.Scan_history_Activity;

import in.galaxyofandroid.spinerdialog.OnSpinerItemClick;
import in.galaxyofandroid.spinerdialog.SpinnerDialog;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import login.Login_Activity;

import model.getupdateappplaystore.GetUpdateStatusPlaystore;

import myaccount.EditProfile;

import network.NetworkConnection;

import orders.OrderHistory;
import orders.QuickOrders;
import orders.fragment.BottomSheetNavigation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import toast.StyleableToasty;

/**
 * Besides being the home screen, it receives three callbacks: bottomSheetListener from the order
 * bottom sheet, and sendMessageFromDate and sendToDate from the date pickers, which write into the
 * fromDate and toDate fields.
 */
public class Home_Activity extends AppCompatActivity implements BottomSheetNavigation.BottomSheetListener, PickFromDate.SendFromDate, PickToDate.SendToDate {
    /**
     * The "LIS" preferences store the logged-in user's UserType, UserName, Mobile, UserID,
     * UserCode and the chosen MyLang. Logout writes IsLogin through editor.
     */
    private SharedPreferences myshare;
    private SharedPreferences.Editor editor;
    /**
     * Bound to this activity in onCreate, so scanner results come back through onActivityResult
     * here.
     */
    private IntentIntegrator qrScan;
    /**
     * Set only when the order tile is tapped. bottomSheetListener dismisses the sheet through this
     * field, so that callback relies on the sheet having been opened from here.
     */
    private BottomSheetNavigation bottomSheetNavigation;
    private Alertbox alertbox = new Alertbox(this);
    private StyleableToasty toasty = new StyleableToasty(this);
    /**
     * The progress dialog for the update check and logout. getRequestFromSap and
     * getMechCodeAutocomplete use their own local dialogs instead.
     */
    private ProgressDialog loading;
    private String FromDate = "";
    private String Todate = "";
    /**
     * These point at the date fields of whichever detailed-history dialog was built last. The
     * picker callbacks write into them. They stay null until a detailed dialog has been opened.
     */
    private MaterialEditText fromDate, toDate;
    /**
     * Holds the code picked in the scan-history code picker, cut to the text before its first
     * space. Empty means no code is chosen. Every change of user type clears it.
     */
    private String userCodes = "";
    private LinearLayout notificationlayout;
    Context context;
    /**
     * Channel id and notification id used by notification(). Posting again with the same id
     * replaces the earlier notification rather than adding a second one.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "sms_service";
    public static final int NOTIFICATION_ID = 1;


    /**
     * Holds the user type picked in the current dialog's spinner. Submit handlers and code-field
     * clicks test it against the placeholder "Select User Type".
     */
    private String selectedUserType;

    private ImageView translate;
    private String language;
    private RelativeLayout mPopup;
    /**
     * Looked up by GetContens once the popup fetch succeeds, and filled with the fetched text in
     * onPostExecute.
     */
    TextView mMessage;
    private TextView mUserName, mUserType;
    Button btnClose;

    /* Application update status */
    private static final int REQUEST_CODE = 21;
    /**
     * Used by the snackbar's Restart action and by requestUpdate to drive the in-app update flow.
     */
    AppUpdateManager appUpdateManager;


    /**
     * The order matters here: the locale must be set before setContentView so the layout inflates
     * with strings in the saved language.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myshare = getSharedPreferences("LIS", Context.MODE_PRIVATE);
        editor = myshare.edit();
        language = myshare.getString("MyLang","");
        // setLocal also writes the value back to MyLang, so whatever was stored is stored again.
        setLocal(language);

        // Stockists get their own layout and every other type gets the default one. The ids looked
        // up below must exist in both layouts, because mUserName.setText would throw on a null
        // view.
        if (myshare.getString("UserType", "").equals("Stockist")) {
            setContentView(R.layout.activity_home_stockist);
        } else {
            setContentView(R.layout.activity_home_);
        }
        mUserName = findViewById(R.id.userName);
        mUserType = findViewById(R.id.userType);
        mPopup = findViewById(R.id.popUp);
        btnClose = findViewById(R.id.btnClose);
        LinearLayout scan_product = findViewById(R.id.gift_scan);

        LinearLayout order_btnpoint = findViewById(R.id.order_home_view);

        translate = findViewById(R.id.translate);

        final Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd / MM / yyyy ");

        String currentDateString = sdf.format(calendar.getTime());

        notificationlayout = findViewById(R.id.notificationlayout);
        qrScan = new IntentIntegrator(this);
        // Shows the stored name followed by " , " and then the type, for example "Ravi , " next to
        // "Retailer".
        mUserName.setText(myshare.getString("UserName", "") + " , ");
        mUserType.setText(myshare.getString("UserType", ""));
        // Only the "End User" type loses the scan tile. Every other type, including an empty type,
        // keeps it.
        if (myshare.getString("UserType", "").equals("End User")) {
            scan_product.setVisibility(View.GONE);
        } else {
            scan_product.setVisibility(View.VISIBLE);
        }
        // Hides the server message popup that GetContens makes visible.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopup.setVisibility(View.GONE);
            }
        });

        order_btnpoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new sheet is built on each tap. Its choice returns to bottomSheetListener,
                // which dismisses it through this field.
                bottomSheetNavigation = new BottomSheetNavigation();
                bottomSheetNavigation.show(getSupportFragmentManager(), "exampleBottomSheet-");


            }
        });


        getpackageinfo();

        // Starts the chain: update check, then the cart prompt. With no network an alert is shown
        // and neither step runs.
        checkInternet();

        Log.e("App update A", "Start2");

        // Runs at the same time as the update check. Its result only toggles mPopup, so the two do
        // not depend on each other.
        new GetContens().execute();

        translate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                shoptranslateoption();
            }
        });


    }


    /**
     * Shows an indefinite snackbar whose Restart action asks appUpdateManager to install an update
     * that has finished downloading. It stays until the user acts.
     */
    private void popupSnackbarForCompleteUpdate() {
        Snackbar snackbar =
                Snackbar.make(
                        findViewById(android.R.id.content),
                        "An update has just been downloaded.",
                        Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("Restart", view -> appUpdateManager.completeUpdate());
        snackbar.setActionTextColor(getResources().getColor(android.R.color.white));
        snackbar.show();
    }

    /**
     * The outcome of this flow returns to onActivityResult under REQUEST_CODE (21).
     */
    private void requestUpdate(AppUpdateInfo appUpdateInfo, int updateType) {
        // If the flow cannot start, the exception is only logged and nothing comes back to
        // onActivityResult.
        try {
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo,
                    updateType,
                    Home_Activity.this,
                    REQUEST_CODE);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onStart() {
        super.onStart();

    }
    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Builds and posts an auto-cancelling notification on the "sms_service" channel. Its expanded
     * text is the scan_error_login string.
     */
    private void notification(){

        NotificationCompat.Builder builder=new NotificationCompat.Builder(this,NOTIFICATION_CHANNEL_ID);
        builder.setSmallIcon(R.drawable.notification);
        builder.setContentTitle("SMS Service");
        // BigTextStyle lets the full message show when the notification is expanded, instead of a
        // single truncated line.
        builder.setStyle(new NotificationCompat.BigTextStyle()
                .bigText(getString(R.string.scan_error_login)));
        builder.setAutoCancel(true);       // dismissed when the user taps it
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        NotificationManagerCompat notificationManagerCompat=NotificationManagerCompat.from(this);
        notificationManagerCompat.notify(NOTIFICATION_ID,builder.build());
    }

    /**
     * Shows a language dialog. Save maps the checked option to a language code, stores it through
     * setLocal, and recreates the activity so every view re-inflates in that language.
     */
    private void shoptranslateoption() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(this).inflate(R.layout.languagealert, null);
        RadioButton english = view.findViewById(R.id.english);
        RadioButton hindi = view.findViewById(R.id.hindi);
        RadioGroup languagegroup = view.findViewById(R.id.languagegroup);
        Button save = view.findViewById(R.id.languagesubmit);

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The choice is read from the checked button's visible text. Only the exact text
                // "Hindi" selects "hi", and any other label falls back to "en".
                int selectedId = languagegroup.getCheckedRadioButtonId();
                RadioButton radioButton = view.findViewById(selectedId);
                String Selected = radioButton.getText().toString();

                    if (Selected.equals("Hindi")){
                        setLocal("hi");
                        alertDialog.dismiss();

                        // recreate re-runs onCreate, which reads MyLang back and applies it before
                        // inflating. Without it, views already on screen keep the old language.
                        recreate();
                    }
                    else
                    {
                        setLocal("en");
                        alertDialog.dismiss();
                        recreate();
                    }


            }
        });

        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations;
        alertDialog.setView(view);
        alertDialog.show();
    }

    /**
     * Applies a language code in three places: the JVM default locale, the base context's
     * resources, and the MyLang preference. For example, "hi" becomes new Locale("hi"), and later
     * reads of string resources resolve Hindi versions where they exist.
     */
    private void setLocal(String lang){
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getBaseContext().getResources().updateConfiguration(configuration,
                getBaseContext().getResources().getDisplayMetrics());
        // Storing the code lets the next onCreate, including the one triggered by recreate,
        // restore the same language.
        editor.putString("MyLang", lang);
        editor.apply();
        editor.commit();
    }

    /**
     * Applies a Locale by choosing the API to call from the SDK level. From API 17 it uses
     * setLocale and below that the locale field. From API 24 it builds a configuration context,
     * and below that it updates the resources directly.
     */
    private void setLocale(Locale locale) {
        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            config.setLocale(locale);
        else
            config.locale = locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            getApplicationContext().createConfigurationContext(config);
        else
            resources.updateConfiguration(config, displayMetrics);
    }



    /*
     * Check internet connection and then the update status
     * */
    private void checkInternet() {
        if (new NetworkConnection(this).CheckInternet()) {
            getupdatestatus();
        } else {
            alertbox.showAlertbox(getResources().getString(R.string.no_internet));
        }
    }

    /*
     *	Getting version code from application
     * */
    private int getpackageinfo() {
        int version = -1;
        try {
            PackageManager manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), PackageManager.GET_META_DATA);
            version = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(getClass().getSimpleName(), "Name not found", e);
        }
        return version;
    }

    /*
     * Check update status from playstore
     * */
    private void getupdatestatus() {
        try {
            loading = ProgressDialog.show(this, getString(R.string.app_name), "Loading...", false, false);
            RetroClient_2.getApiService().getupdate(String.valueOf(getpackageinfo())).enqueue(new Callback<GetUpdateStatusPlaystore>() {
                @Override
                public void onResponse(Call<GetUpdateStatusPlaystore> call, Response<GetUpdateStatusPlaystore> response) {
                    try {
                        loading.dismiss();
                        // The result text is case-sensitive, so only "Success" opens the update
                        // dialog.
                        if (response.body().getResult().equals("Success")) {
                            loading.dismiss();
                            AlertDialog alertDialog = new AlertDialog.Builder(Home_Activity.this).create();
                            View view = LayoutInflater.from(Home_Activity.this).inflate(R.layout.update_alert, null);
                            TextView update = view.findViewById(R.id.update);
                            TextView noupdate = view.findViewById(R.id.noupdate);
                            update.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String appPackageName = getPackageName();
                                    try {
                                        // Tries the store app's market scheme first. If no
                                        // activity can handle it, the same package is opened
                                        // through the store's web address instead.
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                    } catch (ActivityNotFoundException e) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                    }
                                }
                            });
                            // Only this button continues to the cart prompt. Tapping update leaves
                            // the dialog open and does not call getcart.
                            noupdate.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loading.dismiss();
                                    alertDialog.dismiss();
                                    getcart();
                                }
                            });
                            alertDialog.setView(view);
                            alertDialog.show();
                        } else {
                            loading.dismiss();
                            getcart();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        loading.dismiss();
                        alertbox.showAlertbox(getString(R.string.server_error));
                    }
                }

                @Override
                public void onFailure(Call<GetUpdateStatusPlaystore> call, Throwable t) {
                    loading.dismiss();
                    // The message comes from the Throwable, so a failure with no message takes the
                    // generic branch.
                    t.printStackTrace();
                    String message = t.getMessage();
                    // Only these two exact messages are treated as no connection. Any other
                    // failure text, or none, shows the generic server error.
                    if ("network is unreachable".equals(message) | "Software caused connection abort".equals(message)){
                        alertbox.showAlertbox(getResources().getString(R.string.no_internet));
                    } else {
                        alertbox.showAlertbox(getString(R.string.server_error));
                    }
                }
            });
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * Opens the local part database, reads the cart quantity as a string, and closes the database
     * before any UI is shown. Any value other than "0" triggers the prompt, so "3" asks the user
     * to continue ordering and "0" shows nothing.
     */
    public void getcart() {
        PartDetailsDB partDetailsDB = new PartDetailsDB(this);
        partDetailsDB.openDatabase();
        String count = partDetailsDB.getCartQuantityhome();
        partDetailsDB.closeDatabase();
        if (!count.equals("0")){

            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            View view = LayoutInflater.from(this).inflate(R.layout.items_in_cart_alert, null);
            TextView order_yes = view.findViewById(R.id.orderyes);
            TextView order_no = view.findViewById(R.id.orderno);


            // Opens the order screen without dismissing this dialog, so the dialog is still there
            // when the user returns.
            order_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(),OrderActivity.class);
                    startActivity(intent);
                }
            });
            order_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    alertDialog.dismiss();
                }
            });


            alertDialog.setView(view);
            alertDialog.show();

        }
    }

    /**
     * Opeing aboutus
     ***/
    public void aboutLis(View view) {
        startActivity(new Intent(this, AboutUs.class));
    }

    /**
     * One scan button click action
     ***/
    public void OnScan(View view) {
        AskScanOption();

    }

    /**
     * Asks how to check a product. Index 0 starts the camera scanner. Any other index opens manual
     * code entry. The dialog cannot be cancelled, so the user must choose one.
     */
    private void AskScanOption() {


        new MaterialDialog.Builder(this)
                .title("Select Options")
                .items(R.array.items)
                .cancelable(false)
                .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        dialog.dismiss();
                        if (which == 0) {
                            // The scanner beeps on a read, accepts every barcode format, and uses
                            // AnyOrientationCaptureActivity with the orientation lock off, so it
                            // can turn with the device. The decoded text comes back through
                            // onActivityResult.
                            qrScan.setBeepEnabled(true);
                            qrScan.setOrientationLocked(false);
                            qrScan.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
                            qrScan.setCaptureActivity(AnyOrientationCaptureActivity.class);
                            qrScan.initiateScan();
                        }else{
                            ShowenterGC_code_dialog();
                        }

                        // Returning true accepts the selection.
                        return true;
                    }
                })
                .itemsColorRes(R.color.colorPrimaryDark)
                .contentColor(getResources().getColor(R.color.colorPrimary))
                .positiveText("Ok")
                .widgetColor(getResources().getColor(R.color.logo_secondry))
                .show();
    }

    /**
     * Asks for a code by hand. The input callback does nothing, and the value is read only when
     * Submit is pressed. It is passed under the same "serialnumber" key as a scanned code, so
     * ValidationActivity handles both paths alike.
     */
    private void ShowenterGC_code_dialog() {

        new MaterialDialog.Builder(this)

                .title(R.string.app_name)
                .content("GC Code validation")
                .autoDismiss(true)
                .inputType(InputType.TYPE_TEXT_FLAG_AUTO_CORRECT | InputType.TYPE_CLASS_NUMBER)
                .input("Enter GC Code *", "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                    }
                }).positiveText("Submit")
                .negativeText("Cancel")

                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // An empty field shows a red toast instead of opening validation. Because
                        // autoDismiss is on, the dialog closes in both cases.
                        if (dialog.getInputEditText().length() != 0) {
                            startActivity(new Intent(Home_Activity.this, ValidationActivity.class).putExtra("serialnumber", dialog.getInputEditText().getText().toString()));
                        } else {
                            StyleableToast st = new StyleableToast(Home_Activity.this, "Enter Valid Genuine Code!", Toast.LENGTH_SHORT);
                            st.setBackgroundColor(getResources().getColor(R.color.red));
                            st.setTextColor(Color.WHITE);
                            st.setMaxAlpha();
                            st.show();
                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();

    }

    /**
     * Scan result goes to validation activity
     **/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // parseActivityResult returns null for request codes that do not belong to the scanner.
        // Those, including the update flow's REQUEST_CODE 21, go to super.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (result != null) {
            // Contents are null when the user backs out of the scanner, so nothing happens.
            // Otherwise the code is validated and also shown in a long toast.
            if (result.getContents() != null) {
                startActivity(new Intent(Home_Activity.this, ValidationActivity.class).putExtra("serialnumber", result.getContents()));
                Toast.makeText(this, result.getContents(), Toast.LENGTH_LONG).show();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Logs out on the server with the stored Mobile and UserID. Only a "Success" result clears the
     * local session through OnSavingSuccess. Other results and failures show an alert and leave
     * the user logged in.
     */
    public void Onlogout(View view) {
        try{
        loading = ProgressDialog.show(this, getString(R.string.app_name), "Loading...", false, false);
        RetroClient_2.getApiService().logout(myshare.getString("Mobile",""), myshare.getString("UserID","")).enqueue(new Callback<RegisterModel>() {
            @Override
            public void onResponse(Call<RegisterModel> call, Response<RegisterModel> response) {
                try {
                    if (response.body().getResult().equals("Success")) {
                        loading.dismiss();
                        OnSavingSuccess(response.body().getData());
                    } else {
                        loading.dismiss();
                        alertbox.showAlertbox(getString(R.string.error_server));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    loading.dismiss();
                    alertbox.showAlertbox(getString(R.string.server_error));
                }
            }

            @Override
            public void onFailure(Call<RegisterModel> call, Throwable t) {
                loading.dismiss();
                t.printStackTrace();
                alertbox.showAlertbox(getString(R.string.server_error));
            }
        });
        }catch (Exception e){
            loading.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * Ends the local session: it clears IsLogin, opens the login screen as a new task with the old
     * task cleared so Back cannot return here, and deletes the local part table behind the cart
     * prompt.
     */
    private void OnSavingSuccess(RegisterData data) {
        editor.putBoolean("IsLogin", false).commit();
        startActivity(new Intent(this, Login_Activity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK));
        new PartDetailsDB(this).deleteTable();
    }

    public void onMyAccount(View view) {
        // The "from" extra tells EditProfile that it was opened from home.
        startActivity(new Intent(this, EditProfile.class).putExtra("from","home"));
    }

    /**
     * Offers Total and Detailed scan points. The MSR, LISSO and DLR types pick another user's type
     * and code from server lists. Every other type sees its own points, keyed by its stored
     * Mobile.
     */
    public void OnScanHistory(View view) {
        // "Select User Type" is the spinner's placeholder entry. It also serves as the "nothing
        // chosen" value of selectedUserType throughout this screen.
        selectedUserType = "Select User Type";
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        View view_dialog = LayoutInflater.from(this).inflate(R.layout.scan_point_layout, null);
        Button btnTotal = view_dialog.findViewById(R.id.total_points);
        Button btndetailed = view_dialog.findViewById(R.id.detailed_points);
        // One list serves both buttons. Each button dismisses the first dialog, so only one branch
        // fills it per call, and each call starts with a fresh list.
        List usertypelist = new ArrayList<String>();

        btnTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                String usertype = myshare.getString("UserType", "");

                // Managers choose a type among Miravo, Retailer and Stockist and then a code. The
                // placeholder entry comes first so nothing is selected at the start.
                if (usertype.equals("MSR") | usertype.equals("LISSO") | usertype.equals("DLR")) {
                    usertypelist.add("Select User Type");
                    usertypelist.add("Miravo");
                    usertypelist.add("Retailer");
                    usertypelist.add("Stockist");

                    AlertDialog totalAlertDialog = new AlertDialog.Builder(Home_Activity.this).create();
                    View view_total = LayoutInflater.from(Home_Activity.this).inflate(R.layout.point_spinner_dialog, null);
                    MaterialSpinner usersType;
                    MaterialEditText usercode;
                    MaterialEditText from_date;
                    MaterialEditText to_date;
                    TextView select_date;
                    Button submitButton;

                    usersType = view_total.findViewById(R.id.points_user_type);
                    usercode = view_total.findViewById(R.id.jm_point_edit);
                    from_date = view_total.findViewById(R.id.from_date_dialog);
                    to_date = view_total.findViewById(R.id.to_date_dialog);
                    select_date = view_total.findViewById(R.id.select_date);
                     submitButton = view_total.findViewById(R.id.points_submit);
                    //date picker
                    from_date.setVisibility(View.GONE);
                    to_date.setVisibility(View.GONE);
                    select_date.setVisibility(View.GONE);

                    usersType.setItems(usertypelist);
                    // Starts empty. getMechCodeAutocomplete fills it when a real type is selected.
                    final SpinnerDialog spinnerDialog = new SpinnerDialog(Home_Activity.this, "Select Code");

                    usersType.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(MaterialSpinner spinner, int position, long id, Object item) {

                             // A new type loads that type's codes and clears any code already
                             // picked, so a code from one type cannot be sent with another.
                             // Choosing the placeholder again only clears the code.
                             selectedUserType = item.toString();

                            if (!selectedUserType.equals("Select User Type")){
                            getMechCodeAutocomplete(selectedUserType, spinnerDialog);
                            }

                            usercode.setText("");
                            userCodes = "";

                        }
                    });


                    submitButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Checks run in this order: type first, then code. Only when both are
                            // set is the request sent.
                            if (selectedUserType.equals("Select User Type")) {


                                new StyleableToasty(Home_Activity.this).showSuccessToast("Select User type");
                            } else if (TextUtils.isEmpty(userCodes)) {
                                new StyleableToasty(Home_Activity.this).showSuccessToast("Choose User Code");
                            } else {

                                // getRequestFromSap picks the endpoint from the type string. The
                                // mobile number is sent empty, so the lookup goes by the chosen
                                // code.
                                if (selectedUserType.equals("Miravo"))
                                    getRequestFromSap("", userCodes, selectedUserType);
                                else if (selectedUserType.equals("Retailer"))
                                    getRequestFromSap("", userCodes, selectedUserType);
                                else
                                    getRequestFromSap("", userCodes, selectedUserType);
                                // The dialog closes as soon as the request is queued, before any
                                // result. The totals appear later in their own dialog.
                                totalAlertDialog.dismiss();
                            }
                        }
                    });

                    // The code picker opens only after a real type is chosen. Before that, a toast
                    // asks for the type.
                    usercode.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (!selectedUserType.equals("Select User Type")){
                            spinnerDialog.showSpinerDialog();
                            }else {
                                new StyleableToasty(Home_Activity.this).showSuccessToast("Select User type");
                            }
                        }
                    });

                    spinnerDialog.bindOnSpinerListener(new OnSpinerItemClick() {
                        @Override
                        public void onClick(String item, int position) {

                            // The field shows the whole picked entry, but only the text before the
                            // first space is kept as the code. For example, "A123 Shop" stores
                            // "A123", and an entry with no space is kept whole.
                            usercode.setText(item);
                            String code;
                            if (item.contains(" ")) {
                                code = item.split(" ")[0];
                            } else {
                                code = item;
                            }
                            userCodes = code;

                        }
                    });

                    totalAlertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations;
                    totalAlertDialog.setView(view_total);
                    totalAlertDialog.show();


                } else {

                    // Non-managers send their own mobile and type with an empty code.
                    // getRequestFromSap sends every type other than Miravo and Retailer to the
                    // stockist endpoint.
                    String mobileNo = myshare.getString("Mobile", "");
                    String usertype1 = myshare.getString("UserType", "");

                    getRequestFromSap(mobileNo, "", usertype1);
                }

            }
        });
        btndetailed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                String usertyped = myshare.getString("UserType", "");
                // Non-managers only pick a date range. The type spinner and code field are hidden,
                // and their own type and Mobile are sent with an empty code.
                if (!usertyped.equals("MSR") && !usertyped.equals("LISSO") && !usertyped.equals("DLR")) {

                    AlertDialog detailAlertDialog = new AlertDialog.Builder(Home_Activity.this).create();
                    View view_dialog = LayoutInflater.from(Home_Activity.this).inflate(R.layout.point_spinner_dialog, null);
                    TextView usertypehead;
                    TextView usercodehead;
                    MaterialSpinner usertype;
                    MaterialEditText user_codes;
                    Button submitButton;
                    usertypehead = view_dialog.findViewById(R.id.user_type_head);
                    usertype = view_dialog.findViewById(R.id.points_user_type);
                    user_codes = view_dialog.findViewById(R.id.jm_point_edit);
                    usercodehead = view_dialog.findViewById(R.id.user_code_head);
                    //date picker
                    fromDate = view_dialog.findViewById(R.id.from_date_dialog);
                    toDate = view_dialog.findViewById(R.id.to_date_dialog);
                    //submit button
                    submitButton = view_dialog.findViewById(R.id.points_submit);


                    usercodehead.setVisibility(View.GONE);
                    user_codes.setVisibility(View.GONE);
                    usertypehead.setVisibility(View.GONE);
                    usertype.setVisibility(View.GONE);

                    //datepicker
                    fromDate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogFragment datePicker = new PickFromDate();
                            datePicker.show(getSupportFragmentManager(), "datePicker");
                            // Picking a new from date clears the to date, so a to date chosen
                            // against the old from date is not kept.
                            toDate.setText("");
                        }
                    });

                    // The to-date picker opens on focus and only once a from date exists. The from
                    // text is passed as the "fromDate" argument so PickToDate receives it.
                    toDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (hasFocus) {
                                String getText = fromDate.getText().toString();
                                if (!TextUtils.isEmpty(getText)) {
                                    Bundle msg_from_from_to = new Bundle();
                                    DialogFragment to_datePickerFromActivity = new PickToDate();
                                    msg_from_from_to.putString("fromDate", getText);
                                    to_datePickerFromActivity.setArguments(msg_from_from_to);
                                    to_datePickerFromActivity.show(getSupportFragmentManager(), "datePicker");
                                } else {
                                    new StyleableToasty(Home_Activity.this).showSuccessToast("Choose From Date");
                                }

                            }
                        }
                    });


                    submitButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            String fromDateText = fromDate.getText().toString();
                            String toDateText = toDate.getText().toString();

                            // Checks run in this order: from date, then to date. Both must be set
                            // before the history screen opens.
                            if (TextUtils.isEmpty(fromDateText)) {
                                new StyleableToasty(Home_Activity.this).showSuccessToast("Choose From Date");
                            } else if (TextUtils.isEmpty(toDateText)) {
                                new StyleableToasty(Home_Activity.this).showSuccessToast("Choose To Date");
                            } else {
                                String mobile_number = myshare.getString("Mobile", "");

                                String usertype1 = myshare.getString("UserType", "");

                                // Sends the user's own type and mobile, with UserCodes empty,
                                // since no code is picked on this path.
                                startActivity(new Intent(Home_Activity.this, Scan_history_Activity.class).putExtra("UserTypes", usertype1).putExtra("UserCodes", "").putExtra("FromDate", fromDateText).putExtra("ToDate", toDateText).putExtra("mobileNumber", mobile_number));

                                detailAlertDialog.dismiss();

                            }
                        }
                    });

                    detailAlertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations;
                    detailAlertDialog.setView(view_dialog);
                    detailAlertDialog.show();


                } else {
                    // Managers pick a type, a code and a date range, using the same four-entry
                    // list as the totals path.
                    usertypelist.add("Select User Type");
                    usertypelist.add("Miravo");
                    usertypelist.add("Retailer");
                    usertypelist.add("Stockist");


                    AlertDialog detailAlertDialog = new AlertDialog.Builder(Home_Activity.this).create();
                    View view_dialog = LayoutInflater.from(Home_Activity.this).inflate(R.layout.point_spinner_dialog, null);
                    MaterialSpinner usersType;
                    MaterialEditText usercode;

                    usersType = view_dialog.findViewById(R.id.points_user_type);
                    usercode = view_dialog.findViewById(R.id.jm_point_edit);
                    fromDate = view_dialog.findViewById(R.id.from_date_dialog);
                    toDate = view_dialog.findViewById(R.id.to_date_dialog);
                    //submit button
                    Button submitButton = view_dialog.findViewById(R.id.points_submit);
                    usersType.setItems(usertypelist);

                    //date picker
                    fromDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (hasFocus) {

                                DialogFragment datePicker = new PickFromDate();
                                datePicker.show(getSupportFragmentManager(), "datePicker");
                                toDate.setText("");
                            }
                        }
                    });


                    toDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (hasFocus) {
                                String getText = fromDate.getText().toString();
                                if (!TextUtils.isEmpty(getText)) {
                                    Bundle msg_from_from_to = new Bundle();
                                    DialogFragment to_datePickerFromActivity = new PickToDate();
                                    msg_from_from_to.putString("fromDate", getText);
                                    to_datePickerFromActivity.setArguments(msg_from_from_to);
                                    to_datePickerFromActivity.show(getSupportFragmentManager(), "datePicker");
                                } else {
                                    new StyleableToasty(Home_Activity.this).showSuccessToast("Choose From Date");
                                }

                            }
                        }
                    });


                    final SpinnerDialog spinnerDialog = new SpinnerDialog(Home_Activity.this, "Select Code");
                    usersType.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(MaterialSpinner spinner, int position, long id, Object item) {

                             selectedUserType = item.toString();
                            if (!selectedUserType.equals("Select User Type")){
                            getMechCodeAutocomplete(selectedUserType, spinnerDialog);
                            }

                            usercode.setText("");
                            userCodes = "";

                        }
                    });


                    // Checks run in this order: type, code, from date, to date. The first one
                    // missing gets a toast and stops the submit.
                    submitButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String fromDateText = fromDate.getText().toString();
                            String toDateText = toDate.getText().toString();
                            if (selectedUserType.equals("Select User Type")) {
                                new StyleableToasty(Home_Activity.this).showSuccessToast("Select User type");
                            } else if (TextUtils.isEmpty(userCodes)) {
                                new StyleableToasty(Home_Activity.this).showSuccessToast("Choose User Code");
                            } else if (TextUtils.isEmpty(fromDateText)) {
                                new StyleableToasty(Home_Activity.this).showSuccessToast("Choose From Date");
                            } else if (TextUtils.isEmpty(toDateText)) {
                                new StyleableToasty(Home_Activity.this).showSuccessToast("Choose To Date");
                            } else {

                                // On this path the picked code identifies the user, so
                                // mobileNumber is sent empty. The shared fields are then reset to
                                // the placeholder and empty for the next dialog.
                                startActivity(new Intent(Home_Activity.this, Scan_history_Activity.class).putExtra("UserTypes", selectedUserType).putExtra("UserCodes", userCodes).putExtra("FromDate", fromDateText).putExtra("ToDate", toDateText).putExtra("mobileNumber", ""));
                                selectedUserType = "Select User Type";
                                userCodes = "";
                                detailAlertDialog.dismiss();

                            }
                        }
                    });

                    usercode.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (!selectedUserType.equals("Select User Type")) {
                                spinnerDialog.showSpinerDialog();
                            } else {
                                new StyleableToasty(Home_Activity.this).showSuccessToast("Select User type");
                            }

                        }
                    });

                    // Keeps only the text before the first space, the same way as the totals
                    // picker.
                    spinnerDialog.bindOnSpinerListener(new OnSpinerItemClick() {
                        @Override
                        public void onClick(String item, int position) {

                            usercode.setText(item);
                            String code;
                            if (item.contains(" ")) {
                                code = item.split(" ")[0];
                            } else {
                                code = item;
                            }
                            userCodes = code;


                        }
                    });




                    detailAlertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations;
                    detailAlertDialog.setView(view_dialog);
                    detailAlertDialog.show();

                }
            }
        });
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations;
        alertDialog.setView(view_dialog);
        alertDialog.show();

    }

    public void onProductCatalogueClick(View view) {
        startActivity(new Intent(this, ProductCatalogue.class));
    }

    public void onFeedback(View view) {
        startActivity(new Intent(this, FeedBackForm.class));
    }

    /**
     * "QuickOrder" opens quick orders. Any other value opens order history. The sheet is then
     * dismissed through the field set when it was shown.
     */
    @Override
    public void bottomSheetListener(String selectedFragment) {
        if (selectedFragment.equals("QuickOrder")) {
            startActivity(new Intent(this, QuickOrders.class));
        } else {
            startActivity(new Intent(this, OrderHistory.class));
        }
        bottomSheetNavigation.dismiss();
    }

    /**
     * Fetches total scan points by mobile or by code and shows the first returned entry in a
     * dialog. Its progress dialog is local, so it does not replace the shared loading field used
     * elsewhere.
     */
    private void getRequestFromSap(String mobileNumber, String userCode, String UserType) {
        final ProgressDialog loading = ProgressDialog.show(this, getString(R.string.app_name), "Loading...", false, false);
        try {
            APIService sapGiftPRetrofitService = RetroClient_2.getSapGiftPRetrofitService();
            Call<GetRMCode> call;
            // Any type other than "Miravo" or "Retailer" goes to the stockist endpoint. That
            // includes the logged-in user's own type, which the non-manager path passes in.
            if (UserType.equals("Miravo"))
                call = sapGiftPRetrofitService.totalScanHistoryForMech(mobileNumber, userCode);
            else if (UserType.equals("Retailer")) {
                call = sapGiftPRetrofitService.totalScanHistoryForRetailer(mobileNumber, userCode);
            } else
                call = sapGiftPRetrofitService.totalScanHistoryForStockist(mobileNumber, userCode);


            call.enqueue(new Callback<GetRMCode>() {
                @Override
                public void onResponse(Call<GetRMCode> call, Response<GetRMCode> response) {
                    try {

                        // Dismissed before the result is read, so the catch below does not need to
                        // dismiss it again.
                        loading.dismiss();
                        if (response.body().getResult().equals("Success")) {
                            // Only the first entry of data is shown. An empty list throws here,
                            // and the catch below shows the server error.
                            getTotalPointAlertDialog(response.body().getData().get(0).getCode(), response.body().getData().get(0).getPoints());
                            // Cleared only on success. After "No Record Found" or an error,
                            // selectedUserType and userCodes keep their last values.
                            selectedUserType = "Select User Type";
                            userCodes="";
                        } else if (response.body().getResult().equals("NotSuccess")) {

                            alertbox.showAnimateAlertbox("No Record Found");
                        } else {
                            alertbox.showAnimateAlertbox("No FeedBackData Found Please contact admin");
                        }
                    } catch (Exception e) {

                        // A null body, or an empty data list, lands here and shows the server
                        // error.
                        e.printStackTrace();
                        alertbox.showAlertbox(getString(R.string.server_error));
                    }

                }

                @Override
                public void onFailure(Call<GetRMCode> call, Throwable t) {
                    loading.dismiss();
                    alertbox.showAlertbox(getString(R.string.server_error));
                }


            });
        }
        catch (Exception e) {
            loading.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * Shows a code and its points in a dialog that closes with its button. The points are trimmed
     * first, so " 250 " is shown as "250".
     */
    private void getTotalPointAlertDialog(String code, String point) {
        AlertDialog totalAlertDialog = new AlertDialog.Builder(this).create();
        View view_total = LayoutInflater.from(this).inflate(R.layout.total_points_dialog, null);
        TextView total_code;
        TextView total_summary_points;
        Button totalListButton;
        total_code = view_total.findViewById(R.id.total_code);
        total_summary_points = view_total.findViewById(R.id.total_summary);
        totalListButton = view_total.findViewById(R.id.scan_close_button);
        total_code.setText(code);
        total_summary_points.setText(point.trim());

        totalListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                totalAlertDialog.dismiss();
            }
        });
        totalAlertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations;
        totalAlertDialog.setView(view_total);
        totalAlertDialog.show();
    }


    /**
     * Loads the list of codes for a user type via GetJRCodes and hands it to the given picker.
     * "NotSuccess" reports that no code exists for that type, and any other result or a failure
     * shows the server error.
     */
    private void getMechCodeAutocomplete(String mSelectedUsertype, final SpinnerDialog spinnerDialog) {
        final Alertbox alertbox = new Alertbox(this);
        try {
            final ProgressDialog loading = ProgressDialog.show(this, getString(R.string.app_name), "Loading...", false, false);
            RetroClient_2.getApiService().GetJRCodes(mSelectedUsertype).enqueue(new Callback<CommenList>() {
                @Override
                public void onResponse(Call<CommenList> call, Response<CommenList> response) {
                    try {
                        loading.dismiss();
                        if (response.body().getResult().equals("Success")) {

                            // The cast requires getData to return an ArrayList. Any other list
                            // type throws, and the catch below shows the server error.
                            spinnerDialog.SetItems((ArrayList<String>) response.body().getData());

                        } else if (response.body().getResult().equals("NotSuccess")) {
                            alertbox.showAlertbox("No " + mSelectedUsertype + " code found ");
                        } else {
                            alertbox.showNegativebox(getString(R.string.server_error));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        loading.dismiss();
                        alertbox.showNegativebox(getString(R.string.server_error));
                    }
                }

                @Override
                public void onFailure(Call<CommenList> call, Throwable t) {
                    loading.dismiss();
                    t.printStackTrace();
                    alertbox.showNegativebox(getString(R.string.server_error));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by PickFromDate with the chosen date text. It writes into the last detailed dialog's
     * from field.
     */
    @Override
    public void sendMessageFromDate(String text) {
        fromDate.setText(text);
    }

    /**
     * Called by PickToDate. It writes into the same dialog's to field.
     */
    @Override
    public void sendToDate(String text) {
        toDate.setText(text);
    }

    /**
     * Offers gift redemption and gift history. Retailer and Miravo users act for themselves. Every
     * other type first picks a Miravo or Retailer code.
     */
    public void miviRa(View view) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        View view_dialog = LayoutInflater.from(this).inflate(R.layout.gift_catalogue_details, null);
        Button redeem_gift_points = view_dialog.findViewById(R.id.redeem_gift_points);
        Button gift_points_history = view_dialog.findViewById(R.id.gifts_points_history);
        redeem_gift_points.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userType = myshare.getString("UserType", "");
                alertDialog.dismiss();
                // Retailer and Miravo redeem for themselves with their stored mobile and code.
                // Every other type must pick a Miravo or Retailer code here, and MobileNo is sent
                // empty.
                if (userType.equals("Retailer") || userType.equals("Miravo"))
                    startActivity(new Intent(Home_Activity.this, RedeemPoints.class).putExtra("UserType", userType).putExtra("MobileNo", myshare.getString("Mobile", "")).putExtra("UserCode", myshare.getString("UserCode", "")));
                else {

                    // Only Miravo and Retailer are offered here, unlike scan history, which also
                    // lists Stockist.
                    final List usertypelist = new ArrayList<String>();
                    usertypelist.add("Select User Type");
                    usertypelist.add("Miravo");
                    usertypelist.add("Retailer");
                    // Reset so the code field stays blocked until a type is chosen in this dialog.
                    selectedUserType = "Select User Type";
                    AlertDialog alertDialog = new AlertDialog.Builder(Home_Activity.this).create();
                    View view_dialog = LayoutInflater.from(Home_Activity.this).inflate(R.layout.get_user_details_gift_catalogue, null);
                    MaterialSpinner usersType;
                    MaterialEditText usercode;
                    MaterialEditText usersname;
                    Button submit;

                    usersType = view_dialog.findViewById(R.id.gift_points_user_type);
                    usercode = view_dialog.findViewById(R.id.gift_user_code_edit);
                    usersname = view_dialog.findViewById(R.id.gift_user_name_edit);
                    submit = view_dialog.findViewById(R.id.gift_user_details_submit);
                    usersType.setItems(usertypelist);
                    final SpinnerDialog spinnerDialog = new SpinnerDialog(Home_Activity.this, "Select Code");
                    // Unlike scan history, this dialog does not use userCodes. The picked code
                    // lives only in the field text and is cut down at submit.
                    usersType.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(MaterialSpinner spinner, int position, long id, Object item) {
                            selectedUserType = item.toString();
                            if (!selectedUserType.equals("Select User Type")) {
                                getMechCodeAutocomplete(selectedUserType, spinnerDialog);
                            }
                            usercode.setText("");
                        }
                    });

                    usercode.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (!selectedUserType.equals("Select User Type")) {
                                spinnerDialog.showSpinerDialog();
                            }else {
                                new StyleableToasty(Home_Activity.this).showSuccessToast("Select User type");
                            }
                        }
                    });

                    spinnerDialog.bindOnSpinerListener(new OnSpinerItemClick() {
                        @Override
                        public void onClick(String item, int position) {

                            // The whole entry goes into the field. Submit later keeps only the
                            // part before the first space.
                            usercode.setText(item);

                        }
                    });

                    submit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reads the spinner's displayed text rather than selectedUserType. The
                            // placeholder check depends on the entry text "Select User Type".
                            String usertype = usersType.getText().toString();
                            String usercodes = usercode.getText().toString();
                            // For example, "A123 Shop" becomes "A123".
                            if (usercodes.contains(" ")){
                                usercodes = usercodes.split(" ")[0];
                            }
                            if (usertype.equals("Select User Type")) {

                                new StyleableToasty(Home_Activity.this).showSuccessToast("Select User Type");
                            } else if (TextUtils.isEmpty(usercodes)) {
                                new StyleableToasty(Home_Activity.this).showSuccessToast("Select User Code");
                            } else {
                                // The dialog closes first, then RedeemPoints opens with the chosen
                                // type and code and an empty MobileNo.
                                alertDialog.dismiss();
                                startActivity(new Intent(Home_Activity.this, RedeemPoints.class).putExtra("UserType", usertype).putExtra("MobileNo", "").putExtra("UserCode", usercodes));
                            }
                        }
                    });

                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations;
                    alertDialog.setView(view_dialog);
                    alertDialog.show();
                }
            }
        });

        gift_points_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String userType = myshare.getString("UserType", "");
                alertDialog.dismiss();
                // Retailer and Miravo open their own history. Note that the GiftsHistory extra
                // keys are lowercase ("userType", "mobileNo", "userCode"), unlike the keys
                // RedeemPoints receives.
                if (userType.equals("Retailer") || userType.equals("Miravo"))
                    startActivity(new Intent(Home_Activity.this, GiftsHistory.class).putExtra("userType", userType).putExtra("mobileNo", myshare.getString("Mobile", "")).putExtra("userCode", myshare.getString("UserCode", "")));
                else {

                    final List usertypelist = new ArrayList<String>();
                    usertypelist.add("Select User Type");
                    usertypelist.add("Miravo");
                    usertypelist.add("Retailer");
                    // Reset so the code field stays blocked until a type is chosen in this dialog.
                    selectedUserType = "Select User Type";
                    AlertDialog alertDialog = new AlertDialog.Builder(Home_Activity.this).create();
                    View view_dialog = LayoutInflater.from(Home_Activity.this).inflate(R.layout.get_user_details_gift_catalogue, null);
                    MaterialSpinner usersType;
                    MaterialEditText usercode;
                    MaterialEditText usersname;
                    Button submit;

                    usersType = view_dialog.findViewById(R.id.gift_points_user_type);
                    usercode = view_dialog.findViewById(R.id.gift_user_code_edit);
                    usersname = view_dialog.findViewById(R.id.gift_user_name_edit);
                    submit = view_dialog.findViewById(R.id.gift_user_details_submit);
                    usersType.setItems(usertypelist);
                    final SpinnerDialog spinnerDialog = new SpinnerDialog(Home_Activity.this, "Select Code");
                    usersType.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(MaterialSpinner spinner, int position, long id, Object item) {
                             selectedUserType = item.toString();
                            if (!selectedUserType.equals("Select User Type")) {
                                getMechCodeAutocomplete(selectedUserType, spinnerDialog);
                            }
                            usercode.setText("");
                        }
                    });

                    usercode.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (!selectedUserType.equals("Select User Type")) {
                                spinnerDialog.showSpinerDialog();
                            } else {
                                new StyleableToasty(Home_Activity.this).showSuccessToast("Select User type");
                            }

                        }
                    });

                    // The whole entry goes into the field. Submit later keeps only the text before
                    // the first space.
                    spinnerDialog.bindOnSpinerListener(new OnSpinerItemClick() {
                        @Override
                        public void onClick(String item, int position) {

                            usercode.setText(item);

                        }
                    });

                    submit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reads the spinner's displayed text, so the placeholder check depends
                            // on the entry text "Select User Type".
                            String usertype = usersType.getText().toString();
                            String usercodes = usercode.getText().toString();
                            if (usercodes.contains(" ")){
                                usercodes = usercodes.split(" ")[0];
                            }

                            // A missing type marks the spinner with an error and also shows a
                            // toast. A missing code shows only the toast.
                            if (usertype.equals("Select User Type")) {
                                usersType.setError("Select UserType");
                                new StyleableToasty(Home_Activity.this).showSuccessToast("Select User type");
                            } else if (TextUtils.isEmpty(usercodes)) {

                                new StyleableToasty(Home_Activity.this).showSuccessToast("Select User Code");
                            } else {
                                alertDialog.dismiss();
                                // Opens history for the picked user with an empty mobileNo, so
                                // that user is identified by code.
                                startActivity(new Intent(Home_Activity.this, GiftsHistory.class).putExtra("userType", usertype).putExtra("mobileNo", "").putExtra("userCode", usercodes));
                            }
                        }
                    });

                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations;
                    alertDialog.setView(view_dialog);
                    alertDialog.show();
                }
            }
        });

        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations;
        alertDialog.setView(view_dialog);
        alertDialog.show();
    }

    /**
     * Fetches the server's popup message off the main thread with a plain GET. onPostExecute then
     * shows or hides mPopup on the main thread, depending on whether the result field read
     * "success".
     */
    private class GetContens extends AsyncTask<Void, Void, Void> {

        /**
         * Both start empty, so a failed fetch leaves result as "" and onPostExecute hides the
         * popup.
         */
        String strMessge = "";
        String result = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            Json_2 sh = new Json_2();
            // Making a request to url and getting response
            String jsonStr = makeServiceCall(sh.Popup());

            if (jsonStr != null) {
                try {
                    JSONObject jsnobject = new JSONObject(jsonStr);
                    // result is set before data is parsed, so a parse failure after this line
                    // still leaves the result value in place.
                    result = jsnobject.getString("result");
                    JSONArray jsonArray = new JSONArray(jsnobject.getString("data"));

                    // The comparison is lowercase "success", unlike the "Success" the Retrofit
                    // calls check.
                    if (result.equals("success")) {
                        mMessage = findViewById(R.id.txtMessage);
                        // Each pass overwrites the message, so only the last entry's textcontent
                        // remains. With three entries the third is shown. An empty array leaves
                        // the text empty.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            strMessge = jsonArray.getJSONObject(i).getString("textcontent");
                        }
                    }
                } catch (final JSONException e) {
                    e.printStackTrace();
                }
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });

            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Only this exact result shows the popup. Any other value, including an empty one,
            // keeps it hidden.
            if (result.equals("success")) {
                mPopup.setVisibility(View.VISIBLE);
                mMessage.setText(strMessge);
            } else {
                mPopup.setVisibility(View.GONE);
            }


        }

        /**
         * Sends a GET to the given address and returns the body text, or null if the address is
         * malformed or the request fails. The body is read fully inside the return expression,
         * before the finally block disconnects.
         */
        private String makeServiceCall(String reqUrl) {
            HttpURLConnection conn = null;
            try {
                URL url = new URL(reqUrl);
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                InputStream in = new BufferedInputStream(conn.getInputStream());
                return convertStreamToString(in);
            } catch (MalformedURLException e) {
                // invalid URL: no content
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return null;
        }

        /**
         * Reads the stream line by line and adds '\n' after each line, so the result always ends
         * with a newline. For example, "a\r\nb" becomes "a\nb\n". A read error returns whatever
         * was read so far, and the stream is closed either way.
         */
        private String convertStreamToString(InputStream is) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder sb = new StringBuilder();
            String line;
            try {
                while ((line = reader.readLine()) != null) {
                    sb.append(line).append('\n');
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return sb.toString();
        }

    }

}
