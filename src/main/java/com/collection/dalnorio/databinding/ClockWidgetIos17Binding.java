/*
 * Gives typed access to the views of the clock_widget_ios_17 layout: a FrameLayout root with four
 * ImageView children and three AnalogClock hands. The inflate overloads produce the view tree and
 * hand it to bind. bind resolves seven child IDs in a fixed order and calls the private
 * constructor only when every one is found. The first absent ID ends the search in a
 * NullPointerException that carries its resource name, so a returned binding has no null field.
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

public final class ClockWidgetIos17Binding implements ViewBinding {
  /**
   * The FrameLayout given back by getRoot; bind supplies it by casting its argument.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Set once in the constructor, like every public field below, from a lookup in bind that
   * succeeded.
   */
  @NonNull
  public final ImageView clockDialBackground;

  @NonNull
  public final ImageView clockDialNum;

  @NonNull
  public final ImageView clockDialScale;

  /**
   * Hour, minute and second are typed AnalogClock; the preview binding reads the same IDs as
   * ImageView.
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
   * Private so that bind, which checks every lookup first, is the only way to build an instance.
   */
  private ClockWidgetIos17Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView clockDialBackground, @NonNull ImageView clockDialNum,
      @NonNull ImageView clockDialScale, @NonNull AnalogClock clockHour,
      @NonNull AnalogClock clockMinute, @NonNull AnalogClock clockSecond,
      @NonNull ImageView ivBorder) {
    this.rootView = rootView;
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

  /**
   * Inflates with no parent and no attaching; the caller must add getRoot to a hierarchy.
   */
  @NonNull
  public static ClockWidgetIos17Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClockWidgetIos17Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so parent supplies only layout params and
    // attachment is left to the addView below.
    View root = inflater.inflate(R.layout.clock_widget_ios_17, parent, false);
    // parent must not be null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a failed lookup leaves the root already inside parent.
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout holding all seven IDs; otherwise bind throws instead of
   * returning.
   */
  @NonNull
  public static ClockWidgetIos17Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // id is reassigned before every lookup, so the shared error path below always knows which
    // child was being searched.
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

      // findChildViewById is generic, so a view of another class under clock_hour fails with
      // ClassCastException at this line, not with the missing-view error.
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

      // Only reached once all seven children were found; the cast still needs rootView to be a
      // FrameLayout.
      return new ClockWidgetIos17Binding((FrameLayout) rootView, clockDialBackground, clockDialNum,
          clockDialScale, clockHour, clockMinute, clockSecond, ivBorder);
    }
    // If clock_dial_num and clock_second are both absent, id holds R.id.clock_dial_num, because
    // that lookup comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
