/*
 * Robolectric tests of the quick order screen, opened in @Before from Home's order bottom sheet
 * for a logged-in retailer. The fields screen, part and quantity are set there and used by every
 * test. add types a part number and a quantity and clicks add to cart. Outcomes are read from
 * toasts, field errors, the newly added list and the cart rows read back through PartDetailsDB.
 */
package orders;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenneren.lucasindianservice.demo.OrderActivity;
import com.fenneren.lucasindianservice.demo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import LocalDB.PartDetailsDB;
import home.Home_Activity;
import model.Order_Parts;
import testsupport.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuickOrdersTest {

    private QuickOrders screen;
    private AutoCompleteTextView part;
    private EditText quantity;

    @Before
    public void openFromHomeBottomSheet() {
        StandIn.login("Retailer", "9000000012", "Sri Ganesh Motors", "R2002", "102", "22 Gandhi Road, Madurai");
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        home.findViewById(R.id.order_home_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("exampleBottomSheet-");
        sheet.getDialog().findViewById(R.id.quick_order_bottom_sheet).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(QuickOrders.class.getName(), started.getComponent().getClassName());

        screen = Robolectric.buildActivity(QuickOrders.class, started).setup().get();
        part = screen.findViewById(R.id.part_edit);
        quantity = screen.findViewById(R.id.quantity_order);
        // The part field's suggestion adapter is filled asynchronously and must exist before
        // typing.
        StandIn.waitFor(() -> part.getAdapter() != null);
    }

    private void add(String partNo, String qty) {
        part.setText(partNo);
        quantity.setText(qty);
        screen.findViewById(R.id.add_to_cart_order).performClick();
    }

    @Test
    public void pickedPartIsAddedWithItsQuantityAndViewCartOpensTheCart() {
        assertEquals("Sri Ganesh Motors", ((TextView) screen.findViewById(R.id.user_name)).getText().toString());
        part.setText("2602410");
        // This typed prefix narrows the suggestions to one part.
        StandIn.waitFor(() -> part.getAdapter().getCount() == 1);
        // Picks the one suggestion as the keyboard does.
        part.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        part.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        part.onKeyDown(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        part.onKeyUp(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        EditText description = screen.findViewById(R.id.desc_edit);
        // Picking the suggestion fills the description asynchronously.
        StandIn.waitFor(() -> description.getText().length() > 0);
        assertEquals("Alternator 12V 45A", description.getText().toString());

        // After this add, the row appears in the newly added list, the part field is cleared, and
        // the cart line keeps quantity 4 and the picked description.
        add("26024101", "4");
        StandIn.waitFor(() -> "26024101 is added to Cart".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.newly_added_list).getVisibility());
        ListView added = screen.findViewById(R.id.newly_added_list_items);
        assertEquals(1, added.getAdapter().getCount());
        View row = added.getAdapter().getView(0, null, added);
        assertEquals("26024101", ((TextView) row.findViewById(R.id.new_parts)).getText().toString());
        assertEquals("4", ((TextView) row.findViewById(R.id.new_quantity)).getText().toString());
        assertEquals("", part.getText().toString());
        List<Order_Parts> lines = new PartDetailsDB(screen).getCartItem();
        assertEquals(1, lines.size());
        assertEquals("4", lines.get(0).getPartQuantity());
        assertEquals("Alternator 12V 45A", lines.get(0).getPartDescription());

        // A number typed without picking it is added with its own details, not the last pick's.
        add("72010021", "2");
        StandIn.waitFor(() -> "72010021 is added to Cart".equals(ShadowToast.getTextOfLatestToast()));
        lines = new PartDetailsDB(screen).getCartItem();
        assertEquals(2, lines.size());
        assertEquals("72010021", lines.get(1).getPartNumber());
        assertEquals("Horn High Tone 12V", lines.get(1).getPartDescription());
        // Both additions stay in the newly added list.
        assertEquals(2, added.getAdapter().getCount());

        // View cart starts the cart screen.
        screen.findViewById(R.id.view_cart_orders).performClick();
        assertEquals(OrderActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyFieldsAndUnknownPartAreRefused() {
        // Each refusal sets an error on the field at fault; an unknown number is refused too, so
        // the cart stays empty.
        add("", "2");
        assertEquals("Part Number cannot be empty", part.getError().toString());
        add("26024101", "");
        assertEquals("Please enter Quantity", quantity.getError().toString());
        add("99999999", "2");
        assertEquals("Enter Correct Part Number", part.getError().toString());
        assertTrue(new PartDetailsDB(screen).getCartItem().isEmpty());
    }

    @Test
    public void serverErrorsAddNothing() {
        // With Partsearch set to fail, the add must still dismiss its loading dialog.
        StandIn.server().failNext("Partsearch");
        add("26024101", "4");
        Dialog loading = ShadowDialog.getLatestDialog();
        StandIn.waitFor(() -> !loading.isShowing());
        // A part list that failed to load refuses every number.
        StandIn.server().failNext("Partnoorderlist");
        // A fresh screen whose part list request fails; its fields are looked up again because the
        // old references belong to the first screen.
        screen = Robolectric.buildActivity(QuickOrders.class).setup().get();
        StandIn.waitFor(() -> "Error Occured. Please try again".equals(ShadowToast.getTextOfLatestToast()));
        part = screen.findViewById(R.id.part_edit);
        quantity = screen.findViewById(R.id.quantity_order);
        add("26024101", "4");
        // Even a number that was accepted before is now refused, and nothing reaches the cart.
        assertEquals("Enter Correct Part Number", part.getError().toString());
        assertTrue(new PartDetailsDB(screen).getCartItem().isEmpty());
    }
}
