/*
 * Binds the clock_widget_ios_9 layout, which has the fewest views in this package: a dial
 * background, a dial scale, three AnalogClock hands and a border, with no center, circle or
 * dial-number image. Inflation and external roots both pass through bind. bind checks the six ids
 * in order and either returns a populated binding or throws NullPointerException naming the first
 * missing one.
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

public final class ClockWidgetIos9Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView clockDialBackground;

  @NonNull
  public final ImageView clockDialScale;

  /**
   * AnalogClock, so the layout must supply this id on an AnalogClock or a subclass.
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
   * Only bind reaches this, after all six views are located, so every field is non-null.
   */
  private ClockWidgetIos9Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView clockDialBackground, @NonNull ImageView clockDialScale,
      @NonNull AnalogClock clockHour, @NonNull AnalogClock clockMinute,
      @NonNull AnalogClock clockSecond, @NonNull ImageView ivBorder) {
    this.rootView = rootView;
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
  public static ClockWidgetIos9Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attachment: the root is returned without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClockWidgetIos9Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the hardcoded false means the inflater never
    // attaches.
    View root = inflater.inflate(R.layout.clock_widget_ios_9, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClockWidgetIos9Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The failure path is shared: breaking out leaves id equal to the failed lookup, so with
    // clock_dial_scale and clock_second both absent, the message names clock_dial_scale.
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

      // Throws ClassCastException if the layout root is not a FrameLayout, after all child lookups
      // have already succeeded.
      return new ClockWidgetIos9Binding((FrameLayout) rootView, clockDialBackground, clockDialScale,
          clockHour, clockMinute, clockSecond, ivBorder);
    }
    // The reported name takes the package:type/name form, such as
    // com.collection.dalnorio:id/iv_border.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
