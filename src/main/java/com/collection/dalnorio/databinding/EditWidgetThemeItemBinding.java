/*
 * Abstract data-binding holder for the edit_widget_theme_item layout, exposing one ImageView, iv.
 * Each non-deprecated inflate or bind overload fetches the default component from DataBindingUtil
 * and forwards to its deprecated counterpart. That counterpart hands this layout's resource ID to
 * the inflateInternal or bind method of ViewDataBinding, and the library creates the instance,
 * which is returned as this type.
 */
package com.collection.dalnorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.collection.dalnorio.R;

public abstract class EditWidgetThemeItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iv;

  /**
   * Passes the binding component, root view and count of locally observed fields up to
   * ViewDataBinding, then stores iv.
   */
  protected EditWidgetThemeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
  }

  @NonNull
  public static EditWidgetThemeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditWidgetThemeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout ID tells the library which binding to create for the inflated tree.
    return ViewDataBinding.<EditWidgetThemeItemBinding>inflateInternal(inflater, R.layout.edit_widget_theme_item, root, attachToRoot, component);
  }

  @NonNull
  public static EditWidgetThemeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditWidgetThemeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EditWidgetThemeItemBinding>inflateInternal(inflater, R.layout.edit_widget_theme_item, null, false, component);
  }

  public static EditWidgetThemeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditWidgetThemeItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is unchecked; it relies on the library returning a binding made for
    // edit_widget_theme_item.
    return (EditWidgetThemeItemBinding)bind(component, view, R.layout.edit_widget_theme_item);
  }
}
