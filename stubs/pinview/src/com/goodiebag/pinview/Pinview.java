// Stand-in for com.goodiebag:pinview (Pinview), which no registry serves: only the members the app calls.
package com.goodiebag.pinview;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A field that takes a numeric pin of up to four digits.
 */
public class Pinview extends EditText {

    private static final int PIN_LENGTH = 4;

    public Pinview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PIN_LENGTH)});
        setSingleLine(true);
    }

    /**
     * Returns the digits typed so far, "" when none.
     */
    public String getValue() {
        return getText().toString();
    }
}
