/*
 * Abstract data-binding holder for the target edit layout, exposing seven views as final fields
 * that a subclass fills through the protected constructor. The inflate overloads go through
 * ViewDataBinding.inflateInternal with the layout ID and either a supplied binding component or
 * DataBindingUtil's default. The bind overloads wrap an already inflated view in the same way. The
 * data-binding library picks the concrete instance from the layout ID, so callers only work
 * against this type.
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

public abstract class EdititemTargetBinding extends ViewDataBinding {
  @NonNull
  public final TextView countDownTv;

  @NonNull
  public final TextView countUpTv;

  @NonNull
  public final ImageView ivDate;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RelativeLayout rlType;

  @NonNull
  public final TextView tvDate;

  protected EdititemTargetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView countDownTv, TextView countUpTv, ImageView ivDate, LinearLayout llDate,
      RelativeLayout rlTitle, RelativeLayout rlType, TextView tvDate) {
    // _localFieldCount tells the base class how many observed fields need change listeners.
    super(_bindingComponent, _root, _localFieldCount);
    this.countDownTv = countDownTv;
    this.countUpTv = countUpTv;
    this.ivDate = ivDate;
    this.llDate = llDate;
    this.rlTitle = rlTitle;
    this.rlType = rlType;
    this.tvDate = tvDate;
  }

  @NonNull
  public static EdititemTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one; the four-argument overload does
    // the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EdititemTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view-binding classes, attachToRoot is passed straight through to the library's
    // inflation.
    return ViewDataBinding.<EdititemTargetBinding>inflateInternal(inflater, R.layout.edititem_target, root, attachToRoot, component);
  }

  @NonNull
  public static EdititemTargetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EdititemTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach mean the caller must add the returned root to a container
    // itself.
    return ViewDataBinding.<EdititemTargetBinding>inflateInternal(inflater, R.layout.edititem_target, null, false, component);
  }

  public static EdititemTargetBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from edititem_target, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EdititemTargetBinding bind(@NonNull View view, @Nullable Object component) {
    // The library looks up the binding for edititem_target, and the cast expects it to be a
    // subclass of this type.
    return (EdititemTargetBinding)bind(component, view, R.layout.edititem_target);
  }
}
