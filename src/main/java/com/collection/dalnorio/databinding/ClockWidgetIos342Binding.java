/*
 * Provides typed access to a clock layout built from a RelativeLayout root. bind finds three
 * ImageView and three TextClock children by id and passes them to the private constructor. Both
 * inflate overloads build the tree from the layout resource and end in bind. A missing child or a
 * root of the wrong type makes the call throw instead of returning a partial binding.
 */
package com.collection.dalnorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.collection.dalnorio.R;

/**
 * A view binding for the layout/clock_widget_ios_3_42.xml file.
 */
public final class ClockWidgetIos342Binding implements ViewBinding {
  /**
   * Top of the tree, returned by getRoot. It is typed RelativeLayout because bind casts the root
   * to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView clockDialBackground;

  @NonNull
  public final TextClock hourTv;

  @NonNull
  public final ImageView ivBorder;

  @NonNull
  public final TextClock monthAndMonthDayTv;

  @NonNull
  public final ImageView weekDayIv;

  @NonNull
  public final TextClock weekDayTv;

  /**
   * Only bind calls this, after every lookup has returned non-null, so all six fields hold real
   * views.
   */
  private ClockWidgetIos342Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView clockDialBackground, @NonNull TextClock hourTv,
      @NonNull ImageView ivBorder, @NonNull TextClock monthAndMonthDayTv,
      @NonNull ImageView weekDayIv, @NonNull TextClock weekDayTv) {
    this.rootView = rootView;
    this.clockDialBackground = clockDialBackground;
    this.hourTv = hourTv;
    this.ivBorder = ivBorder;
    this.monthAndMonthDayTv = monthAndMonthDayTv;
    this.weekDayIv = weekDayIv;
    this.weekDayTv = weekDayTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClockWidgetIos342Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClockWidgetIos342Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach as false lets the parent supply layout params without adding the root. The
    // addView below attaches it, and a null parent there throws when attachToParent is true.
    View root = inflater.inflate(R.layout.clock_widget_ios_3_42, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClockWidgetIos342Binding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves the labeled block with id naming the missing view. Checks run in
    // field order, so a layout missing both iv_border and week_day_tv reports iv_border.
    missingId: {
      id = R.id.clock_dial_background;
      ImageView clockDialBackground = ViewBindings.findChildViewById(rootView, id);
      if (clockDialBackground == null) {
        break missingId;
      }

      id = R.id.hour_tv;
      TextClock hourTv = ViewBindings.findChildViewById(rootView, id);
      if (hourTv == null) {
        break missingId;
      }

      id = R.id.iv_border;
      ImageView ivBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivBorder == null) {
        break missingId;
      }

      id = R.id.month_and_month_day_tv;
      TextClock monthAndMonthDayTv = ViewBindings.findChildViewById(rootView, id);
      if (monthAndMonthDayTv == null) {
        break missingId;
      }

      id = R.id.week_day_iv;
      ImageView weekDayIv = ViewBindings.findChildViewById(rootView, id);
      if (weekDayIv == null) {
        break missingId;
      }

      id = R.id.week_day_tv;
      TextClock weekDayTv = ViewBindings.findChildViewById(rootView, id);
      if (weekDayTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ClockWidgetIos342Binding((RelativeLayout) rootView, clockDialBackground, hourTv,
          ivBorder, monthAndMonthDayTv, weekDayIv, weekDayTv);
    }
    // Converts the id into its resource name, so the message names the view, not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
