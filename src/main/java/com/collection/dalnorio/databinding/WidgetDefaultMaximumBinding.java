/*
 * Wraps the view tree of the widget_default_maximum layout, whose FrameLayout root holds one
 * required ImageView. Both inflate overloads end in bind, which can also take a root inflated
 * elsewhere. bind fails with an exception naming the id when the image is absent.
 */
package com.collection.dalnorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.collection.dalnorio.R;

public final class WidgetDefaultMaximumBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iv;

  /**
   * Refers to the same object as rootView, because bind casts the root itself into this field.
   */
  @NonNull
  public final FrameLayout widgetContainer;

  private WidgetDefaultMaximumBinding(@NonNull FrameLayout rootView, @NonNull ImageView iv,
      @NonNull FrameLayout widgetContainer) {
    this.rootView = rootView;
    this.iv = iv;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDefaultMaximumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDefaultMaximumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params; the optional
    // addView that follows needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_default_maximum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDefaultMaximumBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, a break here always means the iv child is missing.
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException.
      FrameLayout widgetContainer = (FrameLayout) rootView;

      return new WidgetDefaultMaximumBinding((FrameLayout) rootView, iv, widgetContainer);
    }
    // Converts the numeric id to its resource name so the exception message shows a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
