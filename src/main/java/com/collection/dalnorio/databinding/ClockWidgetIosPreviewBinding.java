/*
 * Binds the clock_widget_ios_preview layout, a FrameLayout holding five ImageViews: the dial
 * background, clockDialNum, and the hour, minute and second hands. Callers get an instance only
 * through bind. They can reach it directly with an inflated root, or through the inflate
 * overloads, which create the tree first. bind checks each child in turn and fails on the first
 * one that is missing.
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

public final class ClockWidgetIosPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView clockDialBackground;

  @NonNull
  public final ImageView clockDialNum;

  @NonNull
  public final ImageView clockHour;

  @NonNull
  public final ImageView clockMinute;

  @NonNull
  public final ImageView clockSecond;

  private ClockWidgetIosPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView clockDialBackground, @NonNull ImageView clockDialNum,
      @NonNull ImageView clockHour, @NonNull ImageView clockMinute,
      @NonNull ImageView clockSecond) {
    this.rootView = rootView;
    this.clockDialBackground = clockDialBackground;
    this.clockDialNum = clockDialNum;
    this.clockHour = clockHour;
    this.clockMinute = clockMinute;
    this.clockSecond = clockSecond;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClockWidgetIosPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClockWidgetIosPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.clock_widget_ios_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClockWidgetIosPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so when a child is null the break leaves id naming exactly that
    // child. For example, a layout lacking clock_dial_num fails at the second lookup, and the
    // hands are never searched.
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

      id = R.id.clock_hour;
      ImageView clockHour = ViewBindings.findChildViewById(rootView, id);
      if (clockHour == null) {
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

      // Reached only after all five lookups return non-null views; the cast requires the layout
      // root to be a FrameLayout.
      return new ClockWidgetIosPreviewBinding((FrameLayout) rootView, clockDialBackground,
          clockDialNum, clockHour, clockMinute, clockSecond);
    }
    // getResourceName converts the numeric ID to its package:type/name string, so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
