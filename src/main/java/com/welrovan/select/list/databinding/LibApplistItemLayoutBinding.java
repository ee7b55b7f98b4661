/*
 * Typed holder for the app-list item row, exposing its category text, name text, icon and check
 * box as final fields. Every inflate overload ends in ViewDataBinding.inflateInternal with the row
 * layout. The overloads that take no component pass DataBindingUtil.getDefaultComponent(). bind
 * goes through the base class's mapper lookup, and its cast relies on DataBinderMapperImpl
 * returning the concrete implementation for this layout.
 */
package com.welrovan.select.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrovan.select.list.R;

public abstract class LibApplistItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView appCategory;

  @NonNull
  public final TextView appName;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CheckBox mark;

  /**
   * The fields are set once, here, from views the subclass has already located; _localFieldCount
   * is passed straight to the base class.
   */
  protected LibApplistItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appCategory, TextView appName, ImageView icon, CheckBox mark) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appCategory = appCategory;
    this.appName = appName;
    this.icon = icon;
    this.mark = mark;
  }

  @NonNull
  public static LibApplistItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LibApplistItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LibApplistItemLayoutBinding>inflateInternal(inflater, R.layout.lib_applist_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LibApplistItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LibApplistItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated row is not attached, and its layout params are not resolved
    // against a container.
    return ViewDataBinding.<LibApplistItemLayoutBinding>inflateInternal(inflater, R.layout.lib_applist_item_layout, null, false, component);
  }

  @NonNull
  public static LibApplistItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LibApplistItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the view's tag matches the row layout; a missing or wrong tag
    // makes DataBinderMapperImpl throw.
    return (LibApplistItemLayoutBinding)bind(component, view, R.layout.lib_applist_item_layout);
  }
}
