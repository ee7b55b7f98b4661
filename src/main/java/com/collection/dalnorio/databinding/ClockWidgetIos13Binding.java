/*
 * Wraps the clock_widget_ios_13 layout so callers get typed references to its nine child views
 * instead of looking them up by id. Both inflate overloads create the layout and pass the new root
 * to bind. bind resolves every child in one fixed order and throws a NullPointerException naming
 * the first id it cannot find. A successful bind yields an object of final references only, while
 * the views stay in the hierarchy under the FrameLayout root. The hour, minute and second hands
 * are AnalogClock views; the dial, numerals, scales and border are ImageViews.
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

public final class ClockWidgetIos13Binding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot. It is typed as FrameLayout because bind casts the
   * passed root to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView clockDialBackground;

  @NonNull
  public final ImageView clockDialNum;

  @NonNull
  public final ImageView clockDialScale;

  /**
   * An AnalogClock here, while the preview binding declares the same id as an ImageView, so code
   * shared between the two cannot assume one type.
   */
  @NonNull
  public final AnalogClock clockHour;

  @NonNull
  public final ImageView clockHour24;

  @NonNull
  public final AnalogClock clockMinute;

  @NonNull
  public final ImageView clockScale24;

  @NonNull
  public final AnalogClock clockSecond;

  @NonNull
  public final ImageView ivBorder;

  /**
   * Private, so every instance comes from bind, which has already checked that none of these
   * arguments is null.
   */
  private ClockWidgetIos13Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView clockDialBackground, @NonNull ImageView clockDialNum,
      @NonNull ImageView clockDialScale, @NonNull AnalogClock clockHour,
      @NonNull ImageView clockHour24, @NonNull AnalogClock clockMinute,
      @NonNull ImageView clockScale24, @NonNull AnalogClock clockSecond,
      @NonNull ImageView ivBorder) {
    this.rootView = rootView;
    this.clockDialBackground = clockDialBackground;
    this.clockDialNum = clockDialNum;
    this.clockDialScale = clockDialScale;
    this.clockHour = clockHour;
    this.clockHour24 = clockHour24;
    this.clockMinute = clockMinute;
    this.clockScale24 = clockScale24;
    this.clockSecond = clockSecond;
    this.ivBorder = ivBorder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClockWidgetIos13Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClockWidgetIos13Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies layout parameters, and attaching
    // happens separately, so the value passed to bind is the inflated view rather than the parent.
    // If attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.clock_widget_ios_13, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClockWidgetIos13Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Example: if clock_hour is missing but the three views before it exist, id is left at
    // R.id.clock_hour when the block is exited. A second missing view later in the order, such as
    // iv_border, is not reported in the same call.
    missingId: {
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
      AnalogClock clockHour = ViewBindings.findChildViewById(rootView, id);
      if (clockHour == null) {
        break missingId;
      }

      id = R.id.clock_hour_24;
      ImageView clockHour24 = ViewBindings.findChildViewById(rootView, id);
      if (clockHour24 == null) {
        break missingId;
      }

      id = R.id.clock_minute;
      AnalogClock clockMinute = ViewBindings.findChildViewById(rootView, id);
      if (clockMinute == null) {
        break missingId;
      }

      id = R.id.clock_scale_24;
      ImageView clockScale24 = ViewBindings.findChildViewById(rootView, id);
      if (clockScale24 == null) {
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

      // Reached only after all nine lookups succeed. The cast still throws ClassCastException if
      // the root is not a FrameLayout, even when every child was found.
      return new ClockWidgetIos13Binding((FrameLayout) rootView, clockDialBackground, clockDialNum,
          clockDialScale, clockHour, clockHour24, clockMinute, clockScale24, clockSecond, ivBorder);
    }
    // getResourceName turns the integer id into its full resource name, so the message shows the
    // id as written in the layout rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
