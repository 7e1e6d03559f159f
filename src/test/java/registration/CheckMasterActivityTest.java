package registration;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.fenneren.lucasindianservice.demo.R;
import com.google.gson.JsonObject;
import com.jaredrummler.materialspinner.MaterialSpinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import api.models.checkmaster.Master_data;
import enduser.EndUser_Activity;
import login.Login_Activity;
import miravo.Miravo_Registration_Activity;
import quarivik.MSR_LISSO_Resgistration_Activity;
import testsupport.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.StandIn.dialogText;
import static testsupport.StandIn.pick;

@RunWith(RobolectricTestRunner.class)
public class CheckMasterActivityTest {

    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Checks a number and type on CheckMaster; returns the screen it opened, or null after a dialog. */
    public static Intent check(String mobile, String userType) {
        StandIn.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        CheckMaster_Activity cm = Robolectric.buildActivity(CheckMaster_Activity.class).setup().get();
        type(cm, R.id.mobile, mobile);
        if (!userType.equals("Select")) {
            pick((MaterialSpinner) cm.findViewById(R.id.usertype), userType);
        }
        // Earlier toasts and dialogs are forgotten, so what is seen next is this check's answer.
        ShadowToast.reset();
        ShadowDialog.reset();
        cm.findViewById(R.id.login_button).performClick();
        if (ShadowToast.shownToastCount() > 0) {
            return null;
        }
        StandIn.waitFor(() -> shadowOf(cm).peekNextStartedActivity() != null || dialogText() != null);
        return shadowOf(cm).getNextStartedActivity();
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("LIS", 0);
    }

    /** Opens a registration screen and waits until its OTP went out through the gateway and was logged. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        StandIn.waitFor(() -> prefs().getBoolean("IsSendOTP", false));
        return activity;
    }

    /** Opens a registration screen as CheckMaster does for a number the stand-in has no record of. */
    public static <T extends Activity> T open(Class<T> screen, String userType, String mobile) {
        Master_data data = new Master_data();
        data.setUserType(userType);
        data.setMobileNo(mobile);
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("UserData", data));
    }

    /** Opens a registration screen again once its OTP was sent and stored, as after leaving it: no new OTP goes out. */
    public static <T extends Activity> T reopen(Class<T> screen, String userType, String mobile) {
        Intent intent = open(screen, userType, mobile).getIntent();
        StandIn.waitFor(() -> otpSentTo(mobile).equals(prefs().getString("OTP", "")));
        return open(screen, intent);
    }

    /** The OTP in the last gateway message to that number. */
    public static String otpSentTo(String mobile) {
        Matcher m = Pattern.compile("Your OTP is (\\d{4})").matcher(StandIn.server().lastSmsTo(mobile));
        m.find();
        return m.group(1);
    }

    /** Clicks Verify with each field empty in turn, then with a wrong pin, checking each message. */
    public static void checks(Activity screen, String mobile, int[] fields, String... messages) {
        for (int i = 0; i < messages.length; i++) {
            if (i == fields.length) {
                String otp = otpSentTo(mobile);
                type(screen, R.id.pinview, otp.substring(0, 3) + (char) ('0' + (otp.charAt(3) - '0' + 1) % 10));
            }
            screen.findViewById(R.id.verify_button).performClick();
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            if (i < fields.length) {
                type(screen, fields[i], "x");
            }
        }
        assertNull(dialogText());
    }

    /** Types the OTP the gateway got, verifies and confirms the success dialog; returns the account stored. */
    public static JsonObject verify(Activity screen, String mobile) {
        type(screen, R.id.pinview, otpSentTo(mobile));
        screen.findViewById(R.id.verify_button).performClick();
        StandIn.waitFor(() -> dialogText() != null && dialogText().startsWith("Verification is successful."));
        JsonObject account = account(mobile);
        assertTrue(StandIn.server().lastSmsTo(mobile).contains(account.get("Password").getAsString()));
        ShadowDialog.getLatestDialog().findViewById(R.id.okalert).performClick();
        assertTrue(prefs().getBoolean("IsVerifyed", false));
        assertEquals(account.get("id").getAsString(), prefs().getString("UserID", ""));
        assertEquals(account.get("DLR_code").getAsString(), prefs().getString("UserCode", ""));
        assertEquals(Login_Activity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        return account;
    }

    /** The account the stand-in stored for that number, or null. */
    public static JsonObject account(String mobile) {
        return StandIn.find("accounts", "MobileNo", mobile);
    }

    @Test
    public void knownNumberOpensTheRegistrationOfItsType() {
        Intent miravo = check("9000000001", "Miravo");
        assertEquals(Miravo_Registration_Activity.class.getName(), miravo.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, miravo.getFlags());
        Master_data data = (Master_data) miravo.getSerializableExtra("UserData");
        assertEquals("Ravi Kumar", data.getName());
        assertEquals("M1001", prefs().getString("UserCode", ""));

        assertEquals(MSR_LISSO_Resgistration_Activity.class.getName(), check("9000000041", "LISSO").getComponent().getClassName());
        // An End User the stand-in does not know gets a record of the number typed.
        Intent endUser = check("9100000077", "End User");
        assertEquals(EndUser_Activity.class.getName(), endUser.getComponent().getClassName());
        assertEquals("9100000077", ((Master_data) endUser.getSerializableExtra("UserData")).getMobileNo());
    }

    @Test
    public void inputIsCheckedBeforeTheServer() {
        assertNull(check("900000000", "Miravo"));
        assertEquals("Enter vaild mobile number", ShadowToast.getTextOfLatestToast());
        assertNull(check("9000000001", "Select"));
        assertEquals("Select User type", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverRefusalsAreExplained() {
        assertNull(check("9000000099", "Retailer"));
        assertEquals("Please become a Retailer contact or visit LIS office", dialogText());
        assertNull(check("9000000002", "Miravo"));
        assertEquals("You have already registered Please login", dialogText());
        assertNull(check("9000000002", "Retailer"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.same_number_found), dialogText());
    }

    @Test
    public void loginLinkOpensLogin() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        CheckMaster_Activity cm = Robolectric.buildActivity(CheckMaster_Activity.class).setup().get();
        cm.findViewById(R.id.reg_login_link).performClick();
        assertEquals(Login_Activity.class.getName(), shadowOf(cm).getNextStartedActivity().getComponent().getClassName());
    }
}
