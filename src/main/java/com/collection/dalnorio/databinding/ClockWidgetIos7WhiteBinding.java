/*
 * Binds the clock_widget_ios_7_white layout, whose hour, minute and second hands are AnalogClock
 * views, alongside five ImageViews for the center, dial layers and border. Either inflate overload
 * inflates the layout and hands the root to bind. bind resolves the eight ids in declaration order
 * and fails fast on the first one that is absent. The resulting object only holds references; it
 * neither updates nor detaches the views.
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

public final class ClockWidgetIos7WhiteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView clockCenter;

  @NonNull
  public final ImageView clockDialBackground;

  @NonNull
  public final ImageView clockDialNum;

  @NonNull
  public final ImageView clockDialScale;

  /**
   * Typed as AnalogClock rather than ImageView, so callers get the framework clock widget
   * directly, with no cast.
   */
  @NonNull
  public final AnalogClock clockHour;

  @NonNull
  public final AnalogClock clockMinute;

  @NonNull
  public final AnalogClock clockSecond;

  @NonNull
  public final ImageView ivBorder;

  private ClockWidgetIos7WhiteBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView clockCenter, @NonNull ImageView clockDialBackground,
      @NonNull ImageView clockDialNum, @NonNull ImageView clockDialScale,
      @NonNull AnalogClock clockHour, @NonNull AnalogClock clockMinute,
      @NonNull AnalogClock clockSecond, @NonNull ImageView ivBorder) {
    this.rootView = rootView;
    this.clockCenter = clockCenter;
    this.clockDialBackground = clockDialBackground;
    this.clockDialNum = clockDialNum;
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
  public static ClockWidgetIos7WhiteBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment; the caller decides later where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClockWidgetIos7WhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent when one is given, but adding to it is deferred to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.clock_widget_ios_7_white, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent here throws
      // before any binding is built.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClockWidgetIos7WhiteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Breaking from this block is the single failure route. The id variable carries which lookup
    // failed, because it is reassigned just before each search.
    missingId: {
      id = R.id.clock_center;
      ImageView clockCenter = ViewBindings.findChildViewById(rootView, id);
      if (clockCenter == null) {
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

      id = R.id.clock_dial_scale;
      ImageView clockDialScale = ViewBindings.findChildViewById(rootView, id);
      if (clockDialScale == null) {
        break missingId;
      }

      id = R.id.clock_hour;
      // From here on the generic result is cast to AnalogClock, so the layout must declare
      // clock_hour, clock_minute and clock_second as AnalogClock or a subclass, or a
      // ClassCastException is thrown.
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

      // Casting the root to FrameLayout succeeds only when the layout root is that class; the
      // child lookups do not check this.
      return new ClockWidgetIos7WhiteBinding((FrameLayout) rootView, clockCenter,
          clockDialBackground, clockDialNum, clockDialScale, clockHour, clockMinute, clockSecond,
          ivBorder);
    }
    // Resolves the numeric id back to its resource name, for example
    // com.collection.dalnorio:id/clock_dial_num if that view were the first missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
