/*
 * Binds a clock layout that has a RelativeLayout root to typed fields. inflate builds the tree
 * from the layout resource and passes it to bind. bind looks up three ImageView and four TextClock
 * children by id, one after another, and breaks out at the first missing one. The private
 * constructor runs only after all seven are found, so every public field of a returned binding
 * refers to a view.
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
 * A view binding for the layout/clock_widget_ios_4.xml file.
 */
public final class ClockWidgetIos4Binding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot. bind casts it to RelativeLayout, so the
   * layout's outer element must be one.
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
   * Reached only from bind, after every lookup has returned non-null.
   */
  private ClockWidgetIos4Binding(@NonNull RelativeLayout rootView, @NonNull ImageView clockBgUp,
      @NonNull ImageView clockDialBackground, @NonNull TextClock hourTv,
      @NonNull ImageView ivBorder, @NonNull TextClock minuteTv,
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
  public static ClockWidgetIos4Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout params are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClockWidgetIos4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attach false, so it only supplies layout params. The addView below
    // adds the root once, and it throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.clock_widget_ios_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClockWidgetIos4Binding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks here with id left at the view that was not found. Since checks go in
    // field order, a layout missing both hour_tv and week_day_tv reports hour_tv.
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

      // The cast throws ClassCastException when the root is not a RelativeLayout, even if all
      // children were found.
      return new ClockWidgetIos4Binding((RelativeLayout) rootView, clockBgUp, clockDialBackground,
          hourTv, ivBorder, minuteTv, monthAndMonthDayTv, weekDayTv);
    }
    // Turns the numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
