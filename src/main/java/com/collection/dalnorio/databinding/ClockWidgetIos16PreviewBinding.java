/*
 * Gives typed access to the views of the clock_widget_ios_16_preview layout, whose root is a
 * FrameLayout. Every child is an ImageView, including clock_hour, clock_minute and clock_second,
 * which ClockWidgetIos16Binding reads as AnalogClock. Both inflate overloads build the tree and
 * delegate to bind. bind looks up six IDs in order, constructs the binding only when every one is
 * found, and otherwise throws a NullPointerException naming the first absent ID.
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

public final class ClockWidgetIos16PreviewBinding implements ViewBinding {
  /**
   * Root view kept for getRoot; set from the view bind was given, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView clockCenter;

  @NonNull
  public final ImageView clockDialBackground;

  /**
   * The hand views are plain ImageView here, so callers can set images on them but get no
   * AnalogClock behaviour.
   */
  @NonNull
  public final ImageView clockHour;

  @NonNull
  public final ImageView clockMinute;

  @NonNull
  public final ImageView clockSecond;

  @NonNull
  public final ImageView ivBorder;

  /**
   * Private; bind is the only caller and passes only views it found.
   */
  private ClockWidgetIos16PreviewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView clockCenter, @NonNull ImageView clockDialBackground,
      @NonNull ImageView clockHour, @NonNull ImageView clockMinute,
      @NonNull ImageView clockSecond, @NonNull ImageView ivBorder) {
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
  public static ClockWidgetIos16PreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root is returned detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClockWidgetIos16PreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lets the inflater build layout params for the root; the explicit addView below is the
    // only attachment.
    View root = inflater.inflate(R.layout.clock_widget_ios_16_preview, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws if rootView lacks any of the six IDs or is not a FrameLayout, so a returned binding
   * always has every field filled.
   */
  @NonNull
  public static ClockWidgetIos16PreviewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // Each failed lookup breaks here with id still holding the ID just searched, which feeds the
    // error message.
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

      // If the layout puts an AnalogClock under clock_hour, this assignment fails with
      // ClassCastException, because AnalogClock is not an ImageView.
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

      id = R.id.iv_border;
      ImageView ivBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivBorder == null) {
        break missingId;
      }

      // Only reached after all six lookups returned views; the FrameLayout cast can still fail for
      // another root type.
      return new ClockWidgetIos16PreviewBinding((FrameLayout) rootView, clockCenter,
          clockDialBackground, clockHour, clockMinute, clockSecond, ivBorder);
    }
    // getResourceName gives the package:id/entry form, so a missing iv_border is reported under
    // its full name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
