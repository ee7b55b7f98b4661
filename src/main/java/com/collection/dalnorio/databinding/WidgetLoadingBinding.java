/*
 * Binds the widget_loading layout, a lone FrameLayout root also published as background. Both
 * inflate overloads end in bind, which does no id lookups. bind throws NullPointerException for a
 * null view and otherwise casts it, failing with ClassCastException if the root is not a
 * FrameLayout.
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

public final class WidgetLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, assigned by bind from the root cast.
   */
  @NonNull
  public final FrameLayout background;

  private WidgetLoadingBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout background) {
    this.rootView = rootView;
    this.background = background;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, parent only shapes the layout params. attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.widget_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLoadingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout background = (FrameLayout) rootView;

    return new WidgetLoadingBinding((FrameLayout) rootView, background);
  }
}
