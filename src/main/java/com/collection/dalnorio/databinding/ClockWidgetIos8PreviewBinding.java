/*
 * Binds the clock_widget_ios_8_preview layout, holding seven ImageViews: circle, dial background,
 * dial numbers, three hands and border. Its structure matches the iOS 8 black and white bindings.
 * The difference is that the hand ids are typed as ImageView, so each hand is a static image.
 * inflate always delegates to bind, which checks every id in a fixed order before calling the
 * constructor.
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

public final class ClockWidgetIos8PreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView clockCircle;

  @NonNull
  public final ImageView clockDialBackground;

  @NonNull
  public final ImageView clockDialNum;

  /**
   * Here the hour hand is an ImageView. A layout that used AnalogClock for this id would still
   * satisfy the cast, since AnalogClock is a View but not an ImageView, so binding would fail.
   */
  @NonNull
  public final ImageView clockHour;

  @NonNull
  public final ImageView clockMinute;

  @NonNull
  public final ImageView clockSecond;

  @NonNull
  public final ImageView ivBorder;

  private ClockWidgetIos8PreviewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView clockCircle, @NonNull ImageView clockDialBackground,
      @NonNull ImageView clockDialNum, @NonNull ImageView clockHour, @NonNull ImageView clockMinute,
      @NonNull ImageView clockSecond, @NonNull ImageView ivBorder) {
    this.rootView = rootView;
    this.clockCircle = clockCircle;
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
  public static ClockWidgetIos8PreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root has no container-specific layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClockWidgetIos8PreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always left to the addView call below, because false is passed to the inflater
    // regardless of attachToParent.
    View root = inflater.inflate(R.layout.clock_widget_ios_8_preview, parent, false);
    // A null parent with attachToParent true throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClockWidgetIos8PreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Any lookup that returns null breaks here, leaving id set to that lookup's value, so the
    // first missing view in declaration order is the one reported.
    missingId: {
      id = R.id.clock_circle;
      // findChildViewById searches the root's descendants and returns null on a miss. The cast to
      // the declared type happens on assignment.
      ImageView clockCircle = ViewBindings.findChildViewById(rootView, id);
      if (clockCircle == null) {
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

      // The root is cast to FrameLayout; a layout whose root has another class fails here with
      // ClassCastException.
      return new ClockWidgetIos8PreviewBinding((FrameLayout) rootView, clockCircle,
          clockDialBackground, clockDialNum, clockHour, clockMinute, clockSecond, ivBorder);
    }
    // For example, a missing clock_second would be reported as
    // com.collection.dalnorio:id/clock_second.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
