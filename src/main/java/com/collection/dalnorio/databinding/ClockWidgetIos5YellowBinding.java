/*
 * Binds the clock_widget_ios_5_yellow layout. It uses the same view set as the purple variant:
 * four ImageView children and three AnalogClock hands under a FrameLayout root. inflate builds the
 * tree and forwards it to bind. bind resolves each id in turn and either constructs the binding
 * from all seven views or throws a NullPointerException naming the first one it could not find.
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

public final class ClockWidgetIos5YellowBinding implements ViewBinding {
  /**
   * Set only by the private constructor from bind's cast argument. A non-FrameLayout root makes
   * bind throw a ClassCastException rather than the missing-view exception.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView clockCenter;

  @NonNull
  public final ImageView clockDialBackground;

  @NonNull
  public final ImageView clockDialNum;

  @NonNull
  public final AnalogClock clockHour;

  @NonNull
  public final AnalogClock clockMinute;

  @NonNull
  public final AnalogClock clockSecond;

  @NonNull
  public final ImageView ivBorder;

  private ClockWidgetIos5YellowBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView clockCenter, @NonNull ImageView clockDialBackground,
      @NonNull ImageView clockDialNum, @NonNull AnalogClock clockHour,
      @NonNull AnalogClock clockMinute, @NonNull AnalogClock clockSecond,
      @NonNull ImageView ivBorder) {
    this.rootView = rootView;
    this.clockCenter = clockCenter;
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
  public static ClockWidgetIos5YellowBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): the result is detached and its root carries no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClockWidgetIos5YellowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here while still supplying parent lets parent generate layout params without
    // adding the view. addView then performs the attachment only when asked.
    View root = inflater.inflate(R.layout.clock_widget_ios_5_yellow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClockWidgetIos5YellowBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a break leaves this block it identifies exactly
    // the view that returned null.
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

      id = R.id.clock_hour;
      // findChildViewById searches among rootView's descendants and returns null if none has the
      // id. A view that does exist but is not an AnalogClock instead fails with a
      // ClassCastException at this assignment.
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

      return new ClockWidgetIos5YellowBinding((FrameLayout) rootView, clockCenter,
          clockDialBackground, clockDialNum, clockHour, clockMinute, clockSecond, ivBorder);
    }
    // Example: with both clock_minute and clock_second missing, the check on clock_minute breaks
    // first. The message therefore names only clock_minute.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
