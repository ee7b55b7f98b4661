/*
 * Binds a view tree inflated from calendar_widget_layout_4 to final fields: a GridView, two
 * ImageViews, a TextClock and a TextView under the root RelativeLayout. Both inflate overloads
 * hand the root to bind, which looks up five child IDs in order and builds an instance only when
 * all are found, so no field is null. rlBg is the root itself, not a looked-up child.
 */
package com.collection.dalnorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.collection.dalnorio.R;

public final class CalendarWidgetLayout4Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GridView gridDate;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBorder;

  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final TextClock tvBg;

  @NonNull
  public final TextView viewUpGrid;

  private CalendarWidgetLayout4Binding(@NonNull RelativeLayout rootView,
      @NonNull GridView gridDate, @NonNull ImageView ivBg, @NonNull ImageView ivBorder,
      @NonNull RelativeLayout rlBg, @NonNull TextClock tvBg, @NonNull TextView viewUpGrid) {
    this.rootView = rootView;
    this.gridDate = gridDate;
    this.ivBg = ivBg;
    this.ivBorder = ivBorder;
    this.rlBg = rlBg;
    this.tvBg = tvBg;
    this.viewUpGrid = viewUpGrid;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarWidgetLayout4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarWidgetLayout4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. When attachToParent is true it must be non-null,
    // because the view is added to it afterwards.
    View root = inflater.inflate(R.layout.calendar_widget_layout_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarWidgetLayout4Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    // Any null lookup breaks here to the throw, so the first missing ID in the order grid_date,
    // iv_bg, iv_border, tv_bg, view_up_grid is the one reported. If only tv_bg is absent, the
    // message names tv_bg.
    missingId: {
      id = R.id.grid_date;
      GridView gridDate = ViewBindings.findChildViewById(rootView, id);
      if (gridDate == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_border;
      ImageView ivBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivBorder == null) {
        break missingId;
      }

      RelativeLayout rlBg = (RelativeLayout) rootView;

      id = R.id.tv_bg;
      // The lookup's result type comes from this TextClock variable, so a view of another class
      // with this ID throws ClassCastException on assignment.
      TextClock tvBg = ViewBindings.findChildViewById(rootView, id);
      if (tvBg == null) {
        break missingId;
      }

      id = R.id.view_up_grid;
      TextView viewUpGrid = ViewBindings.findChildViewById(rootView, id);
      if (viewUpGrid == null) {
        break missingId;
      }

      return new CalendarWidgetLayout4Binding((RelativeLayout) rootView, gridDate, ivBg, ivBorder,
          rlBg, tvBg, viewUpGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
