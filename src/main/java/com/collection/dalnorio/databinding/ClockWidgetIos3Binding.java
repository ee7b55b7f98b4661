/*
 * Binds a clock layout with a RelativeLayout root to typed fields. inflate turns the layout
 * resource into a view tree and passes it to bind. bind finds three ImageView and four TextClock
 * children by id, stopping at the first one that is missing. Only when all seven are present does
 * the private constructor run, so no field of a returned binding is null.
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
 * A view binding for the layout/clock_widget_ios_3.xml file.
 */
public final class ClockWidgetIos3Binding implements ViewBinding {
  /**
   * Root of the tree, exposed through getRoot. bind casts it to RelativeLayout, so the layout's
   * outer element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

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
  public final ImageView weekDayIv;

  @NonNull
  public final TextClock weekDayTv;

  /**
   * Private: instances come only from bind, after all seven lookups succeed.
   */
  private ClockWidgetIos3Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView clockDialBackground, @NonNull TextClock hourTv,
      @NonNull ImageView ivBorder, @NonNull TextClock minuteTv,
      @NonNull TextClock monthAndMonthDayTv, @NonNull ImageView weekDayIv,
      @NonNull TextClock weekDayTv) {
    this.rootView = rootView;
    this.clockDialBackground = clockDialBackground;
    this.hourTv = hourTv;
    this.ivBorder = ivBorder;
    this.minuteTv = minuteTv;
    this.monthAndMonthDayTv = monthAndMonthDayTv;
    this.weekDayIv = weekDayIv;
    this.weekDayTv = weekDayTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClockWidgetIos3Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are dropped, and the view is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClockWidgetIos3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, because attach is false. The addView below attaches
    // the root exactly once, and a null parent throws there when attachToParent is true.
    View root = inflater.inflate(R.layout.clock_widget_ios_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClockWidgetIos3Binding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks here with id still holding that view's id. Lookups run in field order,
    // so if both minute_tv and week_day_iv were absent, only minute_tv would be named.
    missingId: {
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

      id = R.id.week_day_iv;
      ImageView weekDayIv = ViewBindings.findChildViewById(rootView, id);
      if (weekDayIv == null) {
        break missingId;
      }

      id = R.id.week_day_tv;
      TextClock weekDayTv = ViewBindings.findChildViewById(rootView, id);
      if (weekDayTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even when every
      // child was found.
      return new ClockWidgetIos3Binding((RelativeLayout) rootView, clockDialBackground, hourTv,
          ivBorder, minuteTv, monthAndMonthDayTv, weekDayIv, weekDayTv);
    }
    // Looks up the resource name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
