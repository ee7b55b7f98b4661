/*
 * Binds the clock_widget_ios_6_preview layout to six typed fields under a RelativeLayout root.
 * Three of them are TextClock views for time, date and weekday, and three are ImageView. Both
 * inflate overloads funnel into bind. bind checks each id in sequence and builds the binding only
 * after all six are found, throwing a NullPointerException naming the first absent view otherwise.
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

public final class ClockWidgetIos6PreviewBinding implements ViewBinding {
  /**
   * Exposed through getRoot. It is the same view passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView clockDialBackground;

  @NonNull
  public final TextClock hourMinuteTv;

  @NonNull
  public final ImageView ivBorder;

  @NonNull
  public final TextClock monthAndMonthDayTv;

  @NonNull
  public final ImageView weekDayIv;

  @NonNull
  public final TextClock weekDayTv;

  private ClockWidgetIos6PreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView clockDialBackground, @NonNull TextClock hourMinuteTv,
      @NonNull ImageView ivBorder, @NonNull TextClock monthAndMonthDayTv,
      @NonNull ImageView weekDayIv, @NonNull TextClock weekDayTv) {
    this.rootView = rootView;
    this.clockDialBackground = clockDialBackground;
    this.hourMinuteTv = hourMinuteTv;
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
  public static ClockWidgetIos6PreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent layout params; the caller decides where getRoot
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClockWidgetIos6PreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A supplied parent is used only to create layout params during inflation. attachToParent true
    // with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.clock_widget_ios_6_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClockWidgetIos6PreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks to the code after this block. The one return statement inside is
    // reached only when all six lookups succeed.
    missingId: {
      id = R.id.clock_dial_background;
      ImageView clockDialBackground = ViewBindings.findChildViewById(rootView, id);
      if (clockDialBackground == null) {
        break missingId;
      }

      id = R.id.hour_minute_tv;
      TextClock hourMinuteTv = ViewBindings.findChildViewById(rootView, id);
      if (hourMinuteTv == null) {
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
      // Both week_day_iv, an ImageView, and week_day_tv, a TextClock, are required. A layout must
      // contain both ids to bind.
      ImageView weekDayIv = ViewBindings.findChildViewById(rootView, id);
      if (weekDayIv == null) {
        break missingId;
      }

      id = R.id.week_day_tv;
      TextClock weekDayTv = ViewBindings.findChildViewById(rootView, id);
      if (weekDayTv == null) {
        break missingId;
      }

      return new ClockWidgetIos6PreviewBinding((RelativeLayout) rootView, clockDialBackground,
          hourMinuteTv, ivBorder, monthAndMonthDayTv, weekDayIv, weekDayTv);
    }
    // Example: if week_day_tv is the only absent view, the first five checks pass and id equals
    // R.id.week_day_tv. The message then reads Missing required view with ID: followed by its
    // package:id/week_day_tv name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
