/*
 * Binds the clock_widget_ios_7_black layout to eight typed fields under a FrameLayout root. Five
 * are ImageView layers, including a dial scale that the ios_5 bindings lack, and three are
 * AnalogClock hands. inflate builds the tree and forwards it to bind. bind resolves all eight ids
 * in a fixed order and constructs the binding only when none is missing. On the first miss it
 * throws a NullPointerException naming that id.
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

public final class ClockWidgetIos7BlackBinding implements ViewBinding {
  /**
   * The private root behind getRoot. bind fills it by casting the given view, so a non-FrameLayout
   * root raises a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView clockCenter;

  @NonNull
  public final ImageView clockDialBackground;

  @NonNull
  public final ImageView clockDialNum;

  /**
   * Looked up fourth, after clock_dial_num and before the hands. This is the extra required view
   * compared with the ios_5 variants.
   */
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

  private ClockWidgetIos7BlackBinding(@NonNull FrameLayout rootView,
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
  public static ClockWidgetIos7BlackBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with null parent and false, giving a detached view whose root layout_* attributes
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClockWidgetIos7BlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below instead of the inflater. This requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.clock_widget_ios_7_black, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClockWidgetIos7BlackBinding bind(@NonNull View rootView) {
    int id;
    // Breaking from this labeled block bypasses the return and reaches the throw. The id variable
    // keeps the value of the lookup that failed.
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
      // The three hand lookups require AnalogClock instances. An ImageView under clock_hour, as in
      // the preview layout, would fail with a ClassCastException rather than the missing-view
      // error.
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

      return new ClockWidgetIos7BlackBinding((FrameLayout) rootView, clockCenter,
          clockDialBackground, clockDialNum, clockDialScale, clockHour, clockMinute, clockSecond,
          ivBorder);
    }
    // Example: if clock_dial_scale and iv_border are both missing, clock_dial_scale is checked
    // fourth and breaks first. The exception names only clock_dial_scale, and iv_border is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
