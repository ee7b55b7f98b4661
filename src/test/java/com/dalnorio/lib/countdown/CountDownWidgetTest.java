/*
 * Tests countdown designs. CountDown4 is set up in the editor with a title, a date picked in a
 * dialog and a repeat value, pinned to widget 6 and re-edited from its tap. Widgets 30 and 31 are
 * seeded straight into their preferences and drawn through WidgetHelperManager.updateWidget. The
 * refresh cases check how a passed countdown date rolls forward by its repeat value and is written
 * back as target_date. CountDown6 reads its photo from a file in app storage.
 */
package com.dalnorio.lib.countdown;

import static com.collection.dalnorio.edit.DesignEditor.*;
import static com.collection.dalnorio.widgets.ClockWidgetTest.tap;
import static com.collection.dalnorio.widgets.ClockWidgetTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;

import com.collection.dalnorio.R;
import com.collection.dalnorio.WidgetHelperManager;
import com.collection.dalnorio.customview.EventRepeatView;
import com.collection.dalnorio.edit.EditActivity;
import com.collection.dalnorio.view.NumberPickerView;
import com.collection.dalnorio.widgets.SmallWidget;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

import stubs.StubRule;

/** CountDown4 set up in the editor and pinned; the repeat rules on a refresh; CountDown6's photo. */
@RunWith(RobolectricTestRunner.class)
public class CountDownWidgetTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppWidgetManager manager = AppWidgetManager.getInstance(app);
    @Rule
    public final StubRule stub = new StubRule();

    /**
     * Idling after the click lets dialogs and posted work settle before the next step.
     */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pickDate(EditActivity editor, LocalDate target) {
        // The click goes to the parent of tv_date, the row that opens the date dialog.
        click((View) editor.findViewById(R.id.tv_date).getParent());
        AlertDialog dates = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((DatePicker) dates.findViewById(R.id.date_picker)).updateDate(target.getYear(), target.getMonthValue() - 1, target.getDayOfMonth());
        click(dates.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void countDown4CountsTheDaysToItsDateAndReEditingKeepsItsSettings() throws Exception {
        EditActivity editor = open("CountDown4");
        ((EditText) editor.findViewById(R.id.ed_title)).setText("Exam");
        LocalDate target = LocalDate.now().plusDays(10);
        pickDate(editor, target);
        click(find(editor.findViewById(R.id.ll_edit_item), EventRepeatView.class).findViewById(R.id.ll_repeat));
        AlertDialog repeats = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((NumberPickerView) repeats.findViewById(R.id.num_pic)).setValue(3);
        click(repeats.findViewById(R.id.btn_ok));

        View widget = saveAndPin(editor, SmallWidget.class, 6);
        assertEquals("Exam", text(widget, R.id.tv_title));
        // A date ten days ahead shows as "10"; after re-picking target plus five, the count reads
        // "15".
        assertEquals("10", text(widget, R.id.num_day_tv));
        assertEquals(target.format(DateTimeFormatter.ofPattern("yyyy - MM - dd")), text(widget, R.id.date_tv));
        assertEquals(3, app.getSharedPreferences("widget_data_6", 0).getInt("event_repeat", -1));
        EditActivity again = tap(widget.findViewById(R.id.rl_bg));
        // The editor opened from the widget carries the id it must update.
        assertEquals(6, again.getIntent().getIntExtra("need_update_widget_id", -1));
        // The gallery shows the saved title in brackets, which shows the editor reloaded the
        // widget's settings.
        assertTrue(texts(again.findViewById(R.id.rv_gallery)).contains("[Exam]"));
        // a new date alone keeps the title and the repeat
        pickDate(again, target.plusDays(5));
        click(again.findViewById(R.id.btn_save_widget));
        widget = shadowOf(manager).getViewFor(6);
        assertEquals("Exam", text(widget, R.id.tv_title));
        assertEquals("15", text(widget, R.id.num_day_tv));
        assertEquals(3, app.getSharedPreferences("widget_data_6", 0).getInt("event_repeat", -1));
    }

    /** A widget saved as a countdown whose date has since passed, redrawn by the daily refresh. */
    private View refresh(LocalDate date, int repeat, boolean countDown) {
        // Binding id 30 to the small provider lets updateWidget draw it; commit writes the fields
        // synchronously before the redraw.
        shadowOf(manager).bindAppWidgetId(30, new ComponentName(app, SmallWidget.class));
        app.getSharedPreferences("widget_data_30", 0).edit().putString("type", "CountDown2").putString("title", "Trip")
                .putString("target_date", date.format(DateTimeFormatter.BASIC_ISO_DATE)).putBoolean("is_count_down", countDown)
                .putInt("event_repeat", repeat).putString("background", "bg_def").putString("border", "border_none").commit();
        WidgetHelperManager.updateWidget(app, 30);
        return shadowOf(manager).getViewFor(30);
    }

    @Test
    public void aPassedDateRollsOnByItsRepeat() {
        // month is the first of the current month, so a monthly date one month before it rolls
        // onto it.
        LocalDate today = LocalDate.now(), passed = today.minusDays(10), month = today.withDayOfMonth(1);
        // {date, repeat (none, weekly, monthly, yearly), the date it rolls to}
        LocalDate[] dates = {passed, today.minusDays(3), month.minusMonths(1), passed};
        // With no repeat, the passed date stays and shows 10 days since. Weekly, today minus 3
        // moves on 7 days to today plus 4, a count of 4. Yearly, the date moves one year on.
        LocalDate[] rolled = {passed, today.plusDays(4), month, passed.plusYears(1)};
        SharedPreferences data = app.getSharedPreferences("widget_data_30", 0);
        for (int repeat = 0; repeat < 4; repeat++) {
            LocalDate next = rolled[repeat];
            View widget = refresh(dates[repeat], repeat, true);
            // abs makes a passed date and a future one both count as positive days.
            assertEquals(String.valueOf(Math.abs(ChronoUnit.DAYS.between(today, next))), text(widget, R.id.num_day_tv));
            assertEquals(next.toString(), text(widget, R.id.date_tv));
            assertEquals(next.format(DateTimeFormatter.BASIC_ISO_DATE), data.getString("target_date", null));
        }
        // Counting up from a date keeps it, whatever its repeat.
        assertEquals("10", text(refresh(passed, 3, false), R.id.num_day_tv));
        // The last day of a month a week on lands in the next month.
        LocalDate end = today.withDayOfMonth(1).minusDays(1);
        // end is the last day of the previous month, so a week later falls in the current month.
        assertEquals(end.plusDays(7).toString(), text(refresh(end, 1, true), R.id.date_tv));
        // The 31st a month on is the last day of a shorter month.
        assertEquals("2025-02-28", text(refresh(LocalDate.of(2025, 1, 31), 2, true), R.id.date_tv));
    }

    @Test
    public void countDown6ShowsTheChosenPhoto() throws Exception {
        // Copies a bundled drawable into the file that the widget's photo field names.
        try (InputStream png = app.getResources().openRawResource(R.drawable.bg_1);
             OutputStream photo = app.openFileOutput("count_down_photo.png", 0)) {
            png.transferTo(photo);
        }
        shadowOf(manager).bindAppWidgetId(31, new ComponentName(app, SmallWidget.class));
        app.getSharedPreferences("widget_data_31", 0).edit().putString("type", "CountDown6")
                .putString("photo", "count_down_photo.png").putString("background", "bg_def").commit();
        WidgetHelperManager.updateWidget(app, 31);
        ImageView photo = shadowOf(manager).getViewFor(31).findViewById(R.id.img_count_down);
        // The photo is checked by the width of the drawn bitmap, 64 px.
        assertEquals(64, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
    }
}
