/*
 * Robolectric tests of the order history screens reached from Home's order bottom sheet. They
 * cover the pending and completed lists, one order's line screen, users without orders, and
 * failing requests. Screens are chained through the Intents recorded on each activity's shadow:
 * start checks the target class and builds it, and row and lines wait for the lists' adapters,
 * which load asynchronously. The first test places an order through RetroClient_2's placeOrder and
 * then finds the returned number among the pending rows.
 */
package orders;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenneren.lucasindianservice.demo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import RetroClient.RetroClient_2;
import home.Home_Activity;
import model.Order_Parts;
import model.deliverydetails.Order;
import model.ordermodel.OrderModel;
import testsupport.StandIn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.StandIn.text;

@RunWith(RobolectricTestRunner.class)
public class OrderHistoryTest {

    /**
     * Fails if the next started activity is another screen; otherwise the screen is built from
     * that same Intent, with its extras.
     */
    private static <T extends Activity> T start(Activity from, Class<T> screen) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    private static OrderHistory openFromHome() {
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        home.findViewById(R.id.order_home_view).performClick();
        // Idling the main looper lets the bottom sheet fragment be added so it can be found by its
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("exampleBottomSheet-");
        sheet.getDialog().findViewById(R.id.order_history_bottom_sheet).performClick();
        return start(home, OrderHistory.class);
    }

    /** The row of that order in a list screen's list, once it has loaded. */
    private static View row(Activity screen, int list, String orderNumber, int numberId) {
        ListView rows = screen.findViewById(list);
        StandIn.waitFor(() -> rows.getAdapter() != null);
        // Compares the number shown in numberId on every row and fails naming the order if none
        // matches.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            if (text(row, numberId).equals(orderNumber)) {
                return row;
            }
        }
        throw new AssertionError("order " + orderNumber + " not listed");
    }

    /** Opens "view more" on the row and returns the screen of that order's lines once they loaded. */
    private static ListView lines(Activity list, View row, int viewMore, String title) {
        row.findViewById(viewMore).performClick();
        PendingCompletedOrders details = start(list, PendingCompletedOrders.class);
        // The title tells which list opened the details, "Pending Orders" or "Completed Orders".
        assertEquals(title, ((TextView) details.findViewById(R.id.pen_com_slide)).getText().toString());
        ListView lines = details.findViewById(R.id.view_more_order_list);
        StandIn.waitFor(() -> lines.getAdapter() != null);
        return lines;
    }

    @Test
    public void placedOrderIsPendingWithItsLines() throws Exception {
        StandIn.login("Retailer", "9000000012", "Sri Ganesh Motors", "R2002", "102", "22 Gandhi Road, Madurai");
        Order order = new Order();
        order.setDLRCode("R2002");
        order.setUsertype("Retailer");
        order.setDeliveryName("Sri Ganesh Motors");
        // One line of 2 parts at 540 each gives the total of 1080, which the pending row shows as
        // Rs1080.
        order.setTotalOrderAmount(1080L);
        Order_Parts line = new Order_Parts();
        line.setPartNumber("72010022");
        line.setPartPrice("540");
        line.setPartQuantity("2");
        OrderModel body = new OrderModel();
        body.setOrder(order);
        body.setCartModelDetails(new ArrayList<>(Collections.singletonList(line)));
        // Placed through the app's own API call, as OrderActivity's confirm posts it.
        String number = RetroClient_2.getApiService().placeOrder(body).execute().body().getData();

        // The order number returned by placeOrder is what row() searches for below.
        OrderHistory history = openFromHome();
        history.findViewById(R.id.pending_orders).performClick();
        PendingOrders pending = start(history, PendingOrders.class);
        View row = row(pending, R.id.pending_order_list, number, R.id.pending_order_number);
        assertEquals("R2002", text(row, R.id.pending_order_dlr_code));
        assertEquals("Rs1080", text(row, R.id.pending_order_total_amount));

        ListView lines = lines(pending, row, R.id.pending_order_view_more, "Pending Orders");
        assertEquals(1, lines.getAdapter().getCount());
        View first = lines.getAdapter().getView(0, null, lines);
        assertEquals("72010022", text(first, R.id.view_more_part_number));
        assertEquals("540", text(first, R.id.view_more_amount));
        assertEquals("2", text(first, R.id.view_more_order_quantity));
        // Nothing of a pending line is dispatched yet, so its dispatched quantity is 0.
        assertEquals("0", text(first, R.id.view_more_dispatchedorder_quantity));
    }

    @Test
    public void completedOrdersByStaffCodeAndByOwnCode() {
        StandIn.login("MSR", "9000000031", "Karthik Raja", "MSR401", "104", "Branch office, Chennai");
        OrderHistory history = openFromHome();
        history.findViewById(R.id.completed_order).performClick();
        CompletedOrders completed = start(history, CompletedOrders.class);
        // The staff login's completed list includes order 1003 under dealer code M1002, not its
        // own code.
        View row = row(completed, R.id.completed_order_list, "1003", R.id.completed_order_number);
        assertEquals("M1002", text(row, R.id.completed_order_dlr_code));
        assertEquals("2024-05-02", text(row, R.id.completed_order_date));
        assertEquals("Dispatched", text(row, R.id.completed_order_status));

        ListView lines = lines(completed, row, R.id.completed_order_view_more, "Completed Orders");
        View first = lines.getAdapter().getView(0, null, lines);
        assertEquals("TVSL2040", text(first, R.id.view_more_part_number));
        assertEquals("2", text(first, R.id.view_more_dispatchedorder_quantity));

        // The order the MSR placed for this mechanic is in the mechanic's own list too.
        StandIn.login("Miravo", "9000000002", "Suresh Babu", "M1002", "101", "4 Mount Road, Chennai");
        // Built without an Intent, the list must still contain 1003 for the M1002 login; row()
        // fails otherwise.
        row(Robolectric.buildActivity(CompletedOrders.class).setup().get(), R.id.completed_order_list, "1003", R.id.completed_order_number);
    }

    @Test
    public void userWithoutOrdersIsTold() {
        StandIn.login("Stockist", "9000000021", "Metro Auto Stockists", "S3001", "103", "3 Industrial Estate, Coimbatore");
        // This account has no orders, so both lists show Failed; the toast is reset between them
        // so the second wait cannot pass on the first toast.
        Robolectric.buildActivity(PendingOrders.class).setup();
        StandIn.waitFor(() -> "Failed".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        Robolectric.buildActivity(CompletedOrders.class).setup();
        StandIn.waitFor(() -> "Failed".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void serverErrorIsToldOnTheOrderLists() {
        StandIn.login("MSR", "9000000031", "Karthik Raja", "MSR401", "104", "Branch office, Chennai");
        // failNext names the request made to fail; the pending list must show Failed for an MSR
        // and for a Retailer alike, and the completed list likewise.
        StandIn.server().failNext("searchpending");
        Robolectric.buildActivity(PendingOrders.class).setup();
        StandIn.waitFor(() -> "Failed".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        StandIn.login("Retailer", "9000000012", "Sri Ganesh Motors", "R2002", "102", "22 Gandhi Road, Madurai");
        StandIn.server().failNext("searchpending");
        Robolectric.buildActivity(PendingOrders.class).setup();
        StandIn.waitFor(() -> "Failed".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        StandIn.server().failNext("searchprocessed");
        Robolectric.buildActivity(CompletedOrders.class).setup();
        StandIn.waitFor(() -> "Failed".equals(ShadowToast.getTextOfLatestToast()));

        StandIn.server().failNext("orderdetailshistory");
        // The details screen is opened directly with orderType and orderNumber extras; its failure
        // toast reads Failure, not Failed.
        Intent details = new Intent().putExtra("orderType", "Pending").putExtra("orderNumber", 1003L);
        Robolectric.buildActivity(PendingCompletedOrders.class, details).setup();
        StandIn.waitFor(() -> "Failure".equals(ShadowToast.getTextOfLatestToast()));
    }
}
