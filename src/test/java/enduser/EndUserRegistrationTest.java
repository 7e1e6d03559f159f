/*
 * Covers end-user registration in three cases. A new mobile passes the master check to the
 * end-user screen and is stored with its user type. A blank screen is run through the shared
 * per-field and OTP checks. A screen reopened for a mobile that already had an OTP sent accepts
 * that earlier OTP and then answers that the account is already registered.
 */
package enduser;

import com.fenneren.lucasindianservice.demo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.StandIn;

import static org.junit.Assert.assertEquals;
import static registration.CheckMasterActivityTest.check;
import static registration.CheckMasterActivityTest.checks;
import static registration.CheckMasterActivityTest.open;
import static registration.CheckMasterActivityTest.otpSentTo;
import static registration.CheckMasterActivityTest.reopen;
import static registration.CheckMasterActivityTest.type;
import static registration.CheckMasterActivityTest.verify;

@RunWith(RobolectricTestRunner.class)
public class EndUserRegistrationTest {

    @Test
    public void registersWithTheOtpFromTheGateway() {
        EndUser_Activity screen = open(EndUser_Activity.class, check("9100000001", "End User"));
        type(screen, R.id.name, "Kavya");
        type(screen, R.id.email, "kavya@example.com");
        assertEquals("End User", verify(screen, "9100000001").get("UserType").getAsString());
    }

    @Test
    public void nameEmailMobileAndOtpAreChecked() {
        EndUser_Activity screen = open(EndUser_Activity.class, "End User", "9100000002");
        // The mobile field is cleared first so that checks can also reach the "Enter your Mobile"
        // message, which a filled-in number would skip.
        type(screen, R.id.mobileno, "");
        checks(screen, "9100000002", new int[]{R.id.name, R.id.email, R.id.mobileno},
                "Enter your name", "Enter your Email", "Enter your Mobile", "Invalid OTP");
    }

    @Test
    public void aReopenedScreenTakesTheOtpSentBefore() {
        EndUser_Activity screen = reopen(EndUser_Activity.class, "End User", "9000000062");
        type(screen, R.id.name, "Arjun Das");
        type(screen, R.id.email, "arjun@example.com");
        // otpSentTo returns the OTP recorded for this mobile before the screen was reopened. The
        // click therefore gets past the OTP step, and the already-registered dialog is what
        // appears.
        type(screen, R.id.pinview, otpSentTo("9000000062"));
        screen.findViewById(R.id.verify_button).performClick();
        StandIn.waitForDialog("You are Already Registered Please login");
    }
}
