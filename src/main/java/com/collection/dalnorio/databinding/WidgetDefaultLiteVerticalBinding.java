/*
 * Wraps the view tree of the widget_default_lite_vertical layout, which binds no child views, only
 * its FrameLayout root. The inflate overloads end in bind, and bind exposes the root under two
 * names.
 */
package com.collection.dalnorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.collection.dalnorio.R;

public final class WidgetDefaultLiteVerticalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView, because bind casts the root itself into this field.
   */
  @NonNull
  public final FrameLayout widgetContainer;

  private WidgetDefaultLiteVerticalBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout widgetContainer) {
    this.rootView = rootView;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDefaultLiteVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDefaultLiteVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params; the optional
    // addView that follows needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_default_lite_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDefaultLiteVerticalBinding bind(@NonNull View rootView) {
    // With no child lookup to fail first, this check turns a null root into an exception named
    // rootView before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout fails here with ClassCastException.
    FrameLayout widgetContainer = (FrameLayout) rootView;

    return new WidgetDefaultLiteVerticalBinding((FrameLayout) rootView, widgetContainer);
  }
}
