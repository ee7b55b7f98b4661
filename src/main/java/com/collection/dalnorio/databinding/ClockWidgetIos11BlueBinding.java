/*
 * Binds the clock_widget_ios_11_blue layout to typed references for its seven required children:
 * four ImageView layers and three AnalogClock hands. Either inflate overload ends in bind, and
 * bind also accepts a root inflated elsewhere. bind finds every child before the private
 * constructor runs, so a built instance never holds a null field, and a missing child makes bind
 * throw instead.
 */
package com.collection.dalnorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AnalogClock;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.collection.dalnorio.R;

public final class ClockWidgetIos11BlueBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView clockCenter;

  @NonNull
  public final ImageView clockDialBackground;

  @NonNull
  public final ImageView clockDialScale;

  @NonNull
  public final AnalogClock clockHour;

  @NonNull
  public final AnalogClock clockMinute;

  @NonNull
  public final AnalogClock clockSecond;

  @NonNull
  public final ImageView ivBorder;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view.
   */
  private ClockWidgetIos11BlueBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView clockCenter, @NonNull ImageView clockDialBackground,
      @NonNull ImageView clockDialScale, @NonNull AnalogClock clockHour,
      @NonNull AnalogClock clockMinute, @NonNull AnalogClock clockSecond,
      @NonNull ImageView ivBorder) {
    this.rootView = rootView;
    this.clockCenter = clockCenter;
    this.clockDialBackground = clockDialBackground;
    this.clockDialScale = clockDialScale;
    this.clockHour = clockHour;
    this.clockMinute = clockMinute;
    this.clockSecond = clockSecond;
    this.ivBorder = ivBorder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClockWidgetIos11BlueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClockWidgetIos11BlueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than the parent, which bind needs;
    // the parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.clock_widget_ios_11_blue, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClockWidgetIos11BlueBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by ID.
    int id;
    // Each break skips the return and lands on the throw below, with id still holding the failed
    // ID; if clock_dial_scale is absent, the two earlier lookups succeed and the message names
    // clock_dial_scale.
    missingId: {
      id = R.id.clock_center;
      // findChildViewById is generic, so a view with this ID that is not an ImageView fails with
      // ClassCastException here rather than being reported as missing.
      ImageView clockCenter = ViewBindings.findChildViewById(rootView, id);
      if (clockCenter == null) {
        break missingId;
      }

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
      // The hands must be AnalogClock views in the layout, or this assignment throws
      // ClassCastException.
      AnalogClock clockHour = ViewBindings.findChildViewById(rootView, id);
      if (clockHour == null) {
        break missingId;
      }

      id = R.id.clock_minute;
      AnalogClock clockMinute = ViewBindings.findChildViewById(rootView, id);
      if (clockMinute == null) {
        break missingId;
      }

      id = R.id.clock_second;
      AnalogClock clockSecond = ViewBindings.findChildViewById(rootView, id);
      if (clockSecond == null) {
        break missingId;
      }

      id = R.id.iv_border;
      ImageView ivBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivBorder == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root throws ClassCastException here, after
      // all seven lookups have passed.
      return new ClockWidgetIos11BlueBinding((FrameLayout) rootView, clockCenter,
          clockDialBackground, clockDialScale, clockHour, clockMinute, clockSecond, ivBorder);
    }
    // getResourceName gives the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
