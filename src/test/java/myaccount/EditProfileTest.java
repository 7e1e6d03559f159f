/*
 * Robolectric tests of the profile screen opened from Home's "My account" tile and of the
 * change-password screen it leads to. Each test logs an account in with StandIn.login, whose
 * fields the profile must show. Each next screen is built from the Intent recorded on the previous
 * activity's shadow. The password tests log in again through LoginActivityTest.login, to show that
 * the stored password really changed.
 */
package myaccount;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenneren.lucasindianservice.demo.ChangePassword_Activity;
import com.fenneren.lucasindianservice.demo.OrderActivity;
import com.fenneren.lucasindianservice.demo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import home.Home_Activity;
import testsupport.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static registration.CheckMasterActivityTest.type;

@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    /** The profile as Home's "My account" tile opens it. */
    private static EditProfile open() {
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        // onMyAccount(null) records the started Intent, so EditProfile is built exactly as the
        // tile starts it.
        home.onMyAccount(null);
        return Robolectric.buildActivity(EditProfile.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private static String text(EditProfile profile, int id) {
        return ((TextView) profile.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheAccountThatLoggedIn() {
        // The last login argument is the address shown on the profile below.
        StandIn.login("Miravo", "9000000002", "Suresh Babu", "M1002", "101", "4 Anna Salai, Chennai");
        EditProfile profile = open();
        assertEquals("Suresh Babu", text(profile, R.id.view_profile_name));
        assertEquals("M1002", text(profile, R.id.view_profile_dlr_code));
        assertEquals("Miravo", text(profile, R.id.view_profile_user_type));
        assertEquals("9000000002", text(profile, R.id.view_profile_mobile_no));
        assertEquals("4 Anna Salai, Chennai", text(profile, R.id.view_profile_address));

        // The cart and home icons start OrderActivity and Home; back only finishes the profile.
        profile.findViewById(R.id.account_cart_view).performClick();
        assertEquals(OrderActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        profile.findViewById(R.id.account_home).performClick();
        assertEquals(Home_Activity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        profile.findViewById(R.id.account_back).performClick();
        assertTrue(profile.isFinishing());
    }

    @Test
    public void emptyAddressIsHidden() {
        // With an empty address, the value, its label and its colon are all hidden.
        StandIn.login("End User", "9000000062", "Arjun Das", "9000000062", "106", "");
        EditProfile profile = open();
        assertEquals(View.GONE, profile.findViewById(R.id.view_profile_address).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.address_text).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.colon_five).getVisibility());
    }

    /**
     * Opens change-password from the profile, types the three fields and submits; callers assert
     * on the toast or on the returned screen, since some outcomes arrive later.
     */
    private static ChangePassword_Activity changePassword(String old, String fresh, String confirm) {
        EditProfile profile = open();
        profile.findViewById(R.id.change_password).performClick();
        Intent intent = shadowOf(profile).getNextStartedActivity();
        ChangePassword_Activity screen = Robolectric.buildActivity(ChangePassword_Activity.class, intent).setup().get();
        type(screen, R.id.old_password, old);
        type(screen, R.id.new_password, fresh);
        type(screen, R.id.confirm_password, confirm);
        screen.findViewById(R.id.change_password_button).performClick();
        return screen;
    }

    @Test
    public void changesThePasswordAndLoginTakesTheNewOne() {
        StandIn.login("MSR", "9000000031", "Karthik Raja", "MSR401", "104", "Chennai");
        ChangePassword_Activity screen = changePassword("pass401", "newpass401", "newpass401");
        // The result arrives asynchronously, so the test waits for the screen to finish before
        // reading the toast and the IsChangePass flag in the "LIS" preferences.
        StandIn.waitFor(screen::isFinishing);
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast());
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("LIS", 0).getBoolean("IsChangePass", false));

        // Afterwards the old password starts no screen (null) and the new one reaches Home.
        assertNull(login.LoginActivityTest.login("9000000031", "pass401", "MSR"));
        assertEquals(Home_Activity.class.getName(),
                login.LoginActivityTest.login("9000000031", "newpass401", "MSR").getComponent().getClassName());
    }

    @Test
    public void changePasswordChecksItsFieldsAndTheOldPassword() {
        StandIn.login("Stockist", "9000000021", "Metro Auto Stockists", "S3001", "103", "Coimbatore");
        // Empty old password, empty new password and mismatched confirmation each give an
        // immediate toast; a wrong old password is reported only later, so it is waited for and
        // the screen must stay open.
        changePassword("", "a", "a");
        assertEquals("Enter your old password", ShadowToast.getTextOfLatestToast());
        changePassword("pass3001", "", "");
        assertEquals("Enter your new password", ShadowToast.getTextOfLatestToast());
        changePassword("pass3001", "abc", "abd");
        assertEquals("New passwords do not match", ShadowToast.getTextOfLatestToast());
        ChangePassword_Activity screen = changePassword("wrong", "abc", "abc");
        StandIn.waitFor(() -> "Old password is wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!screen.isFinishing());
    }
}
