/*
 * Checks Home_Activity as it starts for a logged-in user. StandIn.login stores the account, open
 * builds Home with an explicit Intent, and each test reads the dialogs Home shows in turn. These
 * are an update prompt when the server version is higher, a cart prompt when PartDetailsDB holds a
 * row, and the server popup. Further tests cover the tile layout for each user type, the
 * no-network alert, and a language choice that is saved under "MyLang" and applied again on a
 * later start.
 */
package home;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenneren.lucasindianservice.demo.OrderActivity;
import com.fenneren.lucasindianservice.demo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Locale;

import LocalDB.PartDetailsDB;
import model.PartModelClass;
import testsupport.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.StandIn.inDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void resetLocale() {
        // Restoring the default locale keeps a Hindi switch in one test from reaching later tests
        // that compare English strings.
        Locale.setDefault(Locale.US);
    }

    /** Home as Splash opens it for a logged-in user. */
    private static ActivityController<Home_Activity> open() {
        // Each call builds a new controller, so a second call in one test picks up preferences and
        // server data as they are at that moment.
        return Robolectric.buildActivity(Home_Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), Home_Activity.class)).setup();
    }

    /** Puts a part in the cart as AddtoCartActivity does. */
    static void putCartRow() {
        PartModelClass part = new PartModelClass();
        part.setPartNo("26331234");
        part.setAppName("Starter");
        part.setDescription("Starter motor 12V");
        part.setMrp("4500");
        // The row is written straight to the local cart database, which is enough for Home to show
        // its cart prompt and for logout to have a cart table to remove.
        new PartDetailsDB(RuntimeEnvironment.getApplication()).insertPartsData(part, "26331234", "2");
    }

    @Test
    public void opensWithGreetingPopupAndCartPrompt() {
        StandIn.login("Retailer", "9000000012", "Sri Ganesh Motors", "R2002", "102", "22 Gandhi Road, Madurai");
        putCartRow();
        Home_Activity home = open().get();
        // The greeting is the stored user name followed by " , ".
        assertEquals("Sri Ganesh Motors , ", ((TextView) home.findViewById(R.id.userName)).getText().toString());
        assertEquals("Retailer", ((TextView) home.findViewById(R.id.userType)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.gift_scan).getVisibility());

        // The stand-in's version is the installed one, so the cart prompt follows the check directly.
        inDialog(R.id.orderyes).performClick();
        assertEquals(OrderActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        View popUp = home.findViewById(R.id.popUp);
        // The popup appears only after the server has answered, so the test waits for it. Its text
        // is then compared with the first "popup" entry in the server data.
        StandIn.waitFor(() -> popUp.getVisibility() == View.VISIBLE);
        String text = StandIn.server().data().getAsJsonArray("popup").get(0).getAsJsonObject().get("textcontent").getAsString();
        assertEquals(text, ((TextView) home.findViewById(R.id.txtMessage)).getText().toString());
        home.findViewById(R.id.btnClose).performClick();
        assertEquals(View.GONE, popUp.getVisibility());
    }

    @Test
    public void stockistGetsItsLayoutAndEndUserNoScanTile() {
        StandIn.login("Stockist", "9000000021", "Metro Auto Stockists", "S3001", "103", "Coimbatore");
        // The orders tile's row is reached through two getParent calls. That row's index among the
        // tile rows is 2 for a stockist and 4 for an end user, whose scan tile is also hidden.
        View orders = open().get().findViewById(R.id.order_home_view);
        // The stockist layout puts the orders tile in the first row of tiles.
        assertEquals(2, ((ViewGroup) orders.getParent().getParent()).indexOfChild((View) orders.getParent()));

        StandIn.login("End User", "9000000041", "Ravi", "", "105", "Salem");
        Home_Activity home = open().get();
        assertEquals(View.GONE, home.findViewById(R.id.gift_scan).getVisibility());
        assertEquals(4, ((ViewGroup) home.findViewById(R.id.order_home_view).getParent().getParent())
                .indexOfChild((View) home.findViewById(R.id.order_home_view).getParent()));
    }

    @Test
    public void newerVersionOffersUpdateAndNotNowGoesOnToCart() {
        StandIn.login("Miravo", "9000000002", "Suresh Babu", "M1002", "101", "Chennai");
        putCartRow();
        // Raising currentVersion to 43 makes the update dialog come before the cart prompt. The
        // finally block puts back 42 so that later tests see no newer version.
        StandIn.server().data().addProperty("currentVersion", 43);
        try {
            Home_Activity home = open().get();
            inDialog(R.id.update).performClick();
            Intent market = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, market.getAction());
            // The update button opens this package's store page through a market: URI, and "not
            // now" closes the dialog and lets the cart prompt follow.
            assertEquals("market://details?id=" + home.getPackageName(), market.getDataString());
            inDialog(R.id.noupdate).performClick();
            assertTrue(inDialog(R.id.orderno).isShown());
        } finally {
            StandIn.server().data().addProperty("currentVersion", 42);
        }
    }

    @Test
    public void noConnectionShowsAlert() {
        StandIn.login("Retailer", "9000000012", "Sri Ganesh Motors", "R2002", "102", "Madurai");
        putCartRow();
        // With no active network, opening Home brings up the no_internet alert.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        open();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.no_internet), shadowOf(alert).getMessage().toString());
    }

    @Test
    public void languageSwitchRecreatesInHindiAndIsKept() {
        StandIn.login("Retailer", "9000000012", "Sri Ganesh Motors", "R2002", "102", "Madurai");
        ActivityController<Home_Activity> controller = open();
        Home_Activity first = controller.get();
        controller.get().findViewById(R.id.translate).performClick();
        RadioButton hindi = (RadioButton) inDialog(R.id.hindi);
        assertEquals("Hindi", hindi.getText().toString());
        hindi.setChecked(true);
        inDialog(R.id.languagesubmit).performClick();

        // Submitting the language recreates the activity, so the test waits until the controller
        // holds a new instance before reading the saved "hi" and the Hindi label.
        StandIn.waitFor(() -> controller.get() != first);
        assertEquals("hi", app.getSharedPreferences("LIS", 0).getString("MyLang", ""));
        assertEquals("भाषा", languageLabel(controller.get()));
        // A later start, with the app back in English, reads the choice back.
        Configuration en = new Configuration(app.getResources().getConfiguration());
        en.setLocale(Locale.US);
        // Switching the app configuration back to English first shows that the Hindi label on the
        // next Home comes from the saved choice, not from the configuration left over.
        app.getResources().updateConfiguration(en, null);
        assertEquals("Language", app.getString(R.string.home_language));
        assertEquals("भाषा", languageLabel(open().get()));
    }

    private static String languageLabel(Home_Activity home) {
        // The label is the second child of the translate button's parent.
        return ((TextView) ((ViewGroup) home.findViewById(R.id.translate).getParent()).getChildAt(1)).getText().toString();
    }
}
