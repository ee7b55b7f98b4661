/*
 * Concrete binding for edititem_repeat with no bound variables or expressions. The public
 * constructor maps the view tree into a four-slot array. The private constructor casts each slot
 * into the parent's fields, tags the root and requests the first rebind. mDirtyFlags is shared by
 * the invalidation, pending-check and execute methods under the instance lock, and executeBindings
 * only clears it.
 */
package com.collection.dalnorio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.collection.dalnorio.R;

public class EdititemRepeatBindingImpl extends EdititemRepeatBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // rl_title, tv_repeat and iv_repeat fill slots 1 to 3. Slot 0 is not mapped by id; the
        // constructor reads it as llRepeat.
        sViewsWithIds.put(R.id.rl_title, 1);
        sViewsWithIds.put(R.id.tv_repeat, 2);
        sViewsWithIds.put(R.id.iv_repeat, 3);
    }

    public EdititemRepeatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 4 covers slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private EdititemRepeatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to the parent's parameter order: bindings[3] becomes ivRepeat,
        // bindings[0] llRepeat, bindings[1] rlTitle and bindings[2] tvRepeat.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[0]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[2]
            );
        // Clears llRepeat's tag, then tags the root with this binding before invalidating.
        this.llRepeat.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0, the only flag this binding uses, in place of the all-ones starting
                // value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from invalidation until executeBindings zeroes the flags.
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
        // No observable fields are registered, so no field change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is written to the views, so the bind step only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
