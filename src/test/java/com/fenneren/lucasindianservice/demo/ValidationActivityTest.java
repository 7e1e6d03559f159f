/*
 * Checks the validation of genuine codes started from Home's scan tile, for each user type. The
 * helpers chain together: scanOption opens Home and picks an option, enterCode types a code and
 * builds ValidationActivity from the Intent Home started, and validationMessage waits for the
 * result dialog and the sent-message toast. After each validation the tests read the server's
 * stored gcCodes, scanLogs and scans and the last text sent to a number. From these they check
 * what was credited, logged and sent.
 */
package com.fenneren.lucasindianservice.demo;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.jaredrummler.materialspinner.MaterialSpinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import home.Home_Activity;
import standin.StandInServer;
import testsupport.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.StandIn.dialogText;
import static testsupport.StandIn.find;
import static testsupport.StandIn.inDialog;
import static testsupport.StandIn.pickAndLoad;
import static testsupport.StandIn.pickCode;

@RunWith(RobolectricTestRunner.class)
public class ValidationActivityTest {

    /** Opens Home, taps the scan tile and picks the option at index which. */
    static Home_Activity scanOption(int which) {
        // Home is built with no Intent of its own; OnScan is called directly with a null View.
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        home.OnScan(null);
        // The latest dialog is taken as the options list Home just showed, and its title is
        // checked before an option is chosen.
        MaterialDialog options = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Select Options", options.getTitleView().getText().toString());
        // In the tests, index 0 starts AnyOrientationCaptureActivity and index 1 opens a text
        // entry dialog.
        options.setSelectedIndex(which);
        options.getActionButton(DialogAction.POSITIVE).performClick();
        return home;
    }

    /** Types a GC code in Home's entry dialog and opens ValidationActivity with the Intent Home starts. */
    static ValidationActivity enterCode(String gcCode) {
        Home_Activity home = scanOption(1);
        MaterialDialog entry = (MaterialDialog) ShadowDialog.getLatestDialog();
        entry.getInputEditText().setText(gcCode);
        entry.getActionButton(DialogAction.POSITIVE).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        // The typed code travels to ValidationActivity in the "serialnumber" extra.
        assertEquals(gcCode, started.getStringExtra("serialnumber"));
        return Robolectric.buildActivity(ValidationActivity.class, started).setup().get();
    }

    /** Waits for the sap_alert dialog and for the SMS task's toast, and returns the dialog's message. */
    static String validationMessage() {
        // The toast is cleared first, so a toast from an earlier validation cannot satisfy the
        // wait.
        ShadowToast.reset();
        // The wait needs the result dialog showing with its msg_text and also the sent-message
        // toast, in whichever order they come.
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.msg_text) != null && "The Message was Sent".equals(ShadowToast.getTextOfLatestToast()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Validation Message", ((TextView) dialog.findViewById(R.id.success_text)).getText().toString());
        return ((TextView) dialog.findViewById(R.id.msg_text)).getText().toString();
    }

    @Test
    public void cameraOptionStartsScannerAndEmptyCodeIsRefused() {
        StandIn.login("Miravo", "9000000001", "Ravi Kumar", "M1001", "1", "Chennai");
        Intent scanner = shadowOf(scanOption(0)).getNextStartedActivity();
        assertEquals(AnyOrientationCaptureActivity.class.getName(), scanner.getComponent().getClassName());

        Home_Activity home = scanOption(1);
        MaterialDialog entry = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Confirming an empty entry gives a toast, and Home starts nothing.
        entry.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("Enter Valid Genuine Code!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void miravoValidatesForHimselfAndIsCreditedLoggedAndTexted() {
        StandInServer server = StandIn.server();
        StandIn.login("Miravo", "9000000001", "Ravi Kumar", "M1001", "1", "Chennai");
        ValidationActivity screen = enterCode("11110001");
        // For a Miravo login the user type picker is gone, so the code is validated for the
        // login's own code.
        assertEquals(View.GONE, screen.findViewById(R.id.usertype).getVisibility());
        screen.findViewById(R.id.validate_button).performClick();

        String message = validationMessage();
        // 50 points go to the login's own code, M1001. The record, the scan log's SapSms and the
        // last text to the login's number all carry the same message.
        assertTrue(message, message.contains("50 points credited to M1001"));
        assertEquals("M1001", find("gcCodes", "GCCode", "11110001").get("ValidatedBy").getAsString());
        JsonObject log = find("scanLogs", "SerialNumber", "11110001");
        assertEquals(message, log.get("SapSms").getAsString());
        assertEquals("M1001", log.get("Code").getAsString());
        assertEquals(message, server.lastSmsTo("9000000001"));

        // The same code again is answered as already validated in the error box, credits nothing more and is texted.
        ShadowDialog.getLatestDialog().findViewById(R.id.okscan).performClick();
        assertTrue(screen.isFinishing());
        // The scans count is taken before the repeat, so the test can show that the second attempt
        // adds no scan.
        int scans = server.data().getAsJsonArray("scans").size();
        ShadowToast.reset();
        enterCode("11110001").findViewById(R.id.validate_button).performClick();
        StandIn.waitFor(() -> "The Message was Sent".equals(ShadowToast.getTextOfLatestToast())
                && dialogText() != null && dialogText().contains("already validated"));
        assertEquals(dialogText(), server.lastSmsTo("9000000001"));
        assertEquals(scans, server.data().getAsJsonArray("scans").size());
    }

    @Test
    public void refusedOnBehalfCodeIsStillTextedToTheValidator() {
        StandIn.login("LISSO", "9000000041", "Priya Natarajan", "LSO501", "105", "Chennai");
        ValidationActivity screen = enterCode("11110007");
        MaterialSpinner type = screen.findViewById(R.id.usertype);
        // Retailer is picked with the code R2001, then the type is switched to Miravo while that
        // code stays. The request therefore pairs a Miravo type with a retailer code, and the
        // texted reason says no Miravo was found.
        pickAndLoad(type, "Retailer");
        pickCode(screen.findViewById(R.id.jm_code_edit), "R2001");
        pickAndLoad(type, "Miravo");
        ShadowToast.reset();
        screen.findViewById(R.id.validate_button).performClick();

        StandIn.waitFor(() -> "The Message was Sent".equals(ShadowToast.getTextOfLatestToast()));
        // The dialog shows the app's own server_error string, while the server's reason is only in
        // the text sent to the validator.
        assertEquals(screen.getString(R.string.server_error), dialogText());
        assertEquals("No Miravo found for this code or mobile number.", StandIn.server().lastSmsTo("9000000041"));
    }

    @Test
    public void managerValidatesOnBehalfOfPickedRetailer() {
        StandIn.login("MSR", "9000000031", "Karthik Raja", "MSR401", "104", "Chennai");
        ValidationActivity screen = enterCode("11110003");
        // For a manager login, the validate button is gone until a user type and code have been
        // picked.
        assertEquals(View.GONE, screen.findViewById(R.id.validate_button).getVisibility());
        pickAndLoad((MaterialSpinner) screen.findViewById(R.id.usertype), "Retailer");
        // Picking Retailer relabels the code field to "Retailer Code".
        assertEquals("Retailer Code", ((TextView) screen.findViewById(R.id.jm_code_text)).getText().toString());

        pickCode(screen.findViewById(R.id.jm_code_edit), "R2001");
        screen.findViewById(R.id.validate_button).performClick();

        // 120 points go to the picked retailer. The code record, JoReCode and ScannerFor name
        // R2001 and Retailer, not the manager's own code.
        assertTrue(validationMessage().contains("120 points credited to R2001"));
        assertEquals("R2001", find("gcCodes", "GCCode", "11110003").get("ValidatedBy").getAsString());
        JsonObject log = find("scanLogs", "SerialNumber", "11110003");
        assertEquals("R2001", log.get("JoReCode").getAsString());
        assertEquals("Retailer", log.get("ScannerFor").getAsString());
    }

    @Test
    public void managerPicksCodeWithoutName() {
        StandIn.login("DLR", "9000000051", "Lakshmi Auto Agencies", "D601", "105", "Vellore");
        ValidationActivity screen = enterCode("11110006");
        // A DLR login picks the Stockist type; 150 points then go to S3003.
        pickAndLoad((MaterialSpinner) screen.findViewById(R.id.usertype), "Stockist");
        pickCode(screen.findViewById(R.id.jm_code_edit), "S3003");
        // The code is listed without a name, so it is posted as picked.
        assertEquals("S3003", ((TextView) screen.findViewById(R.id.jm_code_edit)).getText().toString());
        screen.findViewById(R.id.validate_button).performClick();

        assertTrue(validationMessage().contains("150 points credited to S3003"));
        assertEquals("S3003", find("scanLogs", "SerialNumber", "11110006").get("JoReCode").getAsString());
    }

    @Test
    public void endUserSeesGenuineOrNotWithoutLogOrSms() {
        StandIn.login("End User", "9000000062", "Arjun Das", "9000000062", "106", "Mumbai");
        // Counts are taken first; an end user's checks must add neither a scan log nor a text.
        int logs = StandIn.server().data().getAsJsonArray("scanLogs").size();
        int sms = StandIn.server().sms().size();
        // A genuine code shows the success icon and names the part, while an unknown code shows
        // the error icon.
        assertEquals("Genuine part 26131032: Starter Motor 12V 0.9kW.", endUserCheck("11110005", R.drawable.ic_success));
        assertTrue(endUserCheck("99999999", R.drawable.ic_error).contains("not a genuine code"));
        assertEquals(logs, StandIn.server().data().getAsJsonArray("scanLogs").size());
        assertEquals(sms, StandIn.server().sms().size());
    }

    private static String endUserCheck(String gc, int icon) {
        // Built directly with only the "serialnumber" extra, without going through Home.
        ValidationActivity screen = Robolectric.buildActivity(ValidationActivity.class,
                new Intent().putExtra("serialnumber", gc)).setup().get();
        screen.findViewById(R.id.validate_button).performClick();
        // Its result is not used; the call comes before the latest dialog is taken and read.
        inDialog(R.id.msg_text);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getCreatedFromResId gives the resource the drawable was loaded from, which tells the
        // success icon from the error icon.
        assertEquals(icon, shadowOf(((ImageView) dialog.findViewById(R.id.icon_view)).getDrawable()).getCreatedFromResId());
        String text = ((TextView) dialog.findViewById(R.id.msg_text)).getText().toString();
        // okscan closes the result and finishes the screen for both outcomes.
        dialog.findViewById(R.id.okscan).performClick();
        assertTrue(screen.isFinishing());
        return text;
    }
}
