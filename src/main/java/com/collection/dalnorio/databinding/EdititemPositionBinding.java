/*
 * Declares the data-binding type for edititem_position, exposing a title text, position icon, date
 * and position rows and title bar as final fields. A concrete subclass supplies the views through
 * the protected constructor. Every static inflate and bind method passes
 * R.layout.edititem_position to ViewDataBinding, so all of them yield the same binding type.
 * Overloads without a component fill in DataBindingUtil's default, and those taking one are marked
 * deprecated.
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

public abstract class EdititemPositionBinding extends ViewDataBinding {
  @NonNull
  public final TextView edTitle;

  @NonNull
  public final ImageView ivPosition;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llPosition;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * Forwards the component, root and observable-field count to ViewDataBinding, then stores the
   * five views as given.
   */
  protected EdititemPositionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView edTitle, ImageView ivPosition, LinearLayout llDate, LinearLayout llPosition,
      RelativeLayout rlTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edTitle = edTitle;
    this.ivPosition = ivPosition;
    this.llDate = llDate;
    this.llPosition = llPosition;
    this.rlTitle = rlTitle;
  }

  @NonNull
  public static EdititemPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. When attachToRoot is true, the inflated view is added
    // to root, so root must be non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EdititemPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EdititemPositionBinding>inflateInternal(inflater, R.layout.edititem_position, root, attachToRoot, component);
  }

  @NonNull
  public static EdititemPositionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller is responsible for adding the
    // returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EdititemPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflation runs through ViewDataBinding with the layout id, a null parent and attach set to
    // false.
    return ViewDataBinding.<EdititemPositionBinding>inflateInternal(inflater, R.layout.edititem_position, null, false, component);
  }

  public static EdititemPositionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EdititemPositionBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's static bind looks up the binding for this layout id and view; the cast
    // gives it this type.
    return (EdititemPositionBinding)bind(component, view, R.layout.edititem_position);
  }
}
