/*
 * Tests Login_Activity through two helpers. fill types the mobile and password and picks a user
 * type; login then submits and waits until the screen either starts an activity or shows a dialog.
 * A successful login starts Home with a cleared task and writes the account to the "LIS"
 * preferences. Wrong credentials, a wrong type or invalid input keep the user on the screen with a
 * dialog or a toast. The forgot-password test reads the SMS that the server recorded for the
 * mobile.
 */
package login;

import android.content.Intent;
import android.content.SharedPreferences;

import com.fenneren.lucasindianservice.demo.R;
import com.jaredrummler.materialspinner.MaterialSpinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import home.Home_Activity;
import testsupport.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static registration.CheckMasterActivityTest.account;
import static registration.CheckMasterActivityTest.type;
import static testsupport.StandIn.dialogText;
import static testsupport.StandIn.pick;
import static testsupport.StandIn.waitForDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * The helpers' checks and the app's stored login both use this same "LIS" preference file.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("LIS", 0);

    /** Fills the login screen as a user does ("Select" leaves the type alone). */
    public static Login_Activity fill(String mobile, String password, String userType) {
        StandIn.server();
        Login_Activity screen = Robolectric.buildActivity(Login_Activity.class).setup().get();
        type(screen, R.id.login_mobile, mobile);
        type(screen, R.id.login_password, password);
        // "Select" is left as it is so that tests can reach the missing-type check.
        if (!userType.equals("Select")) {
            pick((MaterialSpinner) screen.findViewById(R.id.login_usertype), userType);
        }
        return screen;
    }

    /** Logs in and returns the screen it opened, or null when a dialog says why not. */
    public static Intent login(String mobile, String password, String userType) {
        Login_Activity screen = fill(mobile, password, userType);
        // Earlier dialogs are forgotten, so a dialog seen next is this login's answer.
        ShadowDialog.reset();
        screen.findViewById(R.id.login_submit).performClick();
        // The wait ends on either outcome. A refused login therefore returns null here, while
        // dialogText holds the reason.
        StandIn.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null || dialogText() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void logsInAndStoresTheAccount() {
        // An IMEI stored before login is sent along, and the server account afterwards holds the
        // same value.
        prefs.edit().putString("IMEI", "356938035643809").commit();
        Intent home = login("9000000012", "pass2002", "Retailer");
        assertEquals(Home_Activity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        assertTrue(prefs.getBoolean("IsLogin", false) && prefs.getBoolean("IsVerifyed", false));
        // Each stored key is compared with its expected value; UserType and logintype both hold
        // the chosen type.
        String[] keys = {"UserName", "Mobile", "UserCode", "UserID", "UserType", "logintype"};
        String[] values = {"Sri Ganesh Motors", "9000000012", "R2002", "102", "Retailer", "Retailer"};
        for (int i = 0; i < keys.length; i++) {
            assertEquals(values[i], prefs.getString(keys[i], ""));
        }
        // The stored address only has to be non-empty.
        assertTrue(prefs.getString("UserAddress", "").length() > 0);
        assertEquals("356938035643809", account("9000000012").get("IMEI_number").getAsString());
    }

    @Test
    public void wrongPasswordAndWrongTypeAreRefused() {
        assertNull(login("9000000012", "pass9999", "Retailer"));
        assertEquals("Mobile number or password is wrong", dialogText());
        // The right password with a type the account does not have is refused with a message that
        // names that type.
        assertNull(login("9000000012", "pass2002", "Miravo"));
        assertEquals("You are not registered as Miravo. Please register", dialogText());
        assertTrue(!prefs.getBoolean("IsLogin", false));
    }

    @Test
    public void inputIsCheckedBeforeTheServer() {
        // An eight-digit mobile fails first. Fixing each field in turn moves the toast on to the
        // next check, in the order mobile, password, type.
        Login_Activity screen = fill("90000000", "", "Select");
        screen.findViewById(R.id.login_submit).performClick();
        assertEquals("Enter valid mobile number", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.login_mobile, "9000000012");
        screen.findViewById(R.id.login_submit).performClick();
        assertEquals("Enter your password", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.login_password, "pass2002");
        screen.findViewById(R.id.login_submit).performClick();
        assertEquals("Select User type", ShadowToast.getTextOfLatestToast());
        // Forgot password also needs a type, and none of these attempts starts an activity.
        screen.findViewById(R.id.forgot_password).performClick();
        assertEquals("Select User type", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordSendsItAgain() {
        Login_Activity screen = fill("9000000021", "", "Stockist");
        screen.findViewById(R.id.forgot_password).performClick();
        waitForDialog("Your password has been sent to your mobile number.");
        // The resent password appears in the last SMS to that mobile. An unknown mobile gets a
        // dialog that names the chosen type.
        assertTrue(StandIn.server().lastSmsTo("9000000021").contains("pass3001"));

        screen = fill("9000000098", "", "Stockist");
        screen.findViewById(R.id.forgot_password).performClick();
        waitForDialog("No Stockist account found for this mobile number");
    }
}
