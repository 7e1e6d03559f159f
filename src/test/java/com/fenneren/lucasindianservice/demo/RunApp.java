/*
 * Walks the app from launch to the first screen after the splash and reports it. It prints that
 * screen's class name and every visible text or hint in its view tree, and saves a PNG drawing of
 * the window. SplashActivityTest.launch supplies the Intent the splash started, and the activity
 * class is loaded by name from that Intent. Native graphics mode lets the Canvas draw real pixels
 * into the bitmap.
 */
package com.fenneren.lucasindianservice.demo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import testsupport.StandIn;

/**
 * The README's run command (mvn test -Dtest=RunApp): starts the stand-in server, launches the app from its
 * launcher intent, prints the screen it reaches with its texts and saves a screenshot under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        StandIn.server();
        Intent next = SplashActivityTest.launch();
        // Class.forName with asSubclass turns the started component name into an Activity class,
        // and throws if that class is not an Activity.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        StandIn.waitFor(() -> true);
        System.out.println("Screen: " + screen.getClass().getName());
        print(screen.getWindow().getDecorView());
        View root = screen.getWindow().getDecorView();
        // createBitmap rejects a width or height of zero, so this depends on setup() having laid
        // out the decor view.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The file is named after the screen's simple class name, so a later run that reaches the
        // same screen replaces it.
        File file = new File("target/screens/" + screen.getClass().getSimpleName() + ".png");
        // mkdirs creates target/screens when it is missing; its result is not checked, since the
        // folder may already exist.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    private static void print(View view) {
        // A view that is not VISIBLE is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // A view with text prints that text. An empty view with a hint prints the hint in
            // brackets, and an empty view with no hint prints nothing.
            if (text.length() > 0 || hint != null) {
                System.out.println("  " + view.getClass().getSimpleName() + ": " + (text.length() > 0 ? text : "[" + hint + "]"));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
