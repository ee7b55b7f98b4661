/*
 * Binds the clock_widget_ios_8_white layout into a FrameLayout root, four ImageViews and three
 * AnalogClock hands, in the same shape as the iOS 8 black binding but for its own layout resource.
 * Both inflate overloads funnel into bind, which resolves ids in declaration order and either
 * constructs the binding or throws naming the missing view. Fields are final and set once, so a
 * binding always refers to the views found at bind time.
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

public final class ClockWidgetIos8WhiteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView clockCircle;

  @NonNull
  public final ImageView clockDialBackground;

  @NonNull
  public final ImageView clockDialNum;

  /**
   * The hands are framework AnalogClock views here, unlike the preview binding, whose hand ids are
   * ImageViews.
   */
  @NonNull
  public final AnalogClock clockHour;

  @NonNull
  public final AnalogClock clockMinute;

  @NonNull
  public final AnalogClock clockSecond;

  @NonNull
  public final ImageView ivBorder;

  /**
   * Private, so bind is the only way to obtain a fully populated instance.
   */
  private ClockWidgetIos8WhiteBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView clockCircle, @NonNull ImageView clockDialBackground,
      @NonNull ImageView clockDialNum, @NonNull AnalogClock clockHour,
      @NonNull AnalogClock clockMinute, @NonNull AnalogClock clockSecond,
      @NonNull ImageView ivBorder) {
    this.rootView = rootView;
    this.clockCircle = clockCircle;
    this.clockDialBackground = clockDialBackground;
    this.clockDialNum = clockDialNum;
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
  public static ClockWidgetIos8WhiteBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached binding; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClockWidgetIos8WhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so attachment happens only through the explicit branch
    // below.
    View root = inflater.inflate(R.layout.clock_widget_ios_8_white, parent, false);
    if (attachToParent) {
      // Callers must supply a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClockWidgetIos8WhiteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Each failed lookup breaks here with id still pointing at it. If clock_dial_background is
    // absent, for instance, the later hands are never searched and the error names
    // clock_dial_background.
    missingId: {
      id = R.id.clock_circle;
      ImageView clockCircle = ViewBindings.findChildViewById(rootView, id);
      if (clockCircle == null) {
        break missingId;
      }

      id = R.id.clock_dial_background;
      ImageView clockDialBackground = ViewBindings.findChildViewById(rootView, id);
      if (clockDialBackground == null) {
        break missingId;
      }

      id = R.id.clock_dial_num;
      ImageView clockDialNum = ViewBindings.findChildViewById(rootView, id);
      if (clockDialNum == null) {
        break missingId;
      }

      id = R.id.clock_hour;
      // The assignment casts the found view to AnalogClock, so a wrongly typed view raises
      // ClassCastException rather than the missing-view error.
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

      // The root cast assumes a FrameLayout at the top of the layout.
      return new ClockWidgetIos8WhiteBinding((FrameLayout) rootView, clockCircle,
          clockDialBackground, clockDialNum, clockHour, clockMinute, clockSecond, ivBorder);
    }
    // Converts the int id to its package:type/name resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
