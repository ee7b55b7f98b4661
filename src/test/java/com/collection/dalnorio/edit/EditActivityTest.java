/*
 * Opens EditActivity with a category and an optional widget_size extra, then checks that taps and
 * entries in each section change the EditWidgetConfig held by the EditDynamicFragment. open waits
 * up to 500 polls of 20 ms for the loading view to stop being VISIBLE, then asserts that the
 * editor did not finish. find picks a section by its class among ll_edit_item's children. click
 * idles the looper after each tap so that listeners run before the config is read.
 */
package com.collection.dalnorio.edit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.collection.dalnorio.R;
import com.collection.dalnorio.customview.BackgroundSectionView;
import com.collection.dalnorio.customview.BorderSectionView;
import com.collection.dalnorio.customview.EventRepeatView;
import com.collection.dalnorio.customview.FontColorSectionView;
import com.collection.dalnorio.customview.ThemeSectionView;
import com.collection.dalnorio.view.NumberPickerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.StubRule;

/**
 * The editor opened on a design: each section writes the design's config.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class EditActivityTest {
    @Rule
    public final StubRule stub = new StubRule();
    private EditActivity activity;

    private void open(String category, String size) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class)
                .putExtra(EditActivity.EXTRA_CATEGORY, category).putExtra("widget_size", size);
        // Unlike DesignEditor.open, this sends no design bean extra, so the editor works from the
        // category and size alone.
        activity = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        View loading = activity.findViewById(R.id.loading);
        for (int i = 0; i < 500 && loading.getVisibility() == View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // A finishing editor here means the category could not be opened.
        assertFalse(activity.isFinishing());
    }

    private EditWidgetConfig config() {
        // Looks the fragment up on every call, so each assertion reads its current config.
        return ((EditDynamicFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragmentContainerView)).getEditWidgetConfig();
    }

    /** The view of the given id in the section of the given class, or a list's item. */
    private View find(Class<?> section, int id, int item) {
        ViewGroup sections = activity.findViewById(R.id.ll_edit_item);
        for (int i = 0; i < sections.getChildCount(); i++) {
            View v = sections.getChildAt(i);
            if (section.isInstance(v)) {
                View found = v.findViewById(id);
                // item indexes the RecyclerView's laid-out children, not adapter positions; a
                // negative item returns the found view itself.
                return item < 0 ? found : ((RecyclerView) found).getChildAt(item);
            }
        }
        // Fails the test when the opened design's editor shows no section of that class.
        throw new AssertionError(section + " not shown");
    }


    private void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anEmptyCategoryOpensTheEditorOnEveryGroup() throws Exception {
        // Even an empty category yields a config with its type set.
        open("", null);
        assertNotNull(config().type);
    }

    @Test
    public void countDownSectionsWriteTheConfig() throws Exception {
        open("CountDown5", "4x2");

        ((EditText) activity.findViewById(R.id.ed_title)).setText("Exam");
        // Typing sets both title and titleChange, and the gallery shows the new text straight
        // away.
        assertEquals("Exam", config().title);
        assertTrue(config().titleChange);
        assertTrue(DesignEditor.texts(activity.findViewById(R.id.rv_gallery)).contains("[Exam]"));

        click(activity.findViewById(R.id.count_up_tv));
        assertFalse(config().isCountDown);
        click((View) activity.findViewById(R.id.tv_date).getParent());
        AlertDialog dateDialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((DatePicker) dateDialog.findViewById(R.id.date_picker)).updateDate(2030, 0, 15);
        // updateDate takes a zero-based month: 2030, 0, 15 is 15 January 2030, which is stored as
        // yyyyMMdd "20300115".
        click(dateDialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("20300115", config().targetDate);

        click(find(EventRepeatView.class, R.id.ll_repeat, -1));
        AlertDialog repeatDialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((NumberPickerView) repeatDialog.findViewById(R.id.num_pic)).setValue(2);
        // Picker value 2 is stored as repeatEvent 2 and labelled "Monthly"; performClick runs the
        // OK listener at once, so no idle is needed.
        repeatDialog.findViewById(R.id.btn_ok).performClick();
        assertEquals(2, config().repeatEvent);
        assertEquals("Monthly", ((TextView) activity.findViewById(R.id.tv_repeat)).getText().toString());

        // Theme item 1 sets theme 1, and background item 3 gives "bg_3".
        click(find(ThemeSectionView.class, R.id.theme_rv, 1));
        assertEquals(1, config().theme);
        click(find(BackgroundSectionView.class, R.id.rv_editable_items, 3));
        assertEquals("bg_3", config().bgItem);
        // The click lands on the item's riv_item child, and font item 2 sets fontColor 2 along
        // with fontColorChange.
        click(find(FontColorSectionView.class, R.id.rv_font, 2).findViewById(R.id.riv_item));
        assertEquals(2, config().fontColor);
        assertTrue(config().fontColorChange);
        click(find(BorderSectionView.class, R.id.rv_editable_items, 2).findViewById(R.id.bg_item));
        // The border string is not the item index: item 2 gives "img_border7_".
        assertEquals("img_border7_", config().borderStr);
    }

    @Test
    public void puzzleDifficultyIsTheButtonTapped() throws Exception {
        // tv_44 and tv_33 set diffcult to 4 and 3, and the later tap replaces the earlier value.
        open("HuaRongRoad1", "3x3");
        click(activity.findViewById(R.id.tv_44));
        assertEquals(4, config().diffcult);
        click(activity.findViewById(R.id.tv_33));
        assertEquals(3, config().diffcult);
    }
}
