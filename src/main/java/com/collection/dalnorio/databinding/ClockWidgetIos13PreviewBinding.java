/*
 * Gives typed access to the nine views of the clock_widget_ios_13_preview layout. It uses the same
 * ids as the clock_widget_ios_13 layout, but every child, the hands included, is an ImageView.
 * Callers use one of the inflate methods or pass an existing root to bind, and both paths end in
 * bind. bind checks each id in order and fails fast on the first one that is absent. The resulting
 * object holds the root FrameLayout plus one fixed reference per child.
 */
package com.collection.dalnorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.collection.dalnorio.R;

public final class ClockWidgetIos13PreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView clockDialBackground;

  @NonNull
  public final ImageView clockDialNum;

  @NonNull
  public final ImageView clockDialScale;

  /**
   * A plain ImageView, so unlike clockHour in the AnalogClock-based binding it has no time
   * behaviour of its own.
   */
  @NonNull
  public final ImageView clockHour;

  @NonNull
  public final ImageView clockHour24;

  @NonNull
  public final ImageView clockMinute;

  @NonNull
  public final ImageView clockScale24;

  @NonNull
  public final ImageView clockSecond;

  @NonNull
  public final ImageView ivBorder;

  private ClockWidgetIos13PreviewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView clockDialBackground, @NonNull ImageView clockDialNum,
      @NonNull ImageView clockDialScale, @NonNull ImageView clockHour,
      @NonNull ImageView clockHour24, @NonNull ImageView clockMinute,
      @NonNull ImageView clockScale24, @NonNull ImageView clockSecond,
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
  public static ClockWidgetIos13PreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment; the caller decides where, if
    // anywhere, to add getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClockWidgetIos13PreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards only on request, so bind always
    // receives the layout's own root. Passing attachToParent as true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.clock_widget_ios_13_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClockWidgetIos13PreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Lookups run in field order. Example: if clock_minute is missing after five successful
    // lookups, id stays at R.id.clock_minute and the last three checks are skipped.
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
      ImageView clockHour = ViewBindings.findChildViewById(rootView, id);
      if (clockHour == null) {
        break missingId;
      }

      id = R.id.clock_hour_24;
      ImageView clockHour24 = ViewBindings.findChildViewById(rootView, id);
      if (clockHour24 == null) {
        break missingId;
      }

      id = R.id.clock_minute;
      ImageView clockMinute = ViewBindings.findChildViewById(rootView, id);
      if (clockMinute == null) {
        break missingId;
      }

      id = R.id.clock_scale_24;
      ImageView clockScale24 = ViewBindings.findChildViewById(rootView, id);
      if (clockScale24 == null) {
        break missingId;
      }

      id = R.id.clock_second;
      ImageView clockSecond = ViewBindings.findChildViewById(rootView, id);
      if (clockSecond == null) {
        break missingId;
      }

      id = R.id.iv_border;
      ImageView ivBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivBorder == null) {
        break missingId;
      }

      // Built only once every lookup has returned non-null, which is what the @NonNull annotations
      // on the fields rely on.
      return new ClockWidgetIos13PreviewBinding((FrameLayout) rootView, clockDialBackground,
          clockDialNum, clockDialScale, clockHour, clockHour24, clockMinute, clockScale24,
          clockSecond, ivBorder);
    }
    // The exception is a NullPointerException whose text carries the resource name, for example
    // one ending in id/clock_minute for the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
