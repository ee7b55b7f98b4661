/*
 * Binds the edit_widget_wrap_view layout, whose root is itself a WidgetWrapView with no child
 * views bound, so the binding carries only that root. inflate builds the root, optionally attaches
 * it to parent, and passes it to bind.
 */
package com.collection.dalnorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.collection.dalnorio.R;
import com.collection.dalnorio.widgets.WidgetWrapView;

public final class EditWidgetWrapViewBinding implements ViewBinding {
  @NonNull
  private final WidgetWrapView rootView;

  private EditWidgetWrapViewBinding(@NonNull WidgetWrapView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public WidgetWrapView getRoot() {
    return rootView;
  }

  @NonNull
  public static EditWidgetWrapViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditWidgetWrapViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_widget_wrap_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditWidgetWrapViewBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this explicit check is the only null guard; a
    // non-null root that is not a WidgetWrapView throws ClassCastException on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new EditWidgetWrapViewBinding((WidgetWrapView) rootView);
  }
}
