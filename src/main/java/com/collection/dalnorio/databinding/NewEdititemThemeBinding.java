/*
 * Declares the data-binding holder for the new_edititem_theme layout, keeping a TextView, a
 * LinearLayout and a RecyclerView as final fields. The class is abstract, so instances are
 * obtained only through its static inflate and bind methods. Every inflate overload ends in
 * ViewDataBinding.inflateInternal and both bind overloads in ViewDataBinding.bind, always with
 * this layout's id. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.collection.dalnorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.collection.dalnorio.R;

public abstract class NewEdititemThemeBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  @NonNull
  public final LinearLayout themeLayout;

  @NonNull
  public final RecyclerView themeRv;

  /**
   * Passes the binding component, root and local field count up to ViewDataBinding and only stores
   * the three child references itself.
   */
  protected NewEdititemThemeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView, LinearLayout themeLayout, RecyclerView themeRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
    this.themeLayout = themeLayout;
    this.themeRv = themeRv;
  }

  @NonNull
  public static NewEdititemThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers that never set one need not pass it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewEdititemThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false the inflated tree is not added to root, which then serves only
    // for layout params.
    return ViewDataBinding.<NewEdititemThemeBinding>inflateInternal(inflater, R.layout.new_edititem_theme, root, attachToRoot, component);
  }

  @NonNull
  public static NewEdititemThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewEdititemThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the root is created without layout params from a container.
    return ViewDataBinding.<NewEdititemThemeBinding>inflateInternal(inflater, R.layout.new_edititem_theme, null, false, component);
  }

  public static NewEdititemThemeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewEdititemThemeBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind with this layout's id and casts the result to
    // this type.
    return (NewEdititemThemeBinding)bind(component, view, R.layout.new_edititem_theme);
  }
}
