/*
 * Drives the about screen from the home screen after a retailer login. In one pass it checks three
 * things: each of its six web views holds the matching string resource as markup, each of three
 * headers opens and closes its panel, and the home and back buttons leave the screen. The about
 * screen is built from the intent the home screen started, so the test follows the same path a
 * user does.
 */
package com.fenneren.lucasindianservice.demo;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import home.Home_Activity;
import testsupport.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {

    @Test
    public void showsTextsTogglesPanelsAndGoesBackOrHome() {
        StandIn.login("Retailer", "9000000012", "Sri Ganesh Motors", "R2002", "102", "Madurai");
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        home.aboutLis(null);
        // aboutLis is called with a null view, so it must not use its argument; the started intent
        // is then taken from the home activity's shadow.
        AboutUs about = Robolectric.buildActivity(AboutUs.class, shadowOf(home).getNextStartedActivity()).setup().get();

        int[] views = {R.id.webview1, R.id.webview2, R.id.webview3, R.id.our_reach_text, R.id.our_brands_text, R.id.our_service_text};
        int[] texts = {R.string.about1, R.string.about2, R.string.about3, R.string.about4, R.string.about5, R.string.about6};
        // views and texts are parallel arrays: index i pairs a view with the string it must load,
        // so both must keep the same order and length.
        for (int i = 0; i < views.length; i++) {
            String html = shadowOf((WebView) about.findViewById(views[i])).getLastLoadData().data;
            assertEquals(about.getString(texts[i]), html);
            assertTrue(html.startsWith("<"));
        }

        // Each pair is a header id followed by its panel id; every panel starts hidden, so two
        // clicks must give GONE, VISIBLE, GONE.
        int[][] toggles = {{R.id.our_reach, R.id.our_reach_text}, {R.id.our_service, R.id.our_service_text},
                {R.id.our_brands, R.id.our_brands_text}};
        for (int[] t : toggles) {
            View panel = about.findViewById(t[1]);
            assertEquals(View.GONE, panel.getVisibility());
            about.findViewById(t[0]).performClick();
            assertEquals(View.VISIBLE, panel.getVisibility());
            about.findViewById(t[0]).performClick();
            assertEquals(View.GONE, panel.getVisibility());
        }

        about.findViewById(R.id.about_home).performClick();
        Intent toHome = shadowOf(about).getNextStartedActivity();
        assertEquals(Home_Activity.class.getName(), toHome.getComponent().getClassName());
        // The flags are compared as an exact value, so any extra flag added to the home intent
        // fails this check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, toHome.getFlags());
        about.findViewById(R.id.about_back).performClick();
        assertTrue(about.isFinishing());
    }
}
