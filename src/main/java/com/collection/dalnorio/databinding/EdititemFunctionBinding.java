/*
 * Declares the data-binding type for edititem_function, exposing its date and function rows, title
 * bar and two material switches as final fields. A concrete subclass supplies these views through
 * the protected constructor. Callers get instances only through the static inflate and bind
 * methods, which all pass R.layout.edititem_function to ViewDataBinding. Overloads without a
 * component fill in DataBindingUtil's default component, and the overloads that take one are
 * marked deprecated.
 */
package com.collection.dalnorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.collection.dalnorio.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class EdititemFunctionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llFunction;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final SwitchMaterial switch2;

  @NonNull
  public final SwitchMaterial switch3;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable fields this binding
   * tracks. The five views are stored exactly as passed, in parameter order.
   */
  protected EdititemFunctionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llDate, LinearLayout llFunction, RelativeLayout rlTitle, SwitchMaterial switch2,
      SwitchMaterial switch3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDate = llDate;
    this.llFunction = llFunction;
    this.rlTitle = rlTitle;
    this.switch2 = switch2;
    this.switch3 = switch3;
  }

  @NonNull
  public static EdititemFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is true, the inflated view is added to root,
    // which then must not be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EdititemFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EdititemFunctionBinding>inflateInternal(inflater, R.layout.edititem_function, root, attachToRoot, component);
  }

  @NonNull
  public static EdititemFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so no parent layout parameters apply and the
    // caller must add the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EdititemFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EdititemFunctionBinding>inflateInternal(inflater, R.layout.edititem_function, null, false, component);
  }

  public static EdititemFunctionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EdititemFunctionBinding bind(@NonNull View view, @Nullable Object component) {
    // The unqualified bind resolves to ViewDataBinding's static bind, which returns an untyped
    // binding for this view and layout id. The cast narrows it to this type.
    return (EdititemFunctionBinding)bind(component, view, R.layout.edititem_function);
  }
}
