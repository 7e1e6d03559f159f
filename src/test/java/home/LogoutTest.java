/*
 * Logs a dealer in with a cart row, opens Home and calls Onlogout directly. It then checks three
 * results: the login screen starts with a cleared task, the local login flag is off while the
 * server account reads LoggedOut, and the cart table is gone from the local database.
 */
package home;

import android.content.Intent;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import LocalDB.PartDetailsDB;
import login.Login_Activity;
import testsupport.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Test
    public void logoutClearsTheLoginAndTheCart() {
        StandIn.login("DLR", "9000000051", "Lakshmi Auto Agencies", "D601", "105", "Madurai");
        HomeActivityTest.putCartRow();
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        // Any activity Home started while opening is taken off the queue, so the next one read
        // belongs to logout.
        shadowOf(home).getNextStartedActivity();

        home.Onlogout(null);
        StandIn.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(Login_Activity.class.getName(), login.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, login.getFlags());
        // With true as the default, this passes only if IsLogin is present and set to false, not
        // merely missing.
        assertTrue(!RuntimeEnvironment.getApplication().getSharedPreferences("LIS", 0).getBoolean("IsLogin", true));
        assertEquals("LoggedOut", registration.CheckMasterActivityTest.account("9000000051").get("LoginStatus").getAsString());
        Cursor cart = RuntimeEnvironment.getApplication().openOrCreateDatabase(PartDetailsDB.DataBaseName, 0, null)
                .rawQuery("select count(*) from sqlite_master where name = ?", new String[]{PartDetailsDB.CART_TABLE_NAME});
        cart.moveToFirst();
        assertEquals(0, cart.getInt(0));
    }
}
