/*
 * Robolectric tests of the gift points screens. They cover redeeming from Home's gift dialog, the
 * redeemable-points limit, the preview and status screens, the gift history and the MiviRa entry
 * screen, along with closing of the loading dialog and the preview after a gift is unchecked. Each
 * test first sets the account with StandIn.login, and later steps rely on earlier ones in the same
 * test. For example, the second redeem screen expects the points lowered by the first redemption.
 */
package mivira;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.fenneren.lucasindianservice.demo.GiftRedeemedstatus;
import com.fenneren.lucasindianservice.demo.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import adapter.RedeemGiftAdapter;
import home.Home_Activity;
import model.giftcatalogue.redeempoints.JodidarRedeemPoints;
import testsupport.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.StandIn.inDialog;
import static testsupport.StandIn.rows;
import static testsupport.StandIn.text;
import static testsupport.StandIn.waitForDialog;

@RunWith(RobolectricTestRunner.class)
public class RedeemPointsTest {

    /** The Intent Home starts from its gift dialog's button with that id. */
    private static Intent fromHome(int button) {
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        // miviRa(null) opens the gift dialog; the button click records the started Intent on
        // Home's shadow, which is then read.
        home.miviRa(null);
        inDialog(button).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Builds the redeem screen from the Intent and checks that it lists five gifts and shows the
     * expected redeemable points, so calling it again after a redemption re-reads the lowered
     * points.
     */
    private static RedeemPoints redeemScreen(Intent intent, String redeemable) {
        RedeemPoints screen = Robolectric.buildActivity(RedeemPoints.class, intent).setup().get();
        assertEquals(5, rows(screen, R.id.redeem_list_details).getCount());
        assertEquals(redeemable, text(screen.getWindow().getDecorView(), R.id.redeemable_points));
        return screen;
    }

    @Test
    public void redemptionLowersPointsAndShowsInGiftHistory() {
        StandIn.login("Retailer", "9000000012", "Sri Ganesh Motors", "R2002", "102", "Madurai");
        Intent history = fromHome(R.id.gifts_points_history);
        // The history Intent carries the logged-in account's code as userCode.
        assertEquals("R2002", history.getStringExtra("userCode"));
        Robolectric.buildActivity(GiftsHistory.class, history).setup();
        // This account has no redemptions yet, so history first reports no records.
        waitForDialog("No Record Found");

        Intent redeem = fromHome(R.id.redeem_gift_points);
        RedeemPoints screen = redeemScreen(redeem, "150");
        screen.findViewById(R.id.redeem_submit).performClick();
        // Submitting with no gift checked is refused.
        waitForDialog("Please Select Gift");

        ListView gifts = screen.findViewById(R.id.redeem_list_details);
        // Row 2 costs more than the 150 available points: checking it raises the limit dialog and
        // the box is cleared again.
        CheckBox toolKit = gifts.getAdapter().getView(2, null, gifts).findViewById(R.id.redeem_check_box);
        toolKit.setChecked(true);
        waitForDialog("Your Redeemable Points is 150.\nSo Select within Your Redeemable points");
        assertFalse(toolKit.isChecked());
        // Row 1 is G101; checking it makes the selected points 100, so 150 - 100 = 50 remain for
        // the second redeem screen.
        View clock = gifts.getAdapter().getView(1, null, gifts);
        assertEquals("G101", text(clock, R.id.redeem_product_code));
        ((CheckBox) clock.findViewById(R.id.redeem_check_box)).setChecked(true);
        assertEquals("100", text(screen.getWindow().getDecorView(), R.id.selected_points));

        screen.findViewById(R.id.redeem_submit).performClick();
        // Submit now opens a preview that lists only the one checked gift; its OK starts the
        // redemption, and the status screen is started asynchronously, hence the wait.
        Dialog preview = ShadowDialog.getLatestDialog();
        assertEquals(1, ((ListView) preview.findViewById(R.id.giftselected)).getAdapter().getCount());
        preview.findViewById(R.id.okgift).performClick();
        StandIn.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent status = shadowOf(screen).getNextStartedActivity();
        GiftRedeemedstatus done = Robolectric.buildActivity(GiftRedeemedstatus.class, status).setup().get();
        ListView results = done.findViewById(R.id.listgiftresponse);
        View row = results.getAdapter().getView(0, null, results);
        assertEquals("G101 Redeemed", text(row, R.id.viewcode) + " " + text(row, R.id.viewstatus));
        done.findViewById(R.id.okgift).performClick();
        // The status screen's OK leads back to Home.
        assertEquals(Home_Activity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());

        // Reopening with the same Intent must show 50 points, and history's first row is G101 for
        // 100 points, dated today in dd/MM/yyyy.
        redeemScreen(redeem, "50");
        row = rows(Robolectric.buildActivity(GiftsHistory.class, history).setup().get(), R.id.gift_list_details)
                .getView(0, null, null);
        assertEquals("G101 100 Wall Clock " + new SimpleDateFormat("dd/MM/yyyy").format(new Date()),
                text(row, R.id.productcode) + " " + text(row, R.id.points) + " " + text(row, R.id.productname) + " "
                        + text(row, R.id.redeemdate));
    }

    @Test
    public void olderGiftScreenHandsTheUserOn() {
        // For this account, MiviRa's redeem button starts a redeem screen with 120 points and its
        // history button a history with one record.
        StandIn.login("Miravo", "9000000002", "Suresh Babu", "M1002", "101", "Chennai");
        MiviRa gifts = Robolectric.buildActivity(MiviRa.class).setup().get();
        gifts.findViewById(R.id.gift_redeem).performClick();
        redeemScreen(shadowOf(gifts).getNextStartedActivity(), "120");
        gifts.findViewById(R.id.gift_history).performClick();
        assertEquals(1, rows(Robolectric.buildActivity(GiftsHistory.class, shadowOf(gifts).getNextStartedActivity())
                .setup().get(), R.id.gift_list_details).getCount());

        // For a LISSO account the same redeem button starts GetUserDetails instead.
        StandIn.login("LISSO", "9000000041", "Priya Natarajan", "LSO501", "9", "Chennai");
        gifts = Robolectric.buildActivity(MiviRa.class).setup().get();
        gifts.findViewById(R.id.gift_redeem).performClick();
        assertEquals(GetUserDetails.class.getName(), shadowOf(gifts).getNextStartedActivity().getComponent().getClassName());
    }

    /** Logs the Miravo M1002 in and returns the Intent that opens his redeem screen. */
    private static Intent miravoRedeem() {
        StandIn.login("Miravo", "9000000002", "Suresh Babu", "M1002", "101", "Chennai");
        // The Intent is built by hand with the UserType, UserCode and MobileNo extras rather than
        // started from Home.
        return new Intent().putExtra("UserType", "Miravo").putExtra("UserCode", "M1002").putExtra("MobileNo", "9000000002");
    }

    @Test
    public void leavingWhilePointsLoadClosesTheirDialog() {
        // Only create() runs, so the points request is still pending and its loading dialog is the
        // latest; destroying must dismiss it.
        ActivityController<RedeemPoints> screen = Robolectric.buildActivity(RedeemPoints.class, miravoRedeem()).create();
        Dialog loading = ShadowDialog.getLatestDialog();
        screen.destroy();
        assertFalse(loading.isShowing());
    }

    @Test
    public void uncheckedGiftLeavesTheOthersTheirOwnNameAndPoints() {
        RedeemPoints screen = Robolectric.buildActivity(RedeemPoints.class, miravoRedeem()).setup().get();
        rows(screen, R.id.redeem_list_details);
        ListView gifts = screen.findViewById(R.id.redeem_list_details);
        // Three gifts where G1 and G3 share the name Cap with different points; the limit of 100
        // is passed both as text and as int.
        gifts.setAdapter(new RedeemGiftAdapter(screen, new Gson().fromJson("{'data':{'Redeem':[{'GiftCode':'G1','Name':'Cap',"
                + "'Points':'50'},{'GiftCode':'G2','Name':'Pen','Points':'20'},{'GiftCode':'G3','Name':'Cap','Points':'30'}]}}",
                JodidarRedeemPoints.class), "100", 100));
        // Rows 0, 1 and 2 are toggled on and row 2 off again, leaving G1 and G2 (50 + 20 = 70,
        // within 100); the preview's first row must keep G1's own name and points, not the
        // unchecked Cap's 30.
        for (int row : new int[]{0, 1, 2, 2}) {
            ((CheckBox) gifts.getAdapter().getView(row, null, gifts).findViewById(R.id.redeem_check_box)).toggle();
        }
        screen.findViewById(R.id.redeem_submit).performClick();
        ListView preview = ShadowDialog.getLatestDialog().findViewById(R.id.giftselected);
        View first = preview.getAdapter().getView(0, null, preview);
        assertEquals("G1 Cap 50", text(first, R.id.viewgiftcode) + " " + text(first, R.id.viewgiftname) + " "
                + text(first, R.id.viewpoints));
    }
}
