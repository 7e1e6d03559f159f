// Stand-in for com.muddzdev:styleabletoast (StyleableToast), which no registry serves: only the members the app calls.
package com.muddzdev.styleabletoastlibrary;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A toast that shows its text on a rounded background in the colours given.
 */
public class StyleableToast {

    private final Context context;
    private final String text;
    private final int duration;
    private int backgroundColor = Color.DKGRAY;
    private int textColor = Color.WHITE;
    private boolean maxAlpha;

    public StyleableToast(Context context, String text, int duration) {
        this.context = context;
        this.text = text;
        this.duration = duration;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    /**
     * Makes the background fully opaque, whatever alpha its colour had.
     */
    public void setMaxAlpha() {
        maxAlpha = true;
    }

    public void show() {
        Toast toast = Toast.makeText(context, text, duration);
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(maxAlpha ? backgroundColor | 0xFF000000 : backgroundColor);
        background.setCornerRadius(24 * density);
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(textColor);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int pad = (int) (12 * density);
        view.setPadding(2 * pad, pad, 2 * pad, pad);
        view.setBackground(background);
        toast.setView(view);
        toast.show();
    }
}
