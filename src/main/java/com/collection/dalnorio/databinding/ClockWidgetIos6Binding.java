/*
 * Binds the clock_widget_ios_6 layout, whose root is a RelativeLayout. The bound views are an
 * ImageView dial background and border, a LinearLayout, two TextClock views, and two ImageView
 * date parts. inflate produces the tree and calls bind, which resolves the seven ids in a fixed
 * order. bind returns a fully populated binding or throws on the first missing id, so callers
 * never see a partly filled instance.
 */
package com.collection.dalnorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.collection.dalnorio.R;

public final class ClockWidgetIos6Binding implements ViewBinding {
  /**
   * Holds the root after bind casts it to RelativeLayout. Handing bind a root of any other type
   * throws a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView clockDialBackground;

  @NonNull
  public final LinearLayout hourMinuteIv;

  @NonNull
  public final TextClock hourTv;

  @NonNull
  public final ImageView ivBorder;

  @NonNull
  public final TextClock minuteTv;

  @NonNull
  public final ImageView monthAndMonthDayIv;

  @NonNull
  public final ImageView weekDayIv;

  private ClockWidgetIos6Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView clockDialBackground, @NonNull LinearLayout hourMinuteIv,
      @NonNull TextClock hourTv, @NonNull ImageView ivBorder, @NonNull TextClock minuteTv,
      @NonNull ImageView monthAndMonthDayIv, @NonNull ImageView weekDayIv) {
    this.rootView = rootView;
    this.clockDialBackground = clockDialBackground;
    this.hourMinuteIv = hourMinuteIv;
    this.hourTv = hourTv;
    this.ivBorder = ivBorder;
    this.minuteTv = minuteTv;
    this.monthAndMonthDayIv = monthAndMonthDayIv;
    this.weekDayIv = weekDayIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClockWidgetIos6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClockWidgetIos6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The later addView call does, and it needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.clock_widget_ios_6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClockWidgetIos6Binding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early skips construction and falls through to the exception below, with
    // id holding the failed lookup.
    missingId: {
      id = R.id.clock_dial_background;
      ImageView clockDialBackground = ViewBindings.findChildViewById(rootView, id);
      if (clockDialBackground == null) {
        break missingId;
      }

      id = R.id.hour_minute_iv;
      // The id hour_minute_iv must resolve to a LinearLayout, because the target type drives the
      // generic cast inside findChildViewById.
      LinearLayout hourMinuteIv = ViewBindings.findChildViewById(rootView, id);
      if (hourMinuteIv == null) {
        break missingId;
      }

      id = R.id.hour_tv;
      // The id hour_tv is read as a TextClock; a view of another class under this id fails with a
      // ClassCastException instead of returning null.
      TextClock hourTv = ViewBindings.findChildViewById(rootView, id);
      if (hourTv == null) {
        break missingId;
      }

      id = R.id.iv_border;
      ImageView ivBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivBorder == null) {
        break missingId;
      }

      id = R.id.minute_tv;
      TextClock minuteTv = ViewBindings.findChildViewById(rootView, id);
      if (minuteTv == null) {
        break missingId;
      }

      id = R.id.month_and_month_day_iv;
      ImageView monthAndMonthDayIv = ViewBindings.findChildViewById(rootView, id);
      if (monthAndMonthDayIv == null) {
        break missingId;
      }

      id = R.id.week_day_iv;
      ImageView weekDayIv = ViewBindings.findChildViewById(rootView, id);
      if (weekDayIv == null) {
        break missingId;
      }

      return new ClockWidgetIos6Binding((RelativeLayout) rootView, clockDialBackground,
          hourMinuteIv, hourTv, ivBorder, minuteTv, monthAndMonthDayIv, weekDayIv);
    }
    // Lookup order decides which id is reported. Example: if both hour_tv and minute_tv are
    // absent, hour_tv is checked third and breaks first, so only hour_tv appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
