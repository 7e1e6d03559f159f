/*
 * Tests the order screen over a cart filled straight into the local database. It covers row edits
 * and deletes, the empty cart, and orders placed by a retailer, an end user, and staff who order
 * for someone else. placeOrder opens the confirm dialog and keeps it in confirm, and field and
 * text read from that dialog. confirmAndGetStoredOrder presses confirm, checks the order number
 * and the emptied cart, and finds the stored order in the server data. assertLines then checks the
 * total and lines that every order from fillCart must carry.
 */
package com.fenneren.lucasindianservice.demo;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import LocalDB.PartDetailsDB;
import model.Order_Parts;
import model.PartModelClass;
import testsupport.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.StandIn.inDialog;
import static testsupport.StandIn.pick;
import static testsupport.StandIn.pickAndLoad;
import static testsupport.StandIn.pickCode;
import static testsupport.StandIn.waitForDialog;

@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {

    /**
     * The screen built by open; row reads its list, so open must run first.
     */
    private OrderActivity screen;
    /**
     * The dialog from the latest placeOrder; field and text read from it, so they are only valid
     * after placeOrder.
     */
    private Dialog confirm;

    /** Puts two catalogue parts in the cart as AddtoCartActivity does: 26024101 x2 at 6850, 72010021 x3 at 540. */
    private static void fillCart() {
        // Each entry is part number, application, description, MRP and quantity; the part number
        // is passed again as the cart key together with the quantity.
        String[][] parts = {{"26024101", "TATA ACE", "Alternator 12V 45A", "6850", "2"},
                {"72010021", "MAHINDRA BOLERO", "Horn High Tone 12V", "540", "3"}};
        for (String[] p : parts) {
            PartModelClass part = new PartModelClass();
            part.setPartNo(p[0]);
            part.setAppName(p[1]);
            part.setDescription(p[2]);
            part.setMrp(p[3]);
            new PartDetailsDB(RuntimeEnvironment.getApplication()).insertPartsData(part, p[0], p[4]);
        }
    }

    private List<Order_Parts> cart() {
        return new PartDetailsDB(RuntimeEnvironment.getApplication()).getCartItem();
    }

    private OrderActivity open() {
        screen = Robolectric.buildActivity(OrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class)).setup().get();
        return screen;
    }

    private View row(int i, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        // Idling first lets the list lay out its rows, so getChildAt returns a drawn row; i is a
        // position among the drawn rows.
        return ((ListView) screen.findViewById(R.id.cart_order_list)).getChildAt(i).findViewById(id);
    }

    private <T extends View> T field(int id) {
        return confirm.findViewById(id);
    }

    private void placeOrder() {
        screen.findViewById(R.id.place_order).performClick();
        // Takes the latest dialog, which is the confirm dialog the button just opened.
        confirm = ShadowDialog.getLatestDialog();
    }

    /** Confirms, waits for the order number and returns the order the stand-in stored under it. */
    private JsonObject confirmAndGetStoredOrder() {
        field(R.id.confirm_Order).performClick();
        String shown = ((TextView) inDialog(R.id.ordernumber)).getText().toString();
        assertTrue(shown, shown.startsWith("Your Order Number is "));
        // The confirm dialog closes with the order, and the screen finds the cart empty.
        assertFalse(confirm.isShowing());
        // Pressing place order again proves the cart was cleared: with no lines the screen answers
        // with the empty-cart alert.
        screen.findViewById(R.id.place_order).performClick();
        assertEquals("Cart list is empty", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        String number = shown.substring("Your Order Number is ".length());
        for (JsonElement o : StandIn.server().category().data().getAsJsonArray("orders")) {
            if (o.getAsJsonObject().get("OrderNumber").getAsString().equals(number)) {
                return o.getAsJsonObject();
            }
        }
        // Fails the test if no stored order carries the shown number.
        throw new AssertionError("order " + number + " not stored");
    }

    private static void assertLines(JsonObject order) {
        // 2 x 6850 + 3 x 540 = 13700 + 1620 = 15320; lines keep cart order, so index 0 is the
        // first part inserted.
        assertEquals(15320, order.get("TotalOrderAmount").getAsLong());
        JsonArray lines = order.getAsJsonArray("lines");
        assertEquals(2, lines.size());
        assertEquals("26024101", lines.get(0).getAsJsonObject().get("PartNumber").getAsString());
        assertEquals(2, lines.get(0).getAsJsonObject().get("Quantity").getAsLong());
        assertEquals(6850, lines.get(0).getAsJsonObject().get("PartPrice").getAsLong());
        assertEquals(3, lines.get(1).getAsJsonObject().get("Quantity").getAsLong());
    }

    private String text(int id) {
        return ((TextView) field(id)).getText().toString();
    }

    @Test
    public void cartRowsCanBeEditedAndDeleted() {
        StandIn.login("Retailer", "9000000012", "Sri Ganesh Motors", "R2002", "102", "22 Gandhi Road, Madurai");
        fillCart();
        open();
        assertEquals("26024101", ((TextView) row(0, R.id.order_adapter_part_number)).getText().toString());
        assertEquals("3", ((TextView) row(1, R.id.order_adapter_quantity)).getText().toString());

        row(0, R.id.order_adapter_edit).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.quantity_edit_text)).setText("5");
        // Saving 5 changes the row's quantity with the same toast as adding to the cart, and the
        // row redraws showing 5.
        edit.findViewById(R.id.cart_alert_save).performClick();
        assertEquals("26024101's quantity is changed", ShadowToast.getTextOfLatestToast());
        assertEquals("5", ((TextView) row(0, R.id.order_adapter_quantity)).getText().toString());

        row(0, R.id.order_adapter_edit).performClick();
        edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.quantity_edit_text)).setText("0");
        // Zero is refused with a toast and the stored quantity stays 5.
        edit.findViewById(R.id.cart_alert_save).performClick();
        assertEquals("Please enter a valid number", ShadowToast.getTextOfLatestToast());
        assertEquals("5", cart().get(0).getPartQuantity());

        row(1, R.id.order_adapter_delete).performClick();
        // Deleting asks first; delete_yes removes the line from both the database and the list
        // adapter, leaving one.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_yes).performClick();
        assertEquals(1, cart().size());
        assertEquals(1, ((ListView) screen.findViewById(R.id.cart_order_list)).getAdapter().getCount());
        row(0, R.id.order_adapter_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_yes).performClick();

        // After both deletes the cart is empty, so placing an order shows the empty-cart alert
        // instead of the confirm dialog.
        screen.findViewById(R.id.place_order).performClick();
        assertEquals("Cart list is empty", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void emptyCartClosesTheScreen() {
        StandIn.login("Retailer", "9000000012", "Sri Ganesh Motors", "R2002", "102", "22 Gandhi Road, Madurai");
        // With nothing in the cart the screen shows a toast and finishes as it opens.
        assertTrue(open().isFinishing());
        assertEquals("No Items In Your Cart", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void retailerOrdersForOwnCodeAndSavedAddress() {
        StandIn.login("Retailer", "9000000012", "Sri Ganesh Motors", "R9999", "102", "22 Gandhi Road, Madurai");
        fillCart();
        open();
        placeOrder();
        assertEquals(View.GONE, field(R.id.get_user_type).getVisibility());
        assertEquals("9000000012", text(R.id.order_mobile_no));
        // With user code R9999 the order is refused with the invalid-data message, and both cart
        // lines stay.
        field(R.id.confirm_Order).performClick();
        waitForDialog("Order Can not be Placed for Mr. Sri Ganesh Motors due to invalid data. Please Contact Admin");
        assertEquals(2, cart().size());

        // Logging in again with a valid code on the same open screen; the fresh confirm dialog
        // then places the order under the new code.
        StandIn.login("Retailer", "9000000012", "Sri Ganesh Motors", "R2002", "102", "22 Gandhi Road, Madurai");
        placeOrder();
        JsonObject order = confirmAndGetStoredOrder();
        // A retailer orders under their own code and the saved address from the session.
        assertEquals("R2002", order.get("DLRCode").getAsString());
        assertEquals("Retailer", order.get("Usertype").getAsString());
        assertEquals("22 Gandhi Road, Madurai", order.get("DeliveryAddress").getAsString());
        assertEquals("Pending", order.get("DeliveryStatus").getAsString());
        assertLines(order);
    }

    @Test
    public void unpricedLineOrServerErrorKeepsTheCart() {
        StandIn.login("Retailer", "9000000012", "Sri Ganesh Motors", "R2002", "102", "22 Gandhi Road, Madurai");
        fillCart();
        PartModelClass unpriced = new PartModelClass();
        // A part with no MRP set; one such line blocks the whole order.
        unpriced.setPartNo("99000001");
        unpriced.setAppName("TATA ACE");
        unpriced.setDescription("Bracket");
        new PartDetailsDB(RuntimeEnvironment.getApplication()).insertPartsData(unpriced, "99000001", "1");
        open();
        placeOrder();
        field(R.id.confirm_Order).performClick();
        assertEquals("Mrp Price For This Product Did not Updated Till Now Please Contact LIS Admin", ShadowToast.getTextOfLatestToast());
        // The order is not posted, so no progress dialog opens.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);

        new PartDetailsDB(RuntimeEnvironment.getApplication()).deleteCartItems("99000001");
        placeOrder();
        // With the unpriced line removed, the next SaveOrders call fails, the screen shows the
        // error toast and the two cart lines remain.
        StandIn.server().failNext("SaveOrders");
        field(R.id.confirm_Order).performClick();
        StandIn.waitFor(() -> "Something went Wrong. Please try again later".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, cart().size());
    }

    @Test
    public void endUserTypesTheDeliveryAddress() {
        StandIn.login("End User", "9000000062", "Arjun Das", "9000000062", "106", "8 Hill Road, Mumbai");
        fillCart();
        open();
        placeOrder();
        field(R.id.viewaddress).performClick();
        // An end user with no earlier addresses gets a toast from the address lookup and must type
        // one; confirming without an address is refused.
        StandIn.waitFor(() -> "You Did Not Have Previous Address".equals(ShadowToast.getTextOfLatestToast()));
        field(R.id.confirm_Order).performClick();
        assertEquals("Enter Delivery Address", ShadowToast.getTextOfLatestToast());

        field(R.id.addnewaddress).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        add.findViewById(R.id.submitnewaddress).performClick();
        // The new-address dialog refuses an empty entry with an error on its field; a filled entry
        // is copied into the delivery address.
        assertEquals("New Address cannot be Empty", ((EditText) add.findViewById(R.id.newaddresstext)).getError().toString());
        ((EditText) add.findViewById(R.id.newaddresstext)).setText("Flat 4, 10 Park Street, Pune");
        add.findViewById(R.id.submitnewaddress).performClick();
        assertEquals("Flat 4, 10 Park Street, Pune", text(R.id.order_delivery_address));

        JsonObject order = confirmAndGetStoredOrder();
        // For an end user the mobile number serves as the user code, stored as DLRCode.
        assertEquals("9000000062", order.get("DLRCode").getAsString());
        assertEquals("End User", order.get("Usertype").getAsString());
        assertEquals("Flat 4, 10 Park Street, Pune", order.get("DeliveryAddress").getAsString());
        assertLines(order);
    }

    @Test
    public void staffOrdersForAPickedRetailerAtAnEarlierAddress() {
        StandIn.login("MSR", "9000000031", "Karthik Raja", "MSR401", "104", "Branch office, Chennai");
        fillCart();
        open();
        placeOrder();
        field(R.id.confirm_Order).performClick();
        // Staff must pick a user type and then a user code; each missing choice marks its field
        // with an error.
        assertEquals("Select User Type", ((TextView) field(R.id.get_user_type)).getError().toString());
        pickAndLoad(field(R.id.get_user_type), "Retailer");
        field(R.id.confirm_Order).performClick();
        assertEquals("User Code cannot be Empty", ((EditText) field(R.id.order_dlr_code)).getError().toString());

        // Picking a code fills name, mobile and default address from that user's record.
        pickCode(field(R.id.order_dlr_code), "R2002");
        assertEquals("Sri Ganesh Motors", text(R.id.order_username));
        assertEquals("9000000012", text(R.id.order_mobile_no));
        assertEquals("22 Gandhi Road, Madurai", text(R.id.order_delivery_address));
        field(R.id.viewaddress).performClick();
        ListView addresses = (ListView) inDialog(R.id.addresslist);
        int godown = -1;
        // Scans the address list for an entry starting with Godown, keeping the index of the last
        // one found.
        for (int i = 0; i < addresses.getAdapter().getCount(); i++) {
            TextView shown = (TextView) addresses.getAdapter().getView(i, null, addresses);
            if (shown.getText().toString().startsWith("Godown")) {
                godown = i;
            }
        }
        // Clicking the entry copies its text into the delivery address field.
        addresses.performItemClick(null, godown, godown);
        assertEquals("Godown, 3 Railway Feeder Road, Madurai", text(R.id.order_delivery_address));

        JsonObject order = confirmAndGetStoredOrder();
        assertEquals("R2002", order.get("DLRCode").getAsString());
        assertEquals("Retailer", order.get("Usertype").getAsString());
        // When staff place the order, their own code and type go into the distributor fields, and
        // the picked user goes into DLRCode and Usertype.
        assertEquals("MSR401", order.get("DistributorCode").getAsString());
        assertEquals("MSR", order.get("Distributorusertype").getAsString());
        assertEquals("Sri Ganesh Motors", order.get("DeliveryName").getAsString());
        assertEquals("Godown, 3 Railway Feeder Road, Madurai", order.get("DeliveryAddress").getAsString());
        assertLines(order);
    }

    /** As LISSO, opens the confirm dialog of a filled cart and picks the user type and code. */
    private void confirmAsLissoFor(String type, String code) {
        // LISSO is a staff type that, like MSR, orders on behalf of the picked user.
        StandIn.login("LISSO", "9000000041", "Priya Natarajan", "LSO501", "105", "Sales office, Chennai");
        fillCart();
        open();
        placeOrder();
        pickAndLoad(field(R.id.get_user_type), type);
        pickCode(field(R.id.order_dlr_code), code);
    }

    @Test
    public void staffOrdersForADealer() {
        confirmAsLissoFor("DLR", "D601");
        JsonObject order = confirmAndGetStoredOrder();
        assertEquals("D601", order.get("DLRCode").getAsString());
        assertEquals("DLR", order.get("Usertype").getAsString());
        assertEquals("LSO501", order.get("DistributorCode").getAsString());
        assertLines(order);
    }

    @Test
    public void staffOrdersForOthersWithoutTheCodePickedBefore() {
        confirmAsLissoFor("Retailer", "R2001");
        // Switching to Others after a code was picked drops that code, so the order is stored with
        // an empty DLRCode and the typed name, mobile, mail and address.
        pick(field(R.id.get_user_type), "Others");
        ((EditText) field(R.id.order_username)).setText("Anand Kumar");
        ((EditText) field(R.id.order_mobile_no)).setText("9000000099");
        ((EditText) field(R.id.order_mail_id)).setText("anand@example.com");
        ((EditText) field(R.id.order_delivery_address)).setText("5 Lake View Road, Coimbatore");
        JsonObject order = confirmAndGetStoredOrder();
        assertEquals("", order.get("DLRCode").getAsString());
        assertEquals("Others", order.get("Usertype").getAsString());
        assertEquals("Anand Kumar", order.get("DeliveryName").getAsString());
        assertLines(order);
    }
}
