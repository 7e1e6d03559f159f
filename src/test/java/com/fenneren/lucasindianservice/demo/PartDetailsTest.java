/*
 * Opens the part details screen with a part number in its "Partnumber" extra and checks what it
 * shows once the server has answered. One test reads every detail field of a known part. The other
 * expects a dialog that names an unknown number.
 */
package com.fenneren.lucasindianservice.demo;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.StandIn;

import static org.junit.Assert.assertEquals;
import static testsupport.StandIn.waitForDialog;

@RunWith(RobolectricTestRunner.class)
public class PartDetailsTest {

    /**
     * Runs before each test, so StandIn.server() has been called before any screen below is built.
     */
    @Before
    public void server() {
        StandIn.server();
    }

    private static PartDetails open(String part) {
        // setup() drives the activity through its start-up lifecycle, but the fields are filled
        // only later, which is why the tests wait before reading them.
        return Robolectric.buildActivity(PartDetails.class, new Intent().putExtra("Partnumber", part)).setup().get();
    }

    private static String shown(PartDetails screen, int id) {
        return StandIn.text(screen.getWindow().getDecorView(), id);
    }

    @Test
    public void showsTheFieldsOfThePart() {
        PartDetails screen = open("26024101");
        // The details arrive after open returns, so the test waits until the part number field is
        // no longer empty before comparing any field.
        StandIn.waitFor(() -> !shown(screen, R.id.part_details_no).isEmpty());
        assertEquals("26024101", shown(screen, R.id.part_details_no));
        assertEquals("Alternator 12V 45A", shown(screen, R.id.part_details_desc));
        assertEquals("ALTERNATOR", shown(screen, R.id.part_details_product));
        assertEquals("TATA ACE", shown(screen, R.id.part_details_app));
        assertEquals("Standard", shown(screen, R.id.part_details_type));
        assertEquals("12V", shown(screen, R.id.part_details_volt));
        assertEquals("45A", shown(screen, R.id.part_details_output));
        assertEquals("LA45", shown(screen, R.id.part_details_model));
        assertEquals("279015400101", shown(screen, R.id.part_details_oem));
        assertEquals("Active", shown(screen, R.id.part_details_status));
        assertEquals("6850", shown(screen, R.id.part_details_mrp));
    }

    @Test
    public void unknownPartIsNotFound() {
        // No field is read here; waitForDialog holds until a dialog with the message naming the
        // unknown number is found.
        open("NOPE");
        waitForDialog("No Details found for NOPE");
    }
}
