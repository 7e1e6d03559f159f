package testsupport;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenneren.lucasindianservice.demo.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jaredrummler.materialspinner.MaterialSpinner;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.BindException;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the stand-in server and its data, the prefs Login_Activity writes, waiting for callbacks,
 * and reading or picking in the screens' views and dialogs.
 */
public final class StandIn {

    private static StandInServer server;

    private StandIn() {
    }

    /**
     * The stand-in backend and gateway on the port in system property lis.port, started once for the
     * test JVM and stopped when it ends (null in a second Robolectric sandbox, where the first one's server
     * already answers).
     */
    public static synchronized StandInServer server() {
        // Retrofit hands its callbacks to the main looper only on a "Dalvik" VM, as on a phone.
        System.setProperty("java.vm.name", "Dalvik");
        if (server == null) {
            try {
                server = StandInServer.start(Integer.getInteger("lis.port", 18080));
                Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
            } catch (RuntimeException e) {
                if (!(e.getCause() instanceof BindException)) {
                    throw e;
                }
            }
        }
        return server;
    }

    /** Puts the prefs that Login_Activity writes after a successful login. */
    public static void login(String userType, String mobile, String name, String code, String id, String address) {
        server();
        SharedPreferences.Editor editor = RuntimeEnvironment.getApplication().getSharedPreferences("LIS", 0).edit();
        editor.putBoolean("IsLogin", true).putBoolean("IsVerifyed", true).putString("UserType", userType)
                .putString("Mobile", mobile).putString("UserName", name).putString("UserCode", code)
                .putString("UserID", id).putString("UserAddress", address).putString("logintype", userType).commit();
    }

    /** Runs the main looper until the condition holds (a server answer arrived), at most 15 s. */
    public static void waitFor(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for the app");
    }

    /** Makes the endpoint's next call answer HTTP 500, takes the step that calls it and waits for the screen's toast. */
    public static void failingShows(String endpoint, Runnable step, String toast) {
        server().failNext(endpoint);
        ShadowToast.reset();
        step.run();
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The element of the stand-in's data list whose key has that value, or null. */
    public static JsonObject find(String list, String key, String value) {
        for (JsonElement e : server().data().getAsJsonArray(list)) {
            if (value.equals(e.getAsJsonObject().get(key).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Waits until the screen's list holds rows from the server and returns its adapter. */
    public static ListAdapter rows(Activity screen, int listId) {
        ListView list = screen.findViewById(listId);
        waitFor(() -> list.getAdapter() != null);
        return list.getAdapter();
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The text of the newest dialog while it shows and is no progress dialog: an Alertbox's own text or its message. */
    public static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing() || d instanceof ProgressDialog) {
            return null;
        }
        TextView text = d.findViewById(R.id.alerttext);
        if (text == null) {
            text = d.findViewById(android.R.id.message);
        }
        return text == null ? null : text.getText().toString();
    }

    /** Waits until the newest dialog shows that text; fails with the text it shows otherwise. */
    public static void waitForDialog(String text) {
        try {
            waitFor(() -> text.equals(dialogText()));
        } catch (AssertionError timedOut) {
            assertEquals(text, dialogText());
        }
    }

    /** Waits until the newest dialog shows and holds the view, and returns that view. */
    public static View inDialog(int id) {
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(id) != null;
        });
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** Picks an item of a MaterialSpinner as a tap on its drop-down does. */
    public static void pick(MaterialSpinner spinner, String item) {
        int index = spinner.getItems().indexOf(item);
        int selected = spinner.getSelectedIndex();
        spinner.getListView().performItemClick(null, index > selected ? index - 1 : index, 0);
    }

    /** Picks a user type whose codes the screen then loads, and waits until the progress dialog of that load closes. */
    public static void pickAndLoad(MaterialSpinner spinner, String type) {
        pick(spinner, type);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog);
        waitFor(() -> !loading.isShowing());
    }

    /** Taps a code field and picks, in the code list it opens, the row of that code (alone or followed by a space). */
    public static void pickCode(View field, String code) {
        field.performClick();
        ListView rows = listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        for (int i = 0; i < rows.getCount(); i++) {
            String row = rows.getItemAtPosition(i).toString();
            if (row.equals(code) || row.startsWith(code + " ")) {
                shadowOf(rows).performItemClick(i);
                return;
            }
        }
        fail("no row for " + code);
    }

    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
