/*
 * Binds the widget_grid layout: a LinearLayout root with a GridView child that must be found by
 * id. Both inflate overloads build the view tree and end in bind, which can also take a tree
 * inflated elsewhere. bind returns a binding holding the root and the grid, or throws with the
 * missing id's name.
 */
package com.collection.dalnorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.collection.dalnorio.R;

public final class WidgetGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView widgetGrid;

  private WidgetGridBinding(@NonNull LinearLayout rootView, @NonNull GridView widgetGrid) {
    this.rootView = rootView;
    this.widgetGrid = widgetGrid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater only takes layout params from parent. addView below attaches the
    // view only on request, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.widget_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetGridBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id for the error.
    int id;
    missingId: {
      id = R.id.widget_grid;
      GridView widgetGrid = ViewBindings.findChildViewById(rootView, id);
      if (widgetGrid == null) {
        break missingId;
      }

      return new WidgetGridBinding((LinearLayout) rootView, widgetGrid);
    }
    // id still holds the id whose lookup failed, so the message names that view by its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
