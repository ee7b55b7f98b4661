/*
 * Gives typed access to the views of the clock_widget_ios_16 layout: a FrameLayout root holding
 * image views and three AnalogClock views. Either inflate overload builds the tree and passes it
 * to bind. bind resolves six child IDs in a fixed order and constructs the binding only after all
 * are found. If any is absent, bind throws a NullPointerException naming that resource, so the
 * public fields are never null once an instance exists.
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

public final class ClockWidgetIos16Binding implements ViewBinding {
  /**
   * The FrameLayout that getRoot hands back; it is the view passed to bind, after a cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView clockCenter;

  @NonNull
  public final ImageView clockDialBackground;

  /**
   * The hour, minute and second fields are typed AnalogClock, so callers get that widget directly;
   * the preview binding reads the same IDs as ImageView.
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
   * Only bind calls this, after every lookup has succeeded.
   */
  private ClockWidgetIos16Binding(@NonNull FrameLayout rootView, @NonNull ImageView clockCenter,
      @NonNull ImageView clockDialBackground, @NonNull AnalogClock clockHour,
      @NonNull AnalogClock clockMinute, @NonNull AnalogClock clockSecond,
      @NonNull ImageView ivBorder) {
    this.rootView = rootView;
    this.clockCenter = clockCenter;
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
  public static ClockWidgetIos16Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, leaving the caller to add getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClockWidgetIos16Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachToRoot is false so attachment happens solely
    // through the addView below.
    View root = inflater.inflate(R.layout.clock_widget_ios_16, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view must be a FrameLayout containing all six IDs, or bind throws instead of returning.
   */
  @NonNull
  public static ClockWidgetIos16Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // id is assigned before each lookup, so when control breaks out it names the child that was
    // not found.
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

      // findChildViewById is generic, so a view found under this ID but of another class fails
      // with ClassCastException here rather than with the missing-view error.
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

      // Only reached when all six children were found; the cast of rootView can still throw if the
      // root is not a FrameLayout.
      return new ClockWidgetIos16Binding((FrameLayout) rootView, clockCenter, clockDialBackground,
          clockHour, clockMinute, clockSecond, ivBorder);
    }
    // If clock_second is the first absent view, id equals R.id.clock_second and the message ends
    // with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
