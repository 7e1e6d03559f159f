package com.fenneren.lucasindianservice.demo;

import android.app.Activity;

/**
 * The app's name for the searchable pick list of the spinerdialog library.
 */
public class SpinnerDialog extends in.galaxyofandroid.spinerdialog.SpinnerDialog {

    public SpinnerDialog(Activity activity, String dialogTitle) {
        super(activity, dialogTitle);
    }
}
