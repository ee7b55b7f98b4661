/*
 * Supplies a grid of day cells for the current month to an AdapterView. The constructor captures
 * the current time and builds a list of strings once: blank entries for the weekdays before the
 * 1st, then "1" through the month's last day. getView inflates one of several day layouts chosen
 * by widgetsetId and stores that layout's original styling in the view tag. It restores or
 * overrides that styling on each bind, so recycled cells never keep today's highlight or a blank
 * cell's cleared background.
 */
package com.dalnorio.lib.widgetset;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class CalendarAdapter extends BaseAdapter {

    private final Context mContext;
    private final ArrayList<String> mDates;
    /**
     * Holds the moment of construction and is never moved, so the day of month read in getView
     * stays the current day.
     */
    private final Calendar mCalendar;
    private final int widgetsetId;
    /**
     * Number of leading blank cells, set by refreshDates; getView uses it to map positions to
     * days.
     */
    private int firstDayOfWeek;

    public CalendarAdapter(Context context, int widgetsetId) {
        mContext = context;
        mDates = new ArrayList<>();
        mCalendar = Calendar.getInstance();
        this.widgetsetId = widgetsetId;
        Log.d("calAdapter","refreshDates: "+mCalendar.get(Calendar.DAY_OF_MONTH));
        refreshDates();
    }

    private void refreshDates() {
        mDates.clear();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd", Locale.getDefault());
        Calendar tempCalendar = Calendar.getInstance();
        // Works on a copy so that setting day 1 leaves mCalendar on today's date.
        tempCalendar.setTimeInMillis(mCalendar.getTimeInMillis());
        tempCalendar.set(Calendar.DAY_OF_MONTH, 1);

        // DAY_OF_WEEK counts from Sunday as 1, so a month starting on Wednesday (4) gives an
        // offset of 3 and three blank cells, with day 1 at position 3.
        firstDayOfWeek = tempCalendar.get(Calendar.DAY_OF_WEEK) - 1;
        int lastDayOfMonth = tempCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        // Add empty strings for days before the first day of the month
        for (int i = 1; i < firstDayOfWeek + 1; i++) {
            mDates.add("");
        }

        // Add actual dates for the current month
        for (int i = 1; i <= lastDayOfMonth; i++) {
            mDates.add(String.valueOf(i));
        }
    }

    @Override
    public int getCount() {
        return mDates.size();
    }

    @Override
    public Object getItem(int position) {
        return mDates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            switch (widgetsetId) {
                case 2:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.calendar_day4, parent, false);
                    break;
                case 3:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.calendar_day3, parent, false);
                    break;
                case 6:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.calendar_day2, parent, false);
                    break;
                default:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.calendar_day, parent, false);
            }
            TextView inflatedText = convertView.findViewById(R.id.date_text);
            // Captures the freshly inflated background, text colors and marker visibility, in that
            // index order, so later binds can restore them.
            convertView.setTag(new Object[]{inflatedText.getBackground(), inflatedText.getTextColors(),
                    convertView.findViewById(R.id.current_date_iv).getVisibility()});
        }

        TextView dateTextView = convertView.findViewById(R.id.date_text);
        ImageView currentDate = convertView.findViewById(R.id.current_date_iv);
        String date = mDates.get(position);
        Object[] defaults = (Object[]) convertView.getTag();
        // Blank leading cells lose both text and background, so only real days show the layout's
        // cell shape.
        if (position >= firstDayOfWeek && !date.isEmpty()) {
            dateTextView.setText(date);
            dateTextView.setBackground((Drawable) defaults[0]);
        } else {
            dateTextView.setText("");
            dateTextView.setBackground(null);
        }
        // Today sits at its day number plus the offset minus one; with an offset of 3, day 10 is
        // position 12.
        if (position==(mCalendar.get(Calendar.DAY_OF_MONTH)+firstDayOfWeek-1)){
            currentDate.setVisibility(View.VISIBLE);
            dateTextView.setTextColor(Color.WHITE);
        } else {
            // Restores the layout's own marker visibility and colors, undoing a highlight left on
            // a recycled view.
            currentDate.setVisibility((Integer) defaults[2]);
            dateTextView.setTextColor((ColorStateList) defaults[1]);
        }

        return convertView;
    }
}
