/*
 * Robolectric tests of the MSR/LISSO registration screen, using the helpers shared from
 * CheckMasterActivityTest. A new MSR registers with a typed email, and the shared checks cover
 * every required field and the OTP for a LISSO number. A reopened screen for an already registered
 * MSR is told to log in.
 */
package quarivik;

import android.widget.TextView;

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
public class MSRLISSORegistrationTest {

    @Test
    public void registersWithTheTypedEmail() {
        MSR_LISSO_Resgistration_Activity screen = open(MSR_LISSO_Resgistration_Activity.class, check("9000000032", "MSR"));
        // The checked mobile number is shown prefilled.
        assertEquals("9000000032", ((TextView) screen.findViewById(R.id.mobileno)).getText().toString());
        type(screen, R.id.emp_id, "E-32");
        type(screen, R.id.branchcode, "SO-CHN");
        type(screen, R.id.name, "Vinod Menon");
        type(screen, R.id.email, "vinod.new@example.com");
        // The typed email must come back under "Email" in what verify returns.
        assertEquals("vinod.new@example.com", verify(screen, "9000000032").get("Email").getAsString());
    }

    @Test
    public void everyFieldAndTheOtpAreChecked() {
        checks(open(MSR_LISSO_Resgistration_Activity.class, "LISSO", "9000000041"), "9000000041",
                new int[]{R.id.emp_id, R.id.branchcode, R.id.name, R.id.email}, "Enter Employee id",
                "Enter your Sales office code", "Enter your name", "Enter your Email", "Otp does not match");
    }

    @Test
    public void aReopenedScreenTakesTheOtpSentBefore() {
        // With every field filled and the OTP that otpSentTo gives for this number, verifying
        // shows the already-registered dialog instead of registering again.
        MSR_LISSO_Resgistration_Activity screen = reopen(MSR_LISSO_Resgistration_Activity.class, "MSR", "9000000031");
        type(screen, R.id.emp_id, "E401");
        type(screen, R.id.branchcode, "SO11");
        type(screen, R.id.name, "Karthik Raja");
        type(screen, R.id.email, "karthik@example.com");
        type(screen, R.id.pinview, otpSentTo("9000000031"));
        screen.findViewById(R.id.verify_button).performClick();
        StandIn.waitForDialog("You are Already Registered Please login");
    }
}
