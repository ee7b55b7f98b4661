/*
 * An editor section for how an event repeats. The choice is kept as an index into ITEMS and shown
 * as its label. Tapping the row opens a dialog with a number picker over the same labels, and OK
 * stores the picked index, shows it and sends its label to the listener. setRepeatEvent sets a
 * choice without a callback, so restoring a saved value is not reported back.
 */
package com.collection.dalnorio.customview;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.collection.dalnorio.databinding.DialogRepeatEventBinding;
import com.collection.dalnorio.databinding.EdititemRepeatBinding;
import com.collection.dalnorio.edit.EditWidgetConfig;

/**
 * Repeat block: shows the chosen repeat and opens a picker of the four choices when tapped.
 */
public class EventRepeatView extends SectionView {

    /**
     * The index is the stored repeat value; the labels are what EventRepeatController matches.
     */
    private static final String[] ITEMS = {"No Repeat", "Weekly", "Monthly", "Yearly"};

    private final EdititemRepeatBinding binding;
    private onRepeatEventListener listener;
    private int repeatEvent;

    public EventRepeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = EdititemRepeatBinding.inflate(LayoutInflater.from(context), this, true);
        binding.llRepeat.setOnClickListener(v -> showPicker());
        // EditWidgetConfig.NO_REPEAT has to be a valid ITEMS index, or ITEMS[index] throws during
        // construction.
        setRepeatEvent(EditWidgetConfig.NO_REPEAT);
    }

    /**
     * Shows the choice at index (0 "No Repeat" .. 3 "Yearly") without reporting it.
     */
    public void setRepeatEvent(int index) {
        repeatEvent = index;
        // An index outside 0 to 3 throws ArrayIndexOutOfBoundsException, and in that case
        // repeatEvent has already been overwritten.
        binding.tvRepeat.setText(ITEMS[index]);
    }

    private void showPicker() {
        DialogRepeatEventBinding dialogBinding = DialogRepeatEventBinding.inflate(LayoutInflater.from(getContext()));
        dialogBinding.numPic.refreshByNewDisplayedValues(ITEMS);
        // Preselects the current choice, so OK without scrolling keeps it. A new dialog and
        // binding are built on every tap.
        dialogBinding.numPic.setValue(repeatEvent);
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setView(dialogBinding.getRoot()).create();
        dialogBinding.btnCancel.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.btnOk.setOnClickListener(v -> {
            // The index is stored first so that ITEMS[repeatEvent] below gives the new label:
            // picking index 2 reports "Monthly".
            setRepeatEvent(dialogBinding.numPic.getValue());
            if (listener != null) {
                listener.setEvent(ITEMS[repeatEvent]);
            }
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Only one listener is kept, so a later call replaces the earlier one and null stops the
     * reports.
     */
    public void setOnRepeatEventListener(onRepeatEventListener listener) {
        this.listener = listener;
    }

    public interface onRepeatEventListener {
        void setEvent(String event);
    }
}
