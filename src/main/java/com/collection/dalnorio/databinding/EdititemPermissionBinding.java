/*
 * Declares the data-binding type for edititem_permission, exposing an icon, the date and
 * permission rows, the title bar and one material switch as final fields. A concrete subclass
 * passes these views to the protected constructor. Every static inflate and bind method ends in
 * ViewDataBinding with R.layout.edititem_permission, so all of them produce the same binding type
 * for the same layout. The overloads without a component supply DataBindingUtil's default
 * component, and the ones taking an explicit component are marked deprecated.
 */
package com.collection.dalnorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.collection.dalnorio.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class EdititemPermissionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPermission;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llPermission;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final SwitchMaterial switch4;

  /**
   * Hands the binding component, root and observable-field count to ViewDataBinding, then stores
   * the views in the order they are given.
   */
  protected EdititemPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPermission, LinearLayout llDate, LinearLayout llPermission,
      RelativeLayout rlTitle, SwitchMaterial switch4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPermission = ivPermission;
    this.llDate = llDate;
    this.llPermission = llPermission;
    this.rlTitle = rlTitle;
    this.switch4 = switch4;
  }

  @NonNull
  public static EdititemPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. A true attachToRoot adds the new view to root, so root
    // must then be non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EdititemPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EdititemPermissionBinding>inflateInternal(inflater, R.layout.edititem_permission, root, attachToRoot, component);
  }

  @NonNull
  public static EdititemPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the caller must place the returned root in
    // a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EdititemPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout id fixes which XML is inflated; ViewDataBinding picks the matching binding class
    // and this call types the result.
    return ViewDataBinding.<EdititemPermissionBinding>inflateInternal(inflater, R.layout.edititem_permission, null, false, component);
  }

  public static EdititemPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EdititemPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the component first to ViewDataBinding's static bind for this layout id, then casts
    // the untyped result to this type.
    return (EdititemPermissionBinding)bind(component, view, R.layout.edititem_permission);
  }
}
