/*
 * Binds the new_edititem_theme layout, a LinearLayout root held as themeLayout with a TextView and
 * a RecyclerView, to its generated base class. mapBindings collects the views into a three-slot
 * array, and the private constructor casts them and marks the binding dirty. executeBindings later
 * only clears that flag, as no view takes data.
 */
package com.collection.dalnorio.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.collection.dalnorio.R;

/**
 * Concrete binding for new_edititem_theme. With no variables, executeBindings only clears the dirty
 * flag.
 */
public class NewEdititemThemeBindingImpl extends NewEdititemThemeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // text_view takes slot 1 and theme_rv slot 2; slot 0 is always the root.
        sViewsWithIds.put(R.id.text_view, 1);
        sViewsWithIds.put(R.id.theme_rv, 2);
    }

    public NewEdititemThemeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NewEdititemThemeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root at slot 0 goes in as themeLayout, between the TextView at slot 1 and the
        // RecyclerView at slot 2.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Clearing the root's tag through themeLayout and then calling setRootTag ties the root to
        // this binding.
        this.themeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single non-zero bit keeps hasPendingBindings true until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
