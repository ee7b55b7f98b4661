/*
 * Gives typed access to an ImageView and a RecyclerView of the edititem_font layout through
 * Android data binding. The class is abstract, so instances come only from the static inflate and
 * bind methods, which pass the layout id to ViewDataBinding and cast the result. The overloads
 * without a component use DataBindingUtil.getDefaultComponent(), and the overloads that take one
 * are marked deprecated.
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
import androidx.recyclerview.widget.RecyclerView;

import com.collection.dalnorio.R;

public abstract class EdititemFontBinding extends ViewDataBinding {
  @NonNull
  public final ImageView returnTextColor;

  @NonNull
  public final RecyclerView rvFont;

  /**
   * Called only by subclasses. It forwards the component, root and local field count to
   * ViewDataBinding and stores both views.
   */
  protected EdititemFontBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView returnTextColor, RecyclerView rvFont) {
    super(_bindingComponent, _root, _localFieldCount);
    this.returnTextColor = returnTextColor;
    this.rvFont = rvFont;
  }

  @NonNull
  public static EdititemFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EdititemFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal handles both inflation and attaching to root when attachToRoot is true.
    return ViewDataBinding.<EdititemFontBinding>inflateInternal(inflater, R.layout.edititem_font, root, attachToRoot, component);
  }

  @NonNull
  public static EdititemFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EdititemFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false give a detached view with no parent layout params.
    return ViewDataBinding.<EdititemFontBinding>inflateInternal(inflater, R.layout.edititem_font, null, false, component);
  }

  @NonNull
  public static EdititemFontBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EdititemFontBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's bind with this layout's id and casts the returned binding to
    // this type.
    return (EdititemFontBinding)bind(component, view, R.layout.edititem_font);
  }
}
