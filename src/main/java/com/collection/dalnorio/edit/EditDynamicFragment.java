/*
 * Builds the editing screen's list of customization sections for one widget, one view per section
 * controller named in the current EditWidgetConfig. The host activity supplies the widget id when
 * the view is created, and setEditWidget supplies the config and view model. Both paths end in
 * refreshItems, which does nothing until a config has been set and the view has been inflated.
 * Because of this, the two calls can come in either order and the list is still built once both
 * are present.
 */
package com.collection.dalnorio.edit;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.collection.dalnorio.R;
import com.collection.dalnorio.customview.SectionView;
import com.collection.dalnorio.edit.control.CustomizationSectionController;
import com.collection.dalnorio.util.model.EditWidgetConfigModel;

import java.util.ArrayList;
import java.util.List;

public class EditDynamicFragment extends Fragment {

    private static final String TAG = "EditDynamicFragment";
    /**
     * Read from the host in onCreateView, so it stays -1-free only once the view exists; the cast
     * there requires the host to be an EditActivity.
     */
    private int widgetId;

    private LinearLayout editItemParent;

    private EditWidgetConfig editWidgetConfig;
    private EditWidgetConfigModel editViewModel;

    /**
     * Rebuilt from scratch on every refreshItems call, so it only holds controllers for the config
     * last set.
     */
    private List<CustomizationSectionController> sectionControllerList = new ArrayList<>();

    public EditDynamicFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_edit_dynamic, container, false);
        widgetId = ((EditActivity) getActivity()).getWidgetId();
        editItemParent = root.findViewById(R.id.ll_edit_item);
        refreshItems();
        return root;
    }

    public void setEditWidget(EditWidgetConfig widgetCfg, EditWidgetConfigModel viewModel) {
        this.editWidgetConfig = widgetCfg;
        this.editViewModel = viewModel;

        // If the view is not inflated yet, refreshItems returns early and onCreateView builds the
        // list later.
        refreshItems();
    }

    public EditWidgetConfig getEditWidgetConfig(){
        return editWidgetConfig;
    }

    public void refreshItems(){
        if(editWidgetConfig == null){
            return;
        }
        if (null == editItemParent){
            return;
        }
        // Clearing first keeps repeated refreshes from stacking duplicate sections.
        sectionControllerList.clear();
        editItemParent.removeAllViews();

        for (String cls : editWidgetConfig.editList) {
            // Names with no matching controller come back null and are dropped, so the section
            // order follows editList minus unknown names.
            CustomizationSectionController uc = CustomizationSectionController.getController(cls);
            if (uc != null) {
                sectionControllerList.add(uc);
            }
        }

        Log.i(TAG, "refreshItems: editWidgetConfig=" + editWidgetConfig + " " + editWidgetConfig.photoPath);
        FragmentActivity ctx = getActivity();
        for (int i = 0; i < sectionControllerList.size(); i++) {
            CustomizationSectionController uc = sectionControllerList.get(i);
            // A controller that is unavailable for this activity gets no view, but it stays in the
            // list.
            if (uc.isAvailable(ctx)) {
                Log.i(TAG, "refreshItems: activity=" + ctx);
                SectionView v = uc.createView(ctx, editViewModel, widgetId, editWidgetConfig);
                uc.setEditWidgetConfig(editWidgetConfig);
                editItemParent.addView(v);
            }
        }
    }
}
