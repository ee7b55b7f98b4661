/*
 * Binds the activity_my_widget layout: a LinearLayout root holding three GridView children, found
 * by id as large, medium and small. inflate creates the tree and passes it to bind. bind returns
 * an object holding all three grids, or throws a NullPointerException naming the first one that is
 * missing.
 */
package com.collection.dalnorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.collection.dalnorio.R;

public final class ActivityMyWidgetBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final GridView gridViewLarge;

  public final GridView gridViewMedium;

  public final GridView gridViewSmall;

  private ActivityMyWidgetBinding(LinearLayout rootView, GridView gridViewLarge,
      GridView gridViewMedium, GridView gridViewSmall) {
    this.rootView = rootView;
    this.gridViewLarge = gridViewLarge;
    this.gridViewMedium = gridViewMedium;
    this.gridViewSmall = gridViewSmall;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityMyWidgetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so parent contributes only layout params; parent must be non-null
   * whenever attachToParent is true, or addView fails.
   */
  public static ActivityMyWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMyWidgetBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The grids are checked in the order large, medium, small. If medium is missing, id equals
    // R.id.grid_view_medium at the break, and small is never looked up.
    missingId: {
      id = R.id.grid_view_large;
      GridView gridViewLarge = ViewBindings.findChildViewById(rootView, id);
      if (gridViewLarge == null) {
        break missingId;
      }

      id = R.id.grid_view_medium;
      GridView gridViewMedium = ViewBindings.findChildViewById(rootView, id);
      if (gridViewMedium == null) {
        break missingId;
      }

      id = R.id.grid_view_small;
      GridView gridViewSmall = ViewBindings.findChildViewById(rootView, id);
      if (gridViewSmall == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three grids are found, so a wrongly typed
      // root surfaces as ClassCastException rather than the missing-view message.
      return new ActivityMyWidgetBinding((LinearLayout) rootView, gridViewLarge, gridViewMedium,
          gridViewSmall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
