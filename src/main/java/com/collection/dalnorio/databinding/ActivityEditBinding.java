/*
 * Typed handle on the activity_edit layout. The static inflate and bind methods pass the layout id
 * to ViewDataBinding, which builds ActivityEditBindingImpl, and that subclass hands the views it
 * finds up to the final fields here. The overloads without a component use DataBindingUtil's
 * default component, and the fields are set once, in the constructor.
 */
package com.collection.dalnorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.collection.dalnorio.R;
import com.collection.dalnorio.views.PreviewEditRecyclerView;

/**
 * Data-binding base for activity_edit. ActivityEditBindingImpl supplies the
 * views from its mapped array.
 */
public abstract class ActivityEditBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnSaveWidget;

  @NonNull
  public final RecyclerView indicatorRv;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final PreviewEditRecyclerView rvGallery;

  /**
   * Null when the included title layout is not in the inflated tree; otherwise a TitleEditBinding
   * bound onto that view.
   */
  @Nullable
  public final TitleEditBinding title;

  @NonNull
  public final TextView tvSave;

  /**
   * _localFieldCount is how many observed fields the binding tracks; ActivityEditBindingImpl
   * passes 0.
   */
  protected ActivityEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnSaveWidget, RecyclerView indicatorRv, ProgressBar loading,
      PreviewEditRecyclerView rvGallery,
      TitleEditBinding title, TextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSaveWidget = btnSaveWidget;
    this.indicatorRv = indicatorRv;
    this.loading = loading;
    this.rvGallery = rvGallery;
    this.title = title;
    this.tvSave = tvSave;
  }

  /**
   * The view is attached to root only when attachToRoot is true, but root still supplies its
   * layout params either way.
   */
  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal is always given the activity_edit layout id, whatever the caller
    // passes as root.
    return ViewDataBinding.<ActivityEditBinding>inflateInternal(inflater, R.layout.activity_edit, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place getRoot() itself, e.g.
   * with setContentView.
   */
  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEditBinding>inflateInternal(inflater, R.layout.activity_edit, null, false, component);
  }

  public static ActivityEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the binding made for activity_edit being of this type.
   */
  @Deprecated
  public static ActivityEditBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEditBinding)bind(component, view, R.layout.activity_edit);
  }
}
