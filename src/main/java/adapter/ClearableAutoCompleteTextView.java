/*
 * A text field that shows a tappable clear icon at its end. The owner shows or hides the icon with
 * showClearButton and hideClearButton, and registers a listener with setOnClearListener.
 * onTouchEvent turns a finger lift over the icon into an onClear call and passes every other touch
 * to the normal text field handling.
 */
package adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A text field with a clear button at its end. The owner shows and hides the button; a tap on it
 * calls the OnClearListener.
 */
public class ClearableAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    public interface OnClearListener {
        void onClear();
    }

    /**
     * Loaded once in the constructor; its intrinsic width also sets the size of the tap zone in
     * onTouchEvent.
     */
    private final Drawable clearButton;
    private OnClearListener onClearListener;

    public ClearableAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearButton = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
    }

    public void setOnClearListener(OnClearListener onClearListener) {
        this.onClearListener = onClearListener;
    }

    public void showClearButton() {
        // Puts the icon in the end slot, index 2 of getCompoundDrawables, which onTouchEvent
        // checks to decide whether the icon is showing.
        setCompoundDrawablesWithIntrinsicBounds(null, null, clearButton, null);
    }

    public void hideClearButton() {
        setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a finger lift counts, and only while the icon is showing. Example: with width 600,
        // right padding 16 and a 48-pixel icon, a lift at x ≥ 536 is a tap on the icon.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearButton.getIntrinsicWidth()) {
            if (onClearListener != null) {
                onClearListener.onClear();
            }
            // The tap is consumed even with no listener, so the field does not also handle it.
            return true;
        }
        return super.onTouchEvent(event);
    }

}
