/*
 * Checks where the splash screen sends the user, based on two boolean flags in the "LIS" shared
 * preferences. With neither flag set it opens CheckMaster_Activity, with only the verified flag
 * set it opens Login_Activity, and with both set it opens Home_Activity. launch is also used by
 * RunApp to reach the first screen after the splash.
 */
package com.fenneren.lucasindianservice.demo;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import home.Home_Activity;
import login.Login_Activity;
import registration.CheckMaster_Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Starts the launcher activity as Android does, waits out the splash and names the screen it opened. */
    static Intent launch() {
        // The Intent comes from the package manager's launch entry, so the next line checks the
        // manifest's launcher as well as the class.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Nothing is started right after setup; the next screen is started only once the main
        // looper has run on.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // idleFor moves the paused main looper's clock 2000 ms ahead and runs the tasks due by
        // then. If the splash waited longer than that, null would be returned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        return shadowOf(splash).getNextStartedActivity();
    }

    private static void prefs(boolean verified, boolean loggedIn) {
        // Mode 0 is MODE_PRIVATE. commit writes at once, so both flags are in place before the
        // next launch, and a second call replaces the earlier values.
        RuntimeEnvironment.getApplication().getSharedPreferences("LIS", 0).edit()
                .putBoolean("IsVerifyed", verified).putBoolean("IsLogin", loggedIn).commit();
    }

    @Test
    public void freshInstallOpensCheckMaster() {
        assertEquals(CheckMaster_Activity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void verifiedUserOpensLoginAndLoggedInUserOpensHome() {
        prefs(true, false);
        assertEquals(Login_Activity.class.getName(), launch().getComponent().getClassName());
        prefs(true, true);
        Intent home = launch();
        assertEquals(Home_Activity.class.getName(), home.getComponent().getClassName());
        // The flags are masked so that both NEW_TASK and CLEAR_TASK must be set, while any other
        // flags are ignored.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                home.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
