/*
 * Wraps an inflated widget_default_small layout whose root is a FrameLayout and exposes that one
 * view under two names. Both inflate overloads end in bind, which only checks for null and casts,
 * so the layout needs no child ids.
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

public final class WidgetDefaultSmallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, because bind fills both fields from the one cast.
   */
  @NonNull
  public final FrameLayout widgetContainer;

  private WidgetDefaultSmallBinding(@NonNull FrameLayout rootView,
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
  public static WidgetDefaultSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDefaultSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching the view. Attaching happens below only on request, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.widget_default_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDefaultSmallBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout widgetContainer = (FrameLayout) rootView;

    return new WidgetDefaultSmallBinding((FrameLayout) rootView, widgetContainer);
  }
}
