/*
 * Follows one part from a search result to the cart screen and checks the row, the quantity rules
 * and what the local cart database holds after adding. The search screen is started with a search
 * text extra, and its first result's cart button opens the cart screen. The cart's single list row
 * is then read and clicked through the row helper.
 */
package com.fenneren.lucasindianservice.demo;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import LocalDB.PartDetailsDB;
import model.Order_Parts;
import testsupport.StandIn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddtoCartActivityTest {

    /**
     * Set once the cart screen is built; row and text read from it, so they must not run before
     * that.
     */
    private ListView list;

    private View row(int id) {
        // Idling the main looper lets pending work and layout finish, so getChildAt(0) returns the
        // drawn first row rather than null.
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(0).findViewById(id);
    }

    private String text(int id) {
        return ((TextView) row(id)).getText().toString();
    }

    @Test
    public void partFromSearchGoesToCartWithItsQuantity() {
        StandIn.login("Retailer", "9000000012", "Sri Ganesh Motors", "R2002", "102", "22 Gandhi Road, Madurai");
        OverallSearch search = Robolectric.buildActivity(OverallSearch.class,
                new Intent(RuntimeEnvironment.getApplication(), OverallSearch.class).putExtra("searchtext", "26024101")).setup().get();
        ListView found = search.findViewById(R.id.overall_list);
        StandIn.waitFor(() -> found.getAdapter() != null);
        found.getAdapter().getView(0, null, found).findViewById(R.id.product_cart).performClick();
        StandIn.waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);

        AddtoCartActivity cart = Robolectric.buildActivity(AddtoCartActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        list = cart.findViewById(R.id.cart_action_view);
        assertEquals("ALTERNATOR", text(R.id.part_name));
        assertEquals("Alternator 12V 45A", text(R.id.part_description));
        assertEquals("26024101", text(R.id.part_number));
        assertEquals("₹ 6850", text(R.id.part_mrp));
        assertEquals("1", text(R.id.quantiytext));

        // Quantity starts at 1 and minus is refused with a toast; plus twice gives 3, minus gives
        // 2, and adding to the cart resets the shown quantity to 1.
        row(R.id.minus).performClick();
        assertEquals("Minimum order can't be less than one", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(R.id.quantiytext));
        row(R.id.plus).performClick();
        row(R.id.plus).performClick();
        row(R.id.minus).performClick();
        assertEquals("2", text(R.id.quantiytext));
        row(R.id.btn_cart).performClick();
        assertEquals("26024101 is added to Cart", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(R.id.quantiytext));

        // Adding it again replaces the quantity of the same row.
        row(R.id.plus).performClick();
        // From 1, two clicks make 3; the second add for the same part number changes the existing
        // row instead of inserting one, so the database keeps one line with quantity 3 and the
        // listed price.
        row(R.id.plus).performClick();
        row(R.id.btn_cart).performClick();
        assertEquals("26024101's quantity is changed", ShadowToast.getTextOfLatestToast());
        List<Order_Parts> lines = new PartDetailsDB(cart).getCartItem();
        assertEquals(1, lines.size());
        assertEquals("26024101", lines.get(0).getPartNumber());
        assertEquals("3", lines.get(0).getPartQuantity());
        assertEquals("6850", lines.get(0).getPartPrice());
    }
}
