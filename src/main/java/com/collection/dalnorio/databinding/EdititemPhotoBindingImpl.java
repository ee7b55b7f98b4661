/*
 * Concrete binding for edititem_photo with no variables or expressions. The public constructor
 * maps the view tree into a three-slot array once. The private constructor casts the slots into
 * the parent's fields, tags the root and requests the first rebind. The dirty-flag methods share
 * mDirtyFlags under the instance lock, and executeBindings only clears it.
 */
package com.collection.dalnorio.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.collection.dalnorio.R;
import com.collection.dalnorio.views.RoundImageView;

public class EdititemPhotoBindingImpl extends EdititemPhotoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // iv_select_photo goes to slot 1 and iv_delete to slot 2. Slot 0 is not mapped by id; the
        // constructor reads it as linearLayout1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_select_photo, 1);
        sViewsWithIds.put(R.id.iv_delete, 2);
    }

    public EdititemPhotoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 3 covers slots 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private EdititemPhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to the parent's parameter order: bindings[2] becomes ivDelete,
        // bindings[1] ivSelectPhoto and bindings[0] linearLayout1. The 0 means no observable
        // fields.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (RoundImageView) bindings[1]
            , (LinearLayout) bindings[0]
            );
        // Clears linearLayout1's tag, then tags the root with this binding before the first
        // invalidation.
        this.linearLayout1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used; setting it marks one pending update.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from invalidateAll until executeBindings resets the flags to zero.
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
        // No observable fields are registered, so a field change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to apply to the views; clearing the flags is the whole effect.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
