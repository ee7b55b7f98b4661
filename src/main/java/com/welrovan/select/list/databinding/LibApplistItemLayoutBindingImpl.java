/*
 * Concrete binding for the app-list item row. It finds the row's views by id, hands them to the
 * typed base class and tracks rebinding through a dirty-flag word. The layout declares no binding
 * variables, so setVariable, onFieldChange and executeBindings do no view work. executeBindings
 * only clears the flag that invalidateAll sets.
 */
package com.welrovan.select.list.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welrovan.select.list.R;

public class LibApplistItemLayoutBindingImpl extends LibApplistItemLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The numbers are slots in the array that mapBindings fills; slot 0 holds the root
    // RelativeLayout, which is why a count of 5 is passed.
    sViewsWithIds.put(R.id.icon, 1);
    sViewsWithIds.put(R.id.mark, 2);
    sViewsWithIds.put(R.id.appName, 3);
    sViewsWithIds.put(R.id.appCategory, 4);
  }

  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public LibApplistItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private LibApplistItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.CheckBox) bindings[2]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // The layout tag on the root is cleared once the views are mapped.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit marks the binding dirty; hasPendingBindings reports true until executeBindings
        // resets the word to zero.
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
      // Every id is reported as accepted, since the layout has no variable to store.
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  /**
   * Starts with every bit set, so a binding counts as pending before the constructor's
   * invalidateAll narrows it to one bit.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
