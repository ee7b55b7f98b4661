/*
 * Inflates or wraps the clock_widget_ios_7_preview layout and exposes its eight ImageView children
 * as typed, final fields. Both inflate overloads end in bind. bind looks each view up by id in a
 * fixed order, then either builds the binding through the private constructor or throws, naming
 * the first id it could not find. Unlike the AnalogClock-based bindings in this package, the hour,
 * minute and second hands here are plain ImageViews.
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

public final class ClockWidgetIos7PreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView clockCenter;

  @NonNull
  public final ImageView clockDialBackground;

  @NonNull
  public final ImageView clockDialNum;

  @NonNull
  public final ImageView clockDialScale;

  @NonNull
  public final ImageView clockHour;

  @NonNull
  public final ImageView clockMinute;

  @NonNull
  public final ImageView clockSecond;

  @NonNull
  public final ImageView ivBorder;

  private ClockWidgetIos7PreviewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView clockCenter, @NonNull ImageView clockDialBackground,
      @NonNull ImageView clockDialNum, @NonNull ImageView clockDialScale,
      @NonNull ImageView clockHour, @NonNull ImageView clockMinute,
      @NonNull ImageView clockSecond, @NonNull ImageView ivBorder) {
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
  public static ClockWidgetIos7PreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClockWidgetIos7PreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // is never done by the inflater, because the third argument is fixed at false.
    View root = inflater.inflate(R.layout.clock_widget_ios_7_preview, parent, false);
    // With attachToParent true the parent must be non-null, otherwise addView throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClockWidgetIos7PreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break out of this labelled block skips the return and falls to the error path, with id
    // still holding the failed lookup. For example, if both clock_hour and iv_border are absent,
    // the message names clock_hour because it is searched first.
    missingId: {
      id = R.id.clock_center;
      // findChildViewById returns null when no child has this id. The assignment casts the generic
      // result, so a view of another class under this id throws ClassCastException rather than
      // reaching the error path.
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

      // The cast requires the layout root to be a FrameLayout; any other root passes every lookup
      // and then fails here with ClassCastException.
      return new ClockWidgetIos7PreviewBinding((FrameLayout) rootView, clockCenter,
          clockDialBackground, clockDialNum, clockDialScale, clockHour, clockMinute, clockSecond,
          ivBorder);
    }
    // getResourceName gives the package:type/name form, so the message reads
    // com.collection.dalnorio:id/clock_center rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
