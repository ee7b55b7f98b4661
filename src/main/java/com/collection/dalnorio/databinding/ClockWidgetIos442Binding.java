/*
 * Gives typed access to a clock layout whose root is a RelativeLayout. bind looks up three
 * ImageView and four TextClock children by id, in field order, and hands them to the private
 * constructor. Both inflate overloads build the tree from the layout resource first and then call
 * bind. Any missing child ends in an exception that names the first missing id, so no partial
 * binding is returned.
 */
package com.collection.dalnorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.collection.dalnorio.R;

/**
 * A view binding for the layout/clock_widget_ios_4_42.xml file.
 */
public final class ClockWidgetIos442Binding implements ViewBinding {
  /**
   * Root view, returned by getRoot. bind casts it to RelativeLayout, so the layout's outer element
   * must be of that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView clockBgUp;

  @NonNull
  public final ImageView clockDialBackground;

  @NonNull
  public final TextClock hourTv;

  @NonNull
  public final ImageView ivBorder;

  @NonNull
  public final TextClock minuteTv;

  @NonNull
  public final TextClock monthAndMonthDayTv;

  @NonNull
  public final TextClock weekDayTv;

  /**
   * Called only from bind, once all seven lookups have succeeded, so the fields keep their NonNull
   * contract.
   */
  private ClockWidgetIos442Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView clockBgUp, @NonNull ImageView clockDialBackground,
      @NonNull TextClock hourTv, @NonNull ImageView ivBorder, @NonNull TextClock minuteTv,
      @NonNull TextClock monthAndMonthDayTv, @NonNull TextClock weekDayTv) {
    this.rootView = rootView;
    this.clockBgUp = clockBgUp;
    this.clockDialBackground = clockDialBackground;
    this.hourTv = hourTv;
    this.ivBorder = ivBorder;
    this.minuteTv = minuteTv;
    this.monthAndMonthDayTv = monthAndMonthDayTv;
    this.weekDayTv = weekDayTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClockWidgetIos442Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent ignores the root's XML layout params, and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClockWidgetIos442Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the parent only shapes the layout params. The addView below attaches the
    // root once, and it throws on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.clock_widget_ios_4_42, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClockWidgetIos442Binding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup, control leaves this block with id still naming the missing view.
    // For example, a layout missing clock_bg_up fails on the first check, and no further lookups
    // run.
    missingId: {
      id = R.id.clock_bg_up;
      ImageView clockBgUp = ViewBindings.findChildViewById(rootView, id);
      if (clockBgUp == null) {
        break missingId;
      }

      id = R.id.clock_dial_background;
      ImageView clockDialBackground = ViewBindings.findChildViewById(rootView, id);
      if (clockDialBackground == null) {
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

      id = R.id.week_day_tv;
      TextClock weekDayTv = ViewBindings.findChildViewById(rootView, id);
      if (weekDayTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ClockWidgetIos442Binding((RelativeLayout) rootView, clockBgUp,
          clockDialBackground, hourTv, ivBorder, minuteTv, monthAndMonthDayTv, weekDayTv);
    }
    // Converts the missing id into its resource name, so the message reads as a view name, not a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
