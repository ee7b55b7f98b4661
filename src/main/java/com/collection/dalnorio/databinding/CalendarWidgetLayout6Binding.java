/*
 * Wraps the views of calendar_widget_layout_6 in final typed fields. The inflate overloads inflate
 * that layout and pass its root to bind. bind resolves eight children by id in a fixed order,
 * takes the root itself as rlBg, and constructs the binding only if every lookup succeeds. A
 * missing child ends construction with a NullPointerException naming the first absent id.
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

public final class CalendarWidgetLayout6Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GridView gridDate;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBorder;

  /**
   * Despite its name, this is typed RelativeLayout, and bind assigns the left_iv lookup to that
   * type. The layout must therefore declare a RelativeLayout, or a subclass, under that id, or the
   * assignment throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout leftIv;

  /**
   * Set from the root view by cast, not from a child lookup.
   */
  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final TextClock tvBg;

  @NonNull
  public final TextView viewUpGrid;

  @NonNull
  public final TextClock weekDayTv;

  @NonNull
  public final TextClock yearAndMonthTv;

  private CalendarWidgetLayout6Binding(@NonNull RelativeLayout rootView,
      @NonNull GridView gridDate, @NonNull ImageView ivBg, @NonNull ImageView ivBorder,
      @NonNull RelativeLayout leftIv, @NonNull RelativeLayout rlBg, @NonNull TextClock tvBg,
      @NonNull TextView viewUpGrid, @NonNull TextClock weekDayTv, @NonNull TextClock yearAndMonthTv) {
    this.rootView = rootView;
    this.gridDate = gridDate;
    this.ivBg = ivBg;
    this.ivBorder = ivBorder;
    this.leftIv = leftIv;
    this.rlBg = rlBg;
    this.tvBg = tvBg;
    this.viewUpGrid = viewUpGrid;
    this.weekDayTv = weekDayTv;
    this.yearAndMonthTv = yearAndMonthTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarWidgetLayout6Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarWidgetLayout6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root rather than parent. Attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.calendar_widget_layout_6, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, because addView is called on parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarWidgetLayout6Binding bind(@NonNull View rootView) {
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

      id = R.id.left_iv;
      RelativeLayout leftIv = ViewBindings.findChildViewById(rootView, id);
      if (leftIv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. Otherwise this cast throws before tv_bg, view_up_grid,
      // week_day_tv and year_and_month_tv are checked.
      RelativeLayout rlBg = (RelativeLayout) rootView;

      id = R.id.tv_bg;
      TextClock tvBg = ViewBindings.findChildViewById(rootView, id);
      if (tvBg == null) {
        break missingId;
      }

      id = R.id.view_up_grid;
      TextView viewUpGrid = ViewBindings.findChildViewById(rootView, id);
      if (viewUpGrid == null) {
        break missingId;
      }

      id = R.id.week_day_tv;
      TextClock weekDayTv = ViewBindings.findChildViewById(rootView, id);
      if (weekDayTv == null) {
        break missingId;
      }

      id = R.id.year_and_month_tv;
      TextClock yearAndMonthTv = ViewBindings.findChildViewById(rootView, id);
      if (yearAndMonthTv == null) {
        break missingId;
      }

      return new CalendarWidgetLayout6Binding((RelativeLayout) rootView, gridDate, ivBg, ivBorder,
          leftIv, rlBg, tvBg, viewUpGrid, weekDayTv, yearAndMonthTv);
    }
    // id still holds the value set just before the failing lookup. For example, if week_day_tv and
    // year_and_month_tv are both absent, only week_day_tv is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
