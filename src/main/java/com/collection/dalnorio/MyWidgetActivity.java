/*
 * Shows three grids with the design names of this app's small, medium and large widgets that are
 * placed right now. For each widget id the system reports for a provider class, it reads the
 * "type" saved in that id's own preferences file.
 */
package com.collection.dalnorio;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.collection.dalnorio.databinding.ActivityMyWidgetBinding;
import com.collection.dalnorio.edit.EditActivity;
import com.collection.dalnorio.widgets.LargeWidget;
import com.collection.dalnorio.widgets.MediumWidget;
import com.collection.dalnorio.widgets.SmallWidget;

import java.util.ArrayList;

/**
 * My widgets: the placed small, medium and large widgets, by the design each holds.
 */
public class MyWidgetActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMyWidgetBinding binding = ActivityMyWidgetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        fill(binding.gridViewSmall, SmallWidget.class);
        fill(binding.gridViewMedium, MediumWidget.class);
        fill(binding.gridViewLarge, LargeWidget.class);
    }

    private void fill(GridView grid, Class<?> provider) {
        ArrayList<String> names = new ArrayList<>();
        // An empty id array leaves its grid empty. The file name is WIDGET_DATA followed by the
        // id, so id 12 reads WIDGET_DATA + "12", and a widget never saved shows as an empty name.
        for (int id : AppWidgetManager.getInstance(this).getAppWidgetIds(new ComponentName(this, provider))) {
            names.add(getSharedPreferences(EditActivity.WIDGET_DATA + id, MODE_PRIVATE).getString("type", ""));
        }
        // One cell per placed widget, in the order the ids came, each showing its name as plain
        // text.
        grid.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }
}
