/*
 * Binds the clock_widget_ios_14_preview layout, the counterpart of clock_widget_ios_14. Here the
 * hands are ImageViews and the hour, minute and month-and-day texts are plain TextViews. It also
 * requires one extra child, clock_line_background, so ten ids are checked instead of nine. inflate
 * creates the view tree and forwards to bind. bind walks the ids in alphabetical order and either
 * returns a binding holding every child or throws a NullPointerException naming the first absent
 * id.
 */
package com.collection.dalnorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.collection.dalnorio.R;

public final class ClockWidgetIos14PreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView clockDialBackground;

  @NonNull
  public final ImageView clockDialScale;

  @NonNull
  public final ImageView clockHour;

  /**
   * Present only in this binding, so a layout meant for it needs this id too; bind checks it right
   * after clock_hour.
   */
  @NonNull
  public final ImageView clockLineBackground;

  @NonNull
  public final ImageView clockMinute;

  @NonNull
  public final ImageView clockSecond;

  /**
   * A TextView here, so it does not update with the time on its own the way the TextClock in the
   * clock_widget_ios_14 binding does.
   */
  @NonNull
  public final TextView hourTv;

  @NonNull
  public final ImageView ivBorder;

  @NonNull
  public final TextView minuteTv;

  @NonNull
  public final TextView monthAndMonthDayTv;

  /**
   * Takes eleven arguments, the root plus ten children. They are assigned without further checks
   * because bind has already rejected nulls.
   */
  private ClockWidgetIos14PreviewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView clockDialBackground, @NonNull ImageView clockDialScale,
      @NonNull ImageView clockHour, @NonNull ImageView clockLineBackground,
      @NonNull ImageView clockMinute, @NonNull ImageView clockSecond, @NonNull TextView hourTv,
      @NonNull ImageView ivBorder, @NonNull TextView minuteTv, @NonNull TextView monthAndMonthDayTv) {
    this.rootView = rootView;
    this.clockDialBackground = clockDialBackground;
    this.clockDialScale = clockDialScale;
    this.clockHour = clockHour;
    this.clockLineBackground = clockLineBackground;
    this.clockMinute = clockMinute;
    this.clockSecond = clockSecond;
    this.hourTv = hourTv;
    this.ivBorder = ivBorder;
    this.minuteTv = minuteTv;
    this.monthAndMonthDayTv = monthAndMonthDayTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClockWidgetIos14PreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attachment, leaving placement of
    // getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClockWidgetIos14PreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout parameters, and adding happens below so bind
    // sees the inflated root. Setting attachToParent to true requires a non-null parent.
    View root = inflater.inflate(R.layout.clock_widget_ios_14_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClockWidgetIos14PreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Example: if clock_line_background is missing, the first three lookups succeed, id ends as
    // R.id.clock_line_background, and the six later ids are never searched.
    missingId: {
      id = R.id.clock_dial_background;
      ImageView clockDialBackground = ViewBindings.findChildViewById(rootView, id);
      if (clockDialBackground == null) {
        break missingId;
      }

      id = R.id.clock_dial_scale;
      ImageView clockDialScale = ViewBindings.findChildViewById(rootView, id);
      if (clockDialScale == null) {
        break missingId;
      }

      id = R.id.clock_hour;
      ImageView clockHour = ViewBindings.findChildViewById(rootView, id);
      if (clockHour == null) {
        break missingId;
      }

      id = R.id.clock_line_background;
      ImageView clockLineBackground = ViewBindings.findChildViewById(rootView, id);
      if (clockLineBackground == null) {
        break missingId;
      }

      id = R.id.clock_minute;
      ImageView clockMinute = ViewBindings.findChildViewById(rootView, id);
      if (clockMinute == null) {
        break missingId;
      }

      id = R.id.clock_second;
      ImageView clockSecond = ViewBindings.findChildViewById(rootView, id);
      if (clockSecond == null) {
        break missingId;
      }

      id = R.id.hour_tv;
      TextView hourTv = ViewBindings.findChildViewById(rootView, id);
      if (hourTv == null) {
        break missingId;
      }

      id = R.id.iv_border;
      ImageView ivBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivBorder == null) {
        break missingId;
      }

      id = R.id.minute_tv;
      TextView minuteTv = ViewBindings.findChildViewById(rootView, id);
      if (minuteTv == null) {
        break missingId;
      }

      id = R.id.month_and_month_day_tv;
      TextView monthAndMonthDayTv = ViewBindings.findChildViewById(rootView, id);
      if (monthAndMonthDayTv == null) {
        break missingId;
      }

      // Runs only when all ten references are non-null. A root that is not a FrameLayout fails the
      // cast here.
      return new ClockWidgetIos14PreviewBinding((FrameLayout) rootView, clockDialBackground,
          clockDialScale, clockHour, clockLineBackground, clockMinute, clockSecond, hourTv, ivBorder,
          minuteTv, monthAndMonthDayTv);
    }
    // Converts the numeric id into its resource name so the message identifies the layout id, for
    // example one ending in id/clock_line_background for the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
