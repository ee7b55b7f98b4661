/*
 * Concrete binding for edititem_permission with no bound variables or expressions. The public
 * constructor maps the view tree once into a five-slot array, and the private constructor casts
 * each slot into the parent's fields. executeBindings only clears the dirty flag, because nothing
 * needs to be written to the views. mDirtyFlags is the only mutable state, and it is read and
 * written under the instance lock.
 */
package com.collection.dalnorio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.collection.dalnorio.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public class EdititemPermissionBindingImpl extends EdititemPermissionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. rl_title, ll_date, iv_permission and
        // switch_4 fill slots 1 to 4. Slot 0 is not in this map; the constructor reads it as
        // llPermission.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_title, 1);
        sViewsWithIds.put(R.id.ll_date, 2);
        sViewsWithIds.put(R.id.iv_permission, 3);
        sViewsWithIds.put(R.id.switch_4, 4);
    }

    public EdititemPermissionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 5 is one more than the highest slot, so indices 0 to 4 are valid.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private EdititemPermissionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the parent's parameter order; for example, bindings[3]
        // becomes ivPermission and bindings[1] becomes rlTitle. The 0 means no observable fields
        // are tracked.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[0]
            , (RelativeLayout) bindings[1]
            , (SwitchMaterial) bindings[4]
            );
        // Clears the tag on llPermission, then tags the root with this binding. invalidateAll
        // schedules the first rebind.
        this.llPermission.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the field's all-ones starting value with bit 0, the single
                // pending-update flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, so this returns true from construction until
            // executeBindings runs.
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
        // With zero observable fields registered, no field change ever calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so this only resets the flags, and
        // hasPendingBindings returns false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
