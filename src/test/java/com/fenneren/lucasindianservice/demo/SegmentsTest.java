/*
 * Each step is reached by clicking a grid cell or a card, taking the Intent that click started
 * with BrandsTest.next, and building the next activity from it with BrandsTest.start. This lets
 * the extras passed between screens be checked on the way. StandIn logs in a Retailer before each
 * test. The other two tests cover a segment with no makes, a missing network, and a failing
 * request on each screen.
 */
package com.fenneren.lucasindianservice.demo;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import testsupport.StandIn;

import static com.fenneren.lucasindianservice.demo.BrandsTest.next;
import static com.fenneren.lucasindianservice.demo.BrandsTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Segment → make → model → parts table → part details, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SegmentsTest {

    @Before
    public void setUp() {
        // Runs before each test, so each screen is opened with a Retailer logged in.
        StandIn.login("Retailer", "9000000012", "Sri Ganesh Motors", "R2002", "5", "22 Gandhi Road, Madurai");
    }

    /** Waits for the grid's cells and answers their names. */
    private static List<String> cells(final GridView grid) {
        // Cells arrive after the reply, so this waits for at least one. It is only usable on a
        // grid that will get cells.
        StandIn.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Each cell is built through the adapter with the grid as parent, and its name is read
            // from the segment_part_name view.
            names.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.segment_part_name))
                    .getText().toString());
        }
        return names;
    }

    private static Intent pick(GridView grid, String name) {
        // indexOf gives -1 for a missing name, which the assertion rejects with that name as its
        // message.
        int i = cells(grid).indexOf(name);
        assertTrue(name, i >= 0);
        grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
        // The click starts the next screen, and its Intent is returned for start or for checking
        // extras.
        return next();
    }

    @Test
    public void segmentToMakeToModelToPartsTable() {
        ProductCatalogue catalogue = start(ProductCatalogue.class, new Intent());
        catalogue.onApplicationClick(null);
        SegmentsList segments = start(SegmentsList.class, next());
        GridView grid = segments.findViewById(R.id.segment_list);
        assertEquals(Arrays.asList("PASSENGER CAR", "COMMERCIAL VEHICLE", "TRACTOR"), cells(grid));

        SegmentsDetailsTwo makes = start(SegmentsDetailsTwo.class, pick(grid, "PASSENGER CAR"));
        grid = makes.findViewById(R.id.segment_detail_list);
        assertEquals(Arrays.asList("MARUTI SUZUKI", "MAHINDRA"), cells(grid));

        SegmentAdapterThree models = start(SegmentAdapterThree.class, pick(grid, "MAHINDRA"));
        grid = models.findViewById(R.id.segment_detail_list);
        assertEquals(Arrays.asList("BOLERO"), cells(grid));

        Intent table = pick(grid, "BOLERO");
        // The model click carries the segment and make chosen two screens earlier.
        assertEquals("PASSENGER CAR", table.getStringExtra("segment"));
        assertEquals("MAHINDRA", table.getStringExtra("make"));
        ApplicationTableActivity parts = start(ApplicationTableActivity.class, table);
        final RecyclerView cards = parts.findViewById(R.id.card_recycler_view);
        StandIn.waitFor(() -> cards.getAdapter() != null);
        RecyclerView.Adapter adapter = cards.getAdapter();
        assertEquals(3, adapter.getItemCount());
        // A holder of view type 0 is created and bound to position 1 by hand, so the views of one
        // card can be read directly.
        RecyclerView.ViewHolder card = adapter.createViewHolder(cards, 0);
        adapter.bindViewHolder(card, 1);
        assertEquals("54112233", ((TextView) card.itemView.findViewById(R.id.table_partno)).getText().toString());
        assertEquals("Wiper Motor 12V", ((TextView) card.itemView.findViewById(R.id.table_description)).getText().toString());
        assertEquals("WIPER MOTOR", ((TextView) card.itemView.findViewById(R.id.table_product)).getText().toString());

        // Clicking the card's part number opens PartDetails, whose description fills in after the
        // reply, hence the wait.
        card.itemView.findViewById(R.id.table_partno).performClick();
        PartDetails details = start(PartDetails.class, next());
        final TextView description = details.findViewById(R.id.part_details_desc);
        StandIn.waitFor(() -> description.getText().length() > 0);
        assertEquals("Wiper Motor 12V", description.getText().toString());

        // The parts table's universal_parts view opens UniversalActivity.
        parts.findViewById(R.id.universal_parts).performClick();
        assertEquals(UniversalActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void segmentWithNothingAndNoConnection() {
        // Opened with only a segment extra; TRACTOR has no makes, so only a toast is expected.
        start(SegmentsDetailsTwo.class, new Intent().putExtra("segment", "TRACTOR"));
        StandIn.waitFor(() -> "No Record Found".equals(ShadowToast.getTextOfLatestToast()));

        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the segment screen shows its toast during setup. The toast
        // is therefore checked without a wait, and the grid gets no adapter.
        shadowOf(manager).setActiveNetworkInfo(null);
        SegmentsList segments = start(SegmentsList.class, new Intent());
        // The message has two spaces between "Check" and "your" and must match as written.
        assertEquals("Check  your Network Connection", ShadowToast.getTextOfLatestToast());
        assertNull(((GridView) segments.findViewById(R.id.segment_list)).getAdapter());
    }

    @Test
    public void errorStatusesShowTheirMessages() {
        // Each screen's own request is failed in turn, and the message that screen shows for it is
        // checked.
        StandIn.failingShows("segmentSearch", () -> start(SegmentsList.class, new Intent()), "FeedBackData Not Success");
        Intent car = new Intent().putExtra("segment", "PASSENGER CAR").putExtra("make", "MAHINDRA");
        StandIn.failingShows("OEcustomers", () -> start(SegmentsDetailsTwo.class, car), "No Record Found");
        StandIn.failingShows("Model", () -> start(SegmentAdapterThree.class, car), "No Record Found");
        // putExtra changes car itself and returns it. Adding "model" here does not affect the
        // earlier calls, which have already run.
        StandIn.failingShows("Partlist", () -> start(ApplicationTableActivity.class, car.putExtra("model", "BOLERO")),
                "No Record Found");
    }
}
