/*
 * Checks the feedback form opened from the home screen after a login. It covers the fields the
 * form fills from the session, the complaint type, and an image picked through a content chooser.
 * It also checks the row and uploaded bytes the server data holds after sending. A second test
 * walks the form's checks in their order (name, email, complaint type, text, then network),
 * setting each field only after the check before it has fired.
 */
package com.fenneren.lucasindianservice.demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jaredrummler.materialspinner.MaterialSpinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import home.Home_Activity;
import testsupport.StandIn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedBackFormTest {

    /** The form as Home's feedback tile opens it, for a logged-in Miravo. */
    private static FeedBackForm open() {
        // open logs in first because the form fills name, mobile and user type from the logged-in
        // user.
        StandIn.login("Miravo", "9000000002", "Suresh Babu", "M1002", "101", "Chennai");
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        home.onFeedback(null);
        return Robolectric.buildActivity(FeedBackForm.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int feedbackCount() {
        // Counts the rows in the server's feedback array; read before and after a send to prove
        // exactly one row was added.
        return StandIn.server().category().data().getAsJsonArray("feedback").size();
    }

    @Test
    public void sendsFeedbackWithPickedImage() throws Exception {
        FeedBackForm form = open();
        assertEquals("Suresh Babu", text(form, R.id.feedback_name));
        assertEquals("9000000002", text(form, R.id.feedback_mobile));
        assertEquals("Miravo", text(form, R.id.feedback_user_type));
        ((EditText) form.findViewById(R.id.feedback_email)).setText("suresh@example.com");
        ((MaterialSpinner) form.findViewById(R.id.feedback_complaint_type)).setSelectedIndex(1);
        ((EditText) form.findViewById(R.id.feedback_text)).setText("Starter sold as new was rusted");

        form.findViewById(R.id.feedback_pick_image).performClick();
        // The pick button starts a chooser for a result; the actual request is the intent wrapped
        // in its EXTRA_INTENT.
        Intent chooser = shadowOf(form).getNextStartedActivityForResult().intent;
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        File image = File.createTempFile("rusted", ".png");
        // The bytes are written to a temporary file whose URI is fed back as the chooser's result,
        // so they can be compared after upload.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4};
        Files.write(image.toPath(), bytes);
        shadowOf(form).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // The form shows the picked file's name, which shows the result was handled.
        assertEquals(image.getName(), text(form, R.id.feedback_image_name));

        int before = feedbackCount();
        form.findViewById(R.id.feedback_submit).performClick();
        // Waits for the sent dialog before reading the server data, so the new row is already
        // stored.
        StandIn.waitForDialog(form.getString(R.string.home_fb_sent));
        Dialog done = ShadowDialog.getLatestDialog();

        JsonArray all = StandIn.server().category().data().getAsJsonArray("feedback");
        // The new row is the last element of the feedback array; index 1 of the complaint spinner
        // is stored as the complaint text checked below.
        assertEquals(before + 1, all.size());
        JsonObject row = all.get(all.size() - 1).getAsJsonObject();
        assertEquals("Suresh Babu", row.get("Name").getAsString());
        assertEquals("9000000002", row.get("MobileNo").getAsString());
        assertEquals("suresh@example.com", row.get("Emailid").getAsString());
        assertEquals("Product quality", row.get("ComplaintType").getAsString());
        assertEquals("Miravo", row.get("UserType").getAsString());
        assertEquals("Starter sold as new was rusted", row.get("Feedback").getAsString());
        // The Image field holds a key for the uploaded bytes, and those bytes must match the file
        // byte for byte.
        assertArrayEquals(bytes, StandIn.server().category().upload(row.get("Image").getAsString()));

        done.findViewById(R.id.okalert).performClick();
        // The OK button of the sent dialog closes the form.
        assertTrue(form.isFinishing());
    }

    @Test
    public void emptyFieldsAndNoConnectionAreRefused() {
        FeedBackForm form = open();
        EditText name = form.findViewById(R.id.feedback_name);
        EditText email = form.findViewById(R.id.feedback_email);
        EditText feedback = form.findViewById(R.id.feedback_text);

        // A single space still fails the name check, so blank text counts as empty.
        name.setText(" ");
        form.findViewById(R.id.feedback_submit).performClick();
        assertNotNull(name.getError());
        name.setText("Suresh Babu");
        form.findViewById(R.id.feedback_submit).performClick();
        assertNotNull(email.getError());
        email.setText("suresh@example.com");
        form.findViewById(R.id.feedback_submit).performClick();
        assertEquals("Select complaint type", ShadowToast.getTextOfLatestToast());
        ((MaterialSpinner) form.findViewById(R.id.feedback_complaint_type)).setSelectedIndex(2);
        form.findViewById(R.id.feedback_submit).performClick();
        assertNotNull(feedback.getError());

        feedback.setText("Late delivery");
        // The active network is removed only after every field is valid, which shows the network
        // check runs last and ends in an alert with the no_internet message.
        shadowOf((ConnectivityManager) form.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        form.findViewById(R.id.feedback_submit).performClick();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(form.getString(R.string.no_internet), shadowOf(alert).getMessage().toString());
    }
}
