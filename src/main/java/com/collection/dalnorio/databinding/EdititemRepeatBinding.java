/*
 * Declares the data-binding type for edititem_repeat, exposing a repeat icon, the repeat row, the
 * title bar and a repeat text as final fields. A concrete subclass passes these views to the
 * protected constructor. The static inflate and bind methods all end in ViewDataBinding with
 * R.layout.edititem_repeat. Overloads without a component use DataBindingUtil's default, and those
 * taking an explicit component are marked deprecated.
 */
package com.collection.dalnorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.collection.dalnorio.R;

public abstract class EdititemRepeatBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivRepeat;

  @NonNull
  public final LinearLayout llRepeat;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvRepeat;

  /**
   * Hands the component, root and observable-field count to ViewDataBinding, then stores the four
   * views in parameter order.
   */
  protected EdititemRepeatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivRepeat, LinearLayout llRepeat, RelativeLayout rlTitle, TextView tvRepeat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRepeat = ivRepeat;
    this.llRepeat = llRepeat;
    this.rlTitle = rlTitle;
    this.tvRepeat = tvRepeat;
  }

  @NonNull
  public static EdititemRepeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. A true attachToRoot adds the new view to root, which must then
    // be non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EdititemRepeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EdititemRepeatBinding>inflateInternal(inflater, R.layout.edititem_repeat, root, attachToRoot, component);
  }

  @NonNull
  public static EdititemRepeatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EdititemRepeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Calls ViewDataBinding's inflation with the layout id, a null parent and attach set to false,
    // typed as this binding.
    return ViewDataBinding.<EdititemRepeatBinding>inflateInternal(inflater, R.layout.edititem_repeat, null, false, component);
  }

  public static EdititemRepeatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EdititemRepeatBinding bind(@NonNull View view, @Nullable Object component) {
    // The unqualified bind is ViewDataBinding's static bind for this layout id; the cast narrows
    // its untyped result.
    return (EdititemRepeatBinding)bind(component, view, R.layout.edititem_repeat);
  }
}
