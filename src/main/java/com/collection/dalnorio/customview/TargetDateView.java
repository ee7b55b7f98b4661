package com.collection.dalnorio.customview;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.DatePicker;
import android.widget.TextView;

import com.collection.dalnorio.R;
import com.collection.dalnorio.databinding.DialogDatePickerBinding;
import com.collection.dalnorio.databinding.EdititemTargetBinding;
import com.collection.dalnorio.edit.EditActivity;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Target date block: a count-down / count-up switch and a date row that opens a date picker.
 * Dates go in and out as yyyyMMdd, the form EditActivity.stringToCalendar reads.
 */
public class TargetDateView extends SectionView {

    private final EdititemTargetBinding binding;
    private TargetSelectedListener listener;
    private String date = "";

    public TargetDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = EdititemTargetBinding.inflate(LayoutInflater.from(context), this, true);
        binding.countDownTv.setOnClickListener(v -> select(true));
        binding.countUpTv.setOnClickListener(v -> select(false));
        binding.rlTitle.setOnClickListener(v -> showDatePicker());
        // Count-down is what the config and the saved widget assume until told otherwise.
        setSelected(true);
    }

    private void select(boolean isCountDown) {
        setSelected(isCountDown);
        if (listener != null) {
            listener.setIsCountDownSelected(isCountDown);
        }
    }

    /**
     * Marks count-down (true) or count-up (false) as chosen. Only restyles the switch: the view's
     * own selected state is left alone.
     */
    @Override
    public void setSelected(boolean isCountDown) {
        style(binding.countDownTv, isCountDown);
        style(binding.countUpTv, !isCountDown);
    }

    private static void style(TextView tv, boolean chosen) {
        tv.setBackgroundResource(chosen ? R.drawable.bg_difficulty_btn_selected : R.drawable.bg_difficulty_btn_unselected);
        tv.setTextColor(chosen ? 0xFFFFFFFF : 0xFF000000);
    }

    /**
     * Shows a yyyyMMdd date; one that does not parse shows as not chosen.
     */
    public void setDate(String date) {
        this.date = date;
        Calendar calendar = toCalendar(date);
        binding.tvDate.setText(calendar == null ? ""
                : DateFormat.getDateInstance(DateFormat.MEDIUM).format(calendar.getTime()));
    }

    private static Calendar toCalendar(String date) {
        return TextUtils.isEmpty(date) ? null : EditActivity.stringToCalendar(date);
    }

    private void showDatePicker() {
        DialogDatePickerBinding dialogBinding = DialogDatePickerBinding.inflate(LayoutInflater.from(getContext()));
        Calendar calendar = toCalendar(date);
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        DatePicker picker = dialogBinding.datePicker;
        picker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
        new AlertDialog.Builder(getContext())
                .setView(dialogBinding.getRoot())
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    setDate(String.format(Locale.US, "%04d%02d%02d",
                            picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth()));
                    if (listener != null) {
                        listener.setDate(date);
                    }
                })
                .show();
    }

    public void setTargetSelectedListener(TargetSelectedListener listener) {
        this.listener = listener;
    }

    public interface TargetSelectedListener {
        void setIsCountDownSelected(boolean isSelected);

        void setDate(String date);
    }
}
