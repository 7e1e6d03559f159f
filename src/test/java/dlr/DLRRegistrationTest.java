/*
 * Drives the dealer registration screen through the helpers of CheckMasterActivityTest. A master
 * check sends a known mobile to the dealer screen, and the screen arrives with its record's dealer
 * code filled in. The screen's verify step refuses any other code and registers only once the
 * record's code is restored. The second test hands the field ids and their expected messages to
 * the shared checks helper, which runs every empty-field case and the wrong-OTP case in one call.
 */
package dlr;

import android.content.Intent;
import android.widget.TextView;

import com.fenneren.lucasindianservice.demo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static registration.CheckMasterActivityTest.check;
import static registration.CheckMasterActivityTest.checks;
import static registration.CheckMasterActivityTest.open;
import static registration.CheckMasterActivityTest.otpSentTo;
import static registration.CheckMasterActivityTest.type;
import static registration.CheckMasterActivityTest.verify;
import static testsupport.StandIn.waitForDialog;

@RunWith(RobolectricTestRunner.class)
public class DLRRegistrationTest {

    @Test
    public void registersWithTheDealerCodeOfItsRecord() {
        Intent intent = check("9000000052", "DLR");
        assertEquals(DLR_Registeration_Activity.class.getName(), intent.getComponent().getClassName());
        DLR_Registeration_Activity screen = open(DLR_Registeration_Activity.class, intent);
        assertEquals("D602", ((TextView) screen.findViewById(R.id.dlrcode)).getText().toString());
        type(screen, R.id.designation, "Proprietor");
        type(screen, R.id.address, "12 Mount Road, Chennai");
        // Overwriting the filled-in code while typing the correct OTP means only the dealer-code
        // check can fail, so the alert shown must be the dealer-code one.
        type(screen, R.id.dlrcode, "D999");
        type(screen, R.id.pinview, otpSentTo("9000000052"));
        screen.findViewById(R.id.verify_button).performClick();
        waitForDialog("The Dealer code is wrong");
        ShadowDialog.getLatestDialog().findViewById(R.id.okalert).performClick();

        // The alert is dismissed first, and then the record's code is typed back. Verify then
        // finishes, and the record it returns shows that the typed designation was stored.
        type(screen, R.id.dlrcode, "D602");
        assertEquals("Proprietor", verify(screen, "9000000052").get("Designation").getAsString());
    }

    @Test
    public void everyFieldAndTheOtpAreChecked() {
        checks(open(DLR_Registeration_Activity.class, "DLR", "9000000053"), "9000000053",
                new int[]{R.id.dlrcode, R.id.name, R.id.email, R.id.address}, "Enter your Dealer code",
                "Enter your name", "Enter your Email", "Enter your address", "Otp does not match");
    }
}
