/*
 * Robolectric tests of the Miravo registration screen, driven by the helpers shared from
 * CheckMasterActivityTest. One test opens the screen for a checked mobile number, types a
 * membership number and verifies the OTP; the other runs the shared checks for each required field
 * and the OTP.
 */
package miravo;

import android.widget.TextView;

import com.fenneren.lucasindianservice.demo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static registration.CheckMasterActivityTest.check;
import static registration.CheckMasterActivityTest.checks;
import static registration.CheckMasterActivityTest.open;
import static registration.CheckMasterActivityTest.type;
import static registration.CheckMasterActivityTest.verify;

@RunWith(RobolectricTestRunner.class)
public class MiravoRegistrationTest {

    @Test
    public void registersWithTheOtpFromTheGateway() {
        // The toast and prefilled name below are asserted right after opening, before anything is
        // typed.
        Miravo_Registration_Activity screen = open(Miravo_Registration_Activity.class, check("9000000011", "Retailer"));
        assertEquals("OTP sent to your mobile number.", ShadowToast.getTextOfLatestToast());
        assertEquals("Anand Auto Spares", ((TextView) screen.findViewById(R.id.name)).getText().toString());
        type(screen, R.id.memno, "MEM-77");
        // The typed membership number must come back under "Membership_no" in what verify returns
        // for this mobile number.
        assertEquals("MEM-77", verify(screen, "9000000011").get("Membership_no").getAsString());
    }

    @Test
    public void nameAddressAndOtpAreChecked() {
        checks(open(Miravo_Registration_Activity.class, "Stockist", "9000000022"), "9000000022",
                new int[]{R.id.name, R.id.address}, "Enter your name", "Enter your address", "Otp does not match");
    }
}
