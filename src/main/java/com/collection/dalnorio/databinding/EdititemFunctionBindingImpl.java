/*
 * Binds the edititem_function layout to its generated base class: a root LinearLayout held as
 * llFunction, a RelativeLayout, a second LinearLayout and two SwitchMaterial views. mapBindings
 * fills a five-slot array, with the root at 0 and the sViewsWithIds ids at 1 to 4. The private
 * constructor casts these slots into the base constructor. The dirty flag then waits for
 * executeBindings, which only clears it because nothing is bound to data.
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
 * Concrete binding for edititem_function. With no variables, executeBindings only clears the dirty
 * flag.
 */
public class EdititemFunctionBindingImpl extends EdititemFunctionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These indices decide which array slot each view lands in: rl_title 1, ll_date 2, switch2
        // 3, switch3 4. Changing one without changing its cast below passes a view of the wrong
        // type.
        sViewsWithIds.put(R.id.rl_title, 1);
        sViewsWithIds.put(R.id.ll_date, 2);
        sViewsWithIds.put(R.id.switch2, 3);
        sViewsWithIds.put(R.id.switch3, 4);
    }

    public EdititemFunctionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private EdititemFunctionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's order, not the array's: ll_date at slot 2 comes
        // first, then the root at slot 0, the title at slot 1 and the switches at slots 3 and 4.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[3]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[4]
            );
        // The root is held by the base as llFunction, so its tag is cleared through that field
        // before setRootTag ties the root to this binding.
        this.llFunction.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // No variable ids exist for this layout, so any value is dropped and true is reported.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing bound, running the bindings only marks them as done.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
