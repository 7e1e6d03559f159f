/*
 * Exercises the scan-history tile on Home. pointsDialog builds Home and opens the points dialog,
 * then the tests fill it through the StandIn picking helpers. Results are read either from the
 * total dialog or from the Intent that the detailed option starts. Order matters in each test: a
 * user type comes before a code and a from date before a to date, and the toast helper reads and
 * clears each toast before the next one is expected. The detailed test then feeds the started
 * Intent into Scan_history_Activity to check its list, its search filter and its out-of-range
 * message.
 */
package history;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenneren.lucasindianservice.demo.R;
import com.fenneren.lucasindianservice.demo.ValidationActivity;
import com.jaredrummler.materialspinner.MaterialSpinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import home.Home_Activity;
import testsupport.StandIn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.StandIn.inDialog;
import static testsupport.StandIn.pickAndLoad;
import static testsupport.StandIn.pickCode;
import static testsupport.StandIn.waitForDialog;

@RunWith(RobolectricTestRunner.class)
public class ScanHistoryTest {

    /** Opens Home, taps the scan-history tile and then the button with that id. */
    private static Home_Activity pointsDialog(int button) {
        // A new Home is built on each call, and the caller must inspect the started activities and
        // date pickers of the instance returned here.
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        home.OnScanHistory(null);
        inDialog(button).performClick();
        return home;
    }

    /** Code and points of the total_points_dialog, once it shows. */
    private static String totalShown() {
        // Both views are read before the dialog is closed. The result is code and points joined by
        // one space, e.g. "S3002 60".
        String shown = ((TextView) inDialog(R.id.total_code)).getText() + " " + ((TextView) inDialog(R.id.total_summary)).getText();
        inDialog(R.id.scan_close_button).performClick();
        return shown;
    }

    private static void toast(String expected) {
        // Resetting after the check means the next call sees only a toast raised after this point.
        // A repeated message such as "Select User type" would otherwise pass even if no new toast
        // were shown.
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
    }

    /** Sets the date in the date picker the activity shows now and returns the picker's earliest date. */
    private static long pickDate(AppCompatActivity activity, int year, int month, int day) {
        // Pending transactions are executed first, because the picker fragment is found by its
        // "datePicker" tag and is only attached once they have run.
        activity.getSupportFragmentManager().executePendingTransactions();
        DatePickerDialog picker = (DatePickerDialog) ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("datePicker")).getDialog();
        // The minimum date is read before a date is chosen. After the positive button, the main
        // looper is idled so that the date-set callback has filled the field before the caller
        // reads it.
        long earliest = picker.getDatePicker().getMinDate();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return earliest;
    }

    @Test
    public void ownTotalAppearsAfterAValidation() {
        StandIn.login("Stockist", "9000000022", "Deccan Distributors", "S3002", "6", "Hyderabad");
        pointsDialog(R.id.total_points);
        // With no validations yet, the total dialog answers "No Record Found". After one serial is
        // validated, the same dialog shows the stockist's code with 60 points.
        waitForDialog("No Record Found");

        ValidationActivity validation = Robolectric.buildActivity(ValidationActivity.class,
                new Intent().putExtra("serialnumber", "11110004")).setup().get();
        validation.findViewById(R.id.validate_button).performClick();
        // Waiting for the result dialog's message view makes sure the validation has finished
        // before the total is asked for again.
        inDialog(R.id.msg_text);

        pointsDialog(R.id.total_points);
        assertEquals("S3002 60", totalShown());
    }

    @Test
    public void managerPicksTypeAndCodeForTotal() {
        StandIn.login("DLR", "9000000051", "Lakshmi Auto Agencies", "D601", "105", "Vellore");
        pointsDialog(R.id.total_points);
        // For a dealer the total dialog hides the date fields, and the total depends only on the
        // type spinner and the code field.
        assertEquals(View.GONE, inDialog(R.id.from_date_dialog).getVisibility());
        View submit = inDialog(R.id.points_submit);
        View codeField = inDialog(R.id.jm_point_edit);
        MaterialSpinner type = (MaterialSpinner) inDialog(R.id.points_user_type);
        submit.performClick();
        toast("Select User type");
        // Tapping the code field before a type is chosen gives the same toast as submit, so a code
        // can only be picked once a type is set.
        codeField.performClick();
        toast("Select User type");
        pickAndLoad(type, "Miravo");
        submit.performClick();
        toast("Choose User Code");
        pickCode(codeField, "M1002");
        submit.performClick();
        assertEquals("M1002 120", totalShown());

        // The detailed dialog checks its inputs in the order type, code, from date, and each one
        // is filled only after its toast has been seen.
        Home_Activity home = pointsDialog(R.id.detailed_points);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.points_submit).performClick();
        toast("Select User type");
        pickAndLoad((MaterialSpinner) dialog.findViewById(R.id.points_user_type), "Miravo");
        pickCode(dialog.findViewById(R.id.jm_point_edit), "M1002");
        dialog.findViewById(R.id.points_submit).performClick();
        toast("Choose From Date");
        dialog.findViewById(R.id.from_date_dialog).requestFocus();
        // Focusing a date field opens a picker owned by Home, which is why Home is passed to
        // pickDate. The started Intent gives "Miravo M1002  01-01-2024", where the double space is
        // the empty mobile extra.
        pickDate(home, 2024, Calendar.JANUARY, 1);
        dialog.findViewById(R.id.to_date_dialog).requestFocus();
        pickDate(home, 2024, Calendar.JANUARY, 31);
        dialog.findViewById(R.id.points_submit).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals("Miravo M1002  01-01-2024", started.getStringExtra("UserTypes") + " " + started.getStringExtra("UserCodes")
                + " " + started.getStringExtra("mobileNumber") + " " + started.getStringExtra("FromDate"));
    }

    @Test
    public void detailedHistoryInRangeFilteredAndOutOfRange() {
        StandIn.login("Miravo", "9000000002", "Suresh Babu", "M1002", "101", "Chennai");
        Home_Activity home = pointsDialog(R.id.detailed_points);
        // For this user type the type spinner is hidden, so the two dates are all that submit
        // still needs.
        assertEquals(View.GONE, inDialog(R.id.points_user_type).getVisibility());
        EditText from = (EditText) inDialog(R.id.from_date_dialog);
        EditText to = (EditText) inDialog(R.id.to_date_dialog);
        View submit = inDialog(R.id.points_submit);
        submit.performClick();
        toast("Choose From Date");
        // Focusing the to date before any from date is set gives the from-date toast.
        to.requestFocus();
        toast("Choose From Date");
        from.performClick();
        pickDate(home, 2024, Calendar.JANUARY, 1);
        assertEquals("01-01-2024", from.getText().toString());
        submit.performClick();
        toast("Choose To Date");
        // Clearing focus first makes the following requestFocus a real focus change, since the
        // earlier request left focus on this field.
        to.clearFocus();
        to.requestFocus();
        long earliest = pickDate(home, 2024, Calendar.DECEMBER, 31);
        Calendar jan1 = Calendar.getInstance();
        jan1.setTimeInMillis(earliest);
        // The to-date picker's minimum is the chosen from date. Calendar months start at 0, so 1
        // January 2024 reads as "2024-0-1".
        assertEquals("2024-0-1", jan1.get(Calendar.YEAR) + "-" + jan1.get(Calendar.MONTH) + "-" + jan1.get(Calendar.DAY_OF_MONTH));
        submit.performClick();

        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals("31-12-2024", started.getStringExtra("ToDate"));
        Scan_history_Activity history = Robolectric.buildActivity(Scan_history_Activity.class, started).setup().get();
        ListView rows = history.findViewById(R.id.listView);
        // The adapter is set only once the history has loaded, so the test waits for it before
        // counting the two rows in range.
        StandIn.waitFor(() -> rows.getAdapter() != null);
        assertEquals(2, rows.getAdapter().getCount());

        EditText search = (EditText) ((android.view.ViewGroup) history.findViewById(R.id.searchBar)).getChildAt(0);
        // Text typed into the search bar's first child filters the rows to the one matching
        // serial, whose part number and points are then checked. Clearing the text restores both
        // rows.
        search.setText("11110012");
        assertEquals(1, rows.getAdapter().getCount());
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("26024205 120", ((TextView) row.findViewById(R.id.part_number)).getText() + " "
                + ((TextView) row.findViewById(R.id.part_scan_points)).getText());
        search.setText("");
        assertEquals(2, rows.getAdapter().getCount());

        ((EditText) history.findViewById(R.id.from_date)).setText("01-01-2023");
        ((EditText) history.findViewById(R.id.to_date)).setText("31-12-2023");
        // Dates typed straight into the history screen's fields select a year with no validations,
        // and the dialog repeats both dates.
        history.findViewById(R.id.search_date).performClick();
        waitForDialog("No validation for this period 01-01-2023 to 31-12-2023");
    }
}
