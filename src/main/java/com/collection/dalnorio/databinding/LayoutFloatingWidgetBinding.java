/*
 * Holds the root RelativeLayout of the layout_floating_widget layout together with its one
 * looked-up child, normal_shape. inflate builds the tree without letting the inflater attach it,
 * adds it to the parent only when asked, and passes the root to bind, which either returns the
 * holder or throws naming the missing id.
 */
package com.collection.dalnorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.collection.dalnorio.R;

public final class LayoutFloatingWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View, so any widget type under this id is accepted.
   */
  @NonNull
  public final View normalShape;

  private LayoutFloatingWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull View normalShape) {
    this.rootView = rootView;
    this.normalShape = normalShape;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatingWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatingWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; with attachToParent true a null parent makes
    // addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.layout_floating_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatingWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.normal_shape;
      View normalShape = ViewBindings.findChildViewById(rootView, id);
      if (normalShape == null) {
        break missingId;
      }

      // The cast happens after the lookup succeeds, so a root of another type throws
      // ClassCastException rather than the missing-id error.
      return new LayoutFloatingWidgetBinding((RelativeLayout) rootView, normalShape);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
