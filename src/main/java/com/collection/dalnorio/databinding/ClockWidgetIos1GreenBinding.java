/*
 * Gives typed access to the views of the clock_widget_ios_1_green layout: a FrameLayout root with
 * three ImageView children and three AnalogClock hands. It uses the same IDs in the same order as
 * ClockWidgetIos1BlueBinding but inflates the green layout. Both inflate overloads build the tree
 * and delegate to bind. bind finds each of six IDs and constructs the binding only when every
 * lookup succeeds; otherwise it throws a NullPointerException naming the first absent ID.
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

public final class ClockWidgetIos1GreenBinding implements ViewBinding {
  /**
   * Root view kept for getRoot; set from the view bind received, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field below is assigned once in the constructor from a lookup that succeeded, so
   * none is null.
   */
  @NonNull
  public final ImageView clockDialBackground;

  /**
   * clock_dial_num and clock_dial_number are distinct IDs, each looked up on its own, so the
   * layout needs both.
   */
  @NonNull
  public final ImageView clockDialNum;

  @NonNull
  public final ImageView clockDialNumber;

  /**
   * The hands are AnalogClock views, so the widget's own behaviour is reachable through these
   * fields.
   */
  @NonNull
  public final AnalogClock clockHour;

  @NonNull
  public final AnalogClock clockMinute;

  @NonNull
  public final AnalogClock clockSecond;

  /**
   * Private; bind is its only caller and passes only views it found.
   */
  private ClockWidgetIos1GreenBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView clockDialBackground, @NonNull ImageView clockDialNum,
      @NonNull ImageView clockDialNumber, @NonNull AnalogClock clockHour,
      @NonNull AnalogClock clockMinute, @NonNull AnalogClock clockSecond) {
    this.rootView = rootView;
    this.clockDialBackground = clockDialBackground;
    this.clockDialNum = clockDialNum;
    this.clockDialNumber = clockDialNumber;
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
  public static ClockWidgetIos1GreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root comes back detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClockWidgetIos1GreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lets the inflater build layout params; attachToRoot stays false so the only
    // attachment is the addView below.
    View root = inflater.inflate(R.layout.clock_widget_ios_1_green, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws if rootView is not a FrameLayout or lacks any of the six IDs; a returned binding always
   * has every field set.
   */
  @NonNull
  public static ClockWidgetIos1GreenBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // id is reassigned before each lookup, so on a break it names the child that was not found.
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

      id = R.id.clock_dial_number;
      ImageView clockDialNumber = ViewBindings.findChildViewById(rootView, id);
      if (clockDialNumber == null) {
        break missingId;
      }

      // A view of another class under clock_hour fails with ClassCastException at this assignment,
      // because the lookup is generic.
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

      // Reached only after all six lookups returned views.
      return new ClockWidgetIos1GreenBinding((FrameLayout) rootView, clockDialBackground,
          clockDialNum, clockDialNumber, clockHour, clockMinute, clockSecond);
    }
    // If clock_minute is the first absent ID, id equals R.id.clock_minute and getResourceName
    // turns it into the full package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
