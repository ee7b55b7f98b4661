/*
 * Wraps the views of the calendar_widget_layout_5 layout in final typed fields, so callers reach
 * them without their own lookups. Both inflate overloads inflate the layout and hand its root to
 * bind. bind looks up each required child by id in a fixed order and builds the instance only when
 * every one is found. Otherwise it throws with the resource name of the first id it could not
 * find. Once constructed, an instance never changes its references.
 */
package com.collection.dalnorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.collection.dalnorio.R;

public final class CalendarWidgetLayout5Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GridView gridDate;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBorder;

  @NonNull
  public final LinearLayout llGrid;

  /**
   * Not looked up by id: bind casts the root itself into this field.
   */
  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final TextClock yearAndMonthTv;

  private CalendarWidgetLayout5Binding(@NonNull RelativeLayout rootView,
      @NonNull GridView gridDate, @NonNull ImageView ivBg, @NonNull ImageView ivBorder,
      @NonNull LinearLayout llGrid, @NonNull RelativeLayout rlBg,
      @NonNull TextClock yearAndMonthTv) {
    this.rootView = rootView;
    this.gridDate = gridDate;
    this.ivBg = ivBg;
    this.ivBorder = ivBorder;
    this.llGrid = llGrid;
    this.rlBg = rlBg;
    this.yearAndMonthTv = yearAndMonthTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarWidgetLayout5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarWidgetLayout5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater would otherwise return the parent
    // instead of the layout's own root, and bind needs the root. A non-null parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.calendar_widget_layout_5, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarWidgetLayout5Binding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by resource name.
    int id;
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

      id = R.id.ll_grid;
      LinearLayout llGrid = ViewBindings.findChildViewById(rootView, id);
      if (llGrid == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the inflated root is not a RelativeLayout, and that
      // happens before year_and_month_tv is checked.
      RelativeLayout rlBg = (RelativeLayout) rootView;

      id = R.id.year_and_month_tv;
      TextClock yearAndMonthTv = ViewBindings.findChildViewById(rootView, id);
      if (yearAndMonthTv == null) {
        break missingId;
      }

      return new CalendarWidgetLayout5Binding((RelativeLayout) rootView, gridDate, ivBg, ivBorder,
          llGrid, rlBg, yearAndMonthTv);
    }
    // Reached only through a break, so id holds the first missing id in lookup order. For example,
    // if both iv_bg and ll_grid are absent, the message names iv_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
