/*
 * Drives the catalogue screen's searches from end to end: the overall search box, the part number
 * dialog, the service part dialog and the screens each opens. Each hop reads the Intent that the
 * previous activity started through its Robolectric shadow, then builds the next activity from
 * that Intent. This lets a chain of screens be tested without a launcher, and the extras passed
 * along can be checked at each step. A fresh catalogue is built before each test once the server
 * has been started. The last test makes single named requests fail and checks the message that
 * each failure leaves.
 */
package com.fenneren.lucasindianservice.demo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.SearchView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import testsupport.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.StandIn.rows;
import static testsupport.StandIn.text;
import static testsupport.StandIn.waitForDialog;

@RunWith(RobolectricTestRunner.class)
public class ProductCatalogueTest {

    /**
     * Built anew by openCatalogue for each test, so no dialog state or started Intent carries over
     * between tests.
     */
    private ProductCatalogue catalogue;

    @Before
    public void openCatalogue() {
        StandIn.server();
        catalogue = Robolectric.buildActivity(ProductCatalogue.class, new Intent()).setup().get();
    }

    /** Waits for the next screen the activity starts and returns its Intent. */
    static Intent started(Activity activity, Class<?> screen) {
        // The start can follow an asynchronous reply, so this polls with peek, which leaves the
        // Intent queued. getNextStartedActivity then removes it, so a later call sees only newer
        // starts.
        StandIn.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Fails the test when a different activity was started, for example PartDetails where
        // ChildDetails was expected.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private Dialog dialogWith(int id) {
        // Several dialogs may be shown during one test. The first one still showing that holds the
        // view id is returned, so an earlier dismissed dialog with the same layout is skipped.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) {
                return d;
            }
        }
        throw new AssertionError("no dialog");
    }

    @Test
    public void overallSearchListsMatchingPartsAndOpensTheirDetails() {
        SearchView search = catalogue.findViewById(R.id.overallsearch);
        // Passing false only sets the text without submitting. The search button must already be
        // visible before the same query is submitted with true.
        search.setQuery("alternator", false);
        assertEquals(View.VISIBLE, catalogue.findViewById(R.id.search).getVisibility());
        search.setQuery("alternator", true);
        Intent intent = started(catalogue, OverallSearch.class);
        assertEquals("alternator", intent.getStringExtra("searchtext"));

        OverallSearch screen = Robolectric.buildActivity(OverallSearch.class, intent).setup().get();
        ListAdapter rows = rows(screen, R.id.overall_list);
        // The alternator query gives four rows; row 3, the last, is the rotor, whose spec view
        // passes its part number on to PartDetails.
        assertEquals(4, rows.getCount());
        View rotor = rows.getView(3, null, null);
        assertEquals("60601150", text(rotor, R.id.partno_producto));
        assertEquals("Rotor for Alternator LA45", text(rotor, R.id.product_desco));
        rotor.findViewById(R.id.product_speco).performClick();
        assertEquals("60601150", started(screen, PartDetails.class).getStringExtra("Partnumber"));

        // A query with no matches still builds the screen, but a dialog naming the query is
        // expected instead of rows.
        Robolectric.buildActivity(OverallSearch.class, new Intent().putExtra("searchtext", "zzz")).setup();
        waitForDialog("No Parts found for zzz");
    }

    @Test
    public void partNumberLookupRoutesEachKindOfPart() {
        // The handler is called directly with a null View; the test relies on it not reading the
        // view it is given.
        catalogue.onPartClick(null);
        Dialog dialog = dialogWith(R.id.part_no);
        AutoCompleteTextView field = dialog.findViewById(R.id.part_no);
        // The suggestions load asynchronously and the field's adapter stays null until they have
        // arrived, so reading item 0 earlier would fail.
        StandIn.waitFor(() -> field.getAdapter() != null);
        assertEquals("26024101", field.getAdapter().getItem(0));
        View submit = dialog.findViewById(R.id.part_submit);

        // An empty field gets an error set on it. The earlier started check would also fail here
        // if a screen had been opened.
        submit.performClick();
        assertEquals("Please Enter Part Number", String.valueOf(field.getError()));

        // Each number leads to a different screen. 72010011 opens ChildDetails with a list of
        // three, 26131032 opens ServiceDetails with three, and UNV1001 and 26024205 both open
        // PartDetails with the number passed on unchanged.
        field.setText("72010011");
        submit.performClick();
        Intent child = started(catalogue, ChildDetails.class);
        assertEquals(3, ((List<?>) child.getSerializableExtra("Partnumber")).size());
        ChildDetails childScreen = Robolectric.buildActivity(ChildDetails.class, child).setup().get();
        // Row 2 of the child list is the relay; clicking its part number view passes that number
        // on to PartDetails.
        View relay = rows(childScreen, R.id.child_list).getView(2, null, null);
        assertEquals("Horn Relay 12V", text(relay, R.id.descrip));
        relay.findViewById(R.id.partno).performClick();
        assertEquals("72010030", started(childScreen, PartDetails.class).getStringExtra("Partnumber"));

        field.setText("26131032");
        submit.performClick();
        assertEquals(3, ((List<?>) started(catalogue, ServiceDetails.class).getSerializableExtra("Partnumber")).size());

        // The same dialog and field are reused for each number, since the dialog stays open after
        // a submit that leads to PartDetails.
        for (String part : new String[]{"UNV1001", "26024205"}) {
            field.setText(part);
            submit.performClick();
            assertEquals(part, started(catalogue, PartDetails.class).getStringExtra("Partnumber"));
        }

        field.setText("NOPE");
        submit.performClick();
        // An unknown number ends in a toast that appears only after the reply, hence the wait; the
        // next line confirms that no screen was started.
        StandIn.waitFor(() -> "Invalid Search".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(catalogue).peekNextStartedActivity());
    }

    @Test
    public void servicePartLookupListsTheServicePartsOfAFullUnit() {
        catalogue.onService(null);
        Dialog dialog = dialogWith(R.id.autocomplete_search_text);
        AutoCompleteTextView field = dialog.findViewById(R.id.autocomplete_search_text);
        StandIn.waitFor(() -> field.getAdapter() != null);
        // Two suggestions are expected in the service field, fewer than the part number field
        // offers, going by the earlier test.
        assertEquals(2, field.getAdapter().getCount());
        View submit = dialog.findViewById(R.id.service_search_submit);

        submit.performClick();
        assertEquals("Please Enter Part Number", String.valueOf(field.getError()));

        field.setText("26131032");
        submit.performClick();
        // A valid submit dismisses the dialog before the next screen is read from the started
        // Intent.
        assertFalse(dialog.isShowing());
        ServiceDetails screen = Robolectric.buildActivity(ServiceDetails.class,
                started(catalogue, ServiceDetails.class)).setup().get();
        ListAdapter rows = rows(screen, R.id.service_list);
        assertEquals(3, rows.getCount());
        // Row 1 of the three service rows is the brush holder; its part number view opens
        // PartDetails with that number.
        View brush = rows.getView(1, null, null);
        assertEquals("Brush Holder Assembly", text(brush, R.id.descrip));
        brush.findViewById(R.id.partno).performClick();
        assertEquals("60502231", started(screen, PartDetails.class).getStringExtra("Partnumber"));
    }

    @Test
    public void errorStatusesEndTheLookups() throws InterruptedException {
        OverallSearch screen = Robolectric.buildActivity(OverallSearch.class,
                new Intent().putExtra("searchtext", "alternator")).setup().get();
        View part = rows(screen, R.id.overall_list).getView(0, null, null);
        // failingShows is given the request name, the action that sends it and the expected
        // message. Here the cart view on the first overall search row sends Partsearch, and the
        // dialog's msg view is then read for the message the screen shows.
        StandIn.failingShows("Partsearch", () -> part.findViewById(R.id.product_cart).performClick(), "No Record Found");
        assertEquals("No Parts Available !", ((TextView) StandIn.inDialog(R.id.msg)).getText().toString());

        catalogue.onPartClick(null);
        Dialog dialog = dialogWith(R.id.part_no);
        AutoCompleteTextView field = dialog.findViewById(R.id.part_no);
        View submit = dialog.findViewById(R.id.part_submit);
        // 26024205 opens PartDetails when the lookup succeeds, but with NewPartsearch failing only
        // the "Invalid Search" message is expected.
        field.setText("26024205");
        StandIn.failingShows("NewPartsearch", submit::performClick, "Invalid Search");
        // A full unit is looked up twice; the second lookup fails, as the first has answered by then.
        field.setText("26131032");
        submit.performClick();
        // The pause gives the first of the two lookups time to be answered before the failure is
        // set up. The action passed is empty because the submit has already been made.
        Thread.sleep(500);
        StandIn.failingShows("NewPartsearch", () -> { }, "Invalid Search");
        // Neither failed lookup may leave a started screen behind.
        assertNull(shadowOf(catalogue).peekNextStartedActivity());
    }
}
