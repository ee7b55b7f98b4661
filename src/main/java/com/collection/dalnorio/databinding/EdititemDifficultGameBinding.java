/*
 * Gives typed access to two TextViews, tv33 and tv44, of the edititem_difficult_game layout
 * through Android data binding. The class is abstract, so it is never constructed directly. Its
 * static inflate and bind methods pass the layout id to ViewDataBinding, which returns an instance
 * that is cast to this type. The overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.collection.dalnorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.collection.dalnorio.R;

public abstract class EdititemDifficultGameBinding extends ViewDataBinding {
  @NonNull
  public final TextView tv33;

  @NonNull
  public final TextView tv44;

  /**
   * Called only by subclasses. It passes the binding component, root and local field count to
   * ViewDataBinding, then stores the two views.
   */
  protected EdititemDifficultGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tv33, TextView tv44) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tv33 = tv33;
    this.tv44 = tv44;
  }

  @NonNull
  public static EdititemDifficultGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EdititemDifficultGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation, and attaching to root when attachToRoot is true, are both done inside
    // inflateInternal, so no addView appears here.
    return ViewDataBinding.<EdititemDifficultGameBinding>inflateInternal(inflater, R.layout.edititem_difficult_game, root, attachToRoot, component);
  }

  @NonNull
  public static EdititemDifficultGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EdititemDifficultGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the result is detached and has no parent layout params.
    return ViewDataBinding.<EdititemDifficultGameBinding>inflateInternal(inflater, R.layout.edititem_difficult_game, null, false, component);
  }

  @NonNull
  public static EdititemDifficultGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EdititemDifficultGameBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's static bind resolves the binding for this layout id from the given view;
    // the result is cast to this abstract type.
    return (EdititemDifficultGameBinding)bind(component, view, R.layout.edititem_difficult_game);
  }
}
