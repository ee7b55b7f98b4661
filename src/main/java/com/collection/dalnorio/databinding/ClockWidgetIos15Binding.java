/*
 * Binds the clock_widget_ios_15 layout, which has no hand views. Its only time-aware views are
 * three TextClocks, drawn with ImageViews for a circular scale, the dial background, the dial
 * scale and the border. bind resolves the seven ids in alphabetical order. It either returns a
 * binding holding all of them under the FrameLayout root or throws a NullPointerException naming
 * the first absent one. Both inflate overloads end in bind.
 */
package com.collection.dalnorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.collection.dalnorio.R;

public final class ClockWidgetIos15Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Checked first by bind, since clock_circle_scale sorts ahead of the other ids.
   */
  @NonNull
  public final ImageView clockCircleScale;

  @NonNull
  public final ImageView clockDialBackground;

  @NonNull
  public final ImageView clockDialScale;

  @NonNull
  public final TextClock hourTv;

  @NonNull
  public final ImageView ivBorder;

  @NonNull
  public final TextClock minuteTv;

  @NonNull
  public final TextClock monthAndMonthDayTv;

  /**
   * Takes seven children plus the root. Callers cannot reach it directly, so no binding exists
   * with a missing view.
   */
  private ClockWidgetIos15Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView clockCircleScale, @NonNull ImageView clockDialBackground,
      @NonNull ImageView clockDialScale, @NonNull TextClock hourTv, @NonNull ImageView ivBorder,
      @NonNull TextClock minuteTv, @NonNull TextClock monthAndMonthDayTv) {
    this.rootView = rootView;
    this.clockCircleScale = clockCircleScale;
    this.clockDialBackground = clockDialBackground;
    this.clockDialScale = clockDialScale;
    this.hourTv = hourTv;
    this.ivBorder = ivBorder;
    this.minuteTv = minuteTv;
    this.monthAndMonthDayTv = monthAndMonthDayTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClockWidgetIos15Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClockWidgetIos15Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, then adds only when asked, so a null parent
    // is accepted unless attachToParent is true.
    View root = inflater.inflate(R.layout.clock_widget_ios_15, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClockWidgetIos15Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Example: if month_and_month_day_tv is the only missing id, all six earlier lookups succeed
    // and the final check breaks, so the message names month_and_month_day_tv.
    missingId: {
      id = R.id.clock_circle_scale;
      ImageView clockCircleScale = ViewBindings.findChildViewById(rootView, id);
      if (clockCircleScale == null) {
        break missingId;
      }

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

      id = R.id.hour_tv;
      TextClock hourTv = ViewBindings.findChildViewById(rootView, id);
      if (hourTv == null) {
        break missingId;
      }

      id = R.id.iv_border;
      ImageView ivBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivBorder == null) {
        break missingId;
      }

      id = R.id.minute_tv;
      TextClock minuteTv = ViewBindings.findChildViewById(rootView, id);
      if (minuteTv == null) {
        break missingId;
      }

      id = R.id.month_and_month_day_tv;
      TextClock monthAndMonthDayTv = ViewBindings.findChildViewById(rootView, id);
      if (monthAndMonthDayTv == null) {
        break missingId;
      }

      // The root is cast only here, after all seven children were found; a root of another class
      // throws ClassCastException.
      return new ClockWidgetIos15Binding((FrameLayout) rootView, clockCircleScale,
          clockDialBackground, clockDialScale, hourTv, ivBorder, minuteTv, monthAndMonthDayTv);
    }
    // id still holds the failed lookup's value because each assignment comes before its null
    // check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
