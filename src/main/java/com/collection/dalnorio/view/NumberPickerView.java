package com.collection.dalnorio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * Wheel of text choices; the value is the index of the chosen one. Picked by scrolling only.
 */
public class NumberPickerView extends NumberPicker {

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * Shows values as the choices, with values 0 .. length - 1.
     */
    public void refreshByNewDisplayedValues(String[] values) {
        // The old labels must go first: NumberPicker rejects a range wider than its labels.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(values.length - 1);
        setDisplayedValues(values);
    }
}
