/*
 * Binds the clock_widget_ios_12_white layout to typed references for five required children: dial
 * background and border as ImageView, and three AnalogClock hands. It binds the same IDs and types
 * as the ios 12 black binding and differs only in the layout it inflates. Both inflate overloads
 * end in bind, which resolves every child before constructing, so fields are never null; if any
 * child is missing, bind throws.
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

public final class ClockWidgetIos12WhiteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView clockDialBackground;

  @NonNull
  public final AnalogClock clockHour;

  @NonNull
  public final AnalogClock clockMinute;

  @NonNull
  public final AnalogClock clockSecond;

  @NonNull
  public final ImageView ivBorder;

  /**
   * Called only from bind, after all five views have been found.
   */
  private ClockWidgetIos12WhiteBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView clockDialBackground, @NonNull AnalogClock clockHour,
      @NonNull AnalogClock clockMinute, @NonNull AnalogClock clockSecond,
      @NonNull ImageView ivBorder) {
    this.rootView = rootView;
    this.clockDialBackground = clockDialBackground;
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
  public static ClockWidgetIos12WhiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClockWidgetIos12WhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout root, not the parent, which is what bind needs; the
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.clock_widget_ios_12_white, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClockWidgetIos12WhiteBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by ID.
    int id;
    // A failed lookup breaks to the throw with id still set to it; if clock_second is missing, the
    // first three lookups pass and clock_second is reported.
    missingId: {
      id = R.id.clock_dial_background;
      ImageView clockDialBackground = ViewBindings.findChildViewById(rootView, id);
      if (clockDialBackground == null) {
        break missingId;
      }

      id = R.id.clock_hour;
      // A view with this ID that is not an AnalogClock throws ClassCastException at this
      // assignment, since the generic lookup casts here.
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

      // The FrameLayout cast happens only after every lookup succeeds; any other root type throws
      // ClassCastException here.
      return new ClockWidgetIos12WhiteBinding((FrameLayout) rootView, clockDialBackground,
          clockHour, clockMinute, clockSecond, ivBorder);
    }
    // getResourceName gives the package:type/entry name of the missing view for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
