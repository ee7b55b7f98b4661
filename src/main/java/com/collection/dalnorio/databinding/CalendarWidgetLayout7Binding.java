/*
 * Wraps the thirteen child views of calendar_widget_layout_7, plus the root as rlBg, in final
 * typed fields. inflate builds the hierarchy and delegates to bind. bind checks each child id in
 * the declared order and stops at the first that is absent, reporting its resource name in a
 * NullPointerException. Only a root of type RelativeLayout whose children are all present produces
 * an instance. The same root object ends up in both rootView and rlBg.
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

public final class CalendarWidgetLayout7Binding implements ViewBinding {
  /**
   * Returned by getRoot and identical to rlBg, since bind passes the root for both constructor
   * arguments.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView calendar7Iv;

  @NonNull
  public final ImageView currentIv;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBorder;

  @NonNull
  public final ImageView lastIv;

  @NonNull
  public final ImageView leftIv;

  @NonNull
  public final ImageView monthIv;

  /**
   * A TextClock rather than an ImageView. The month_tv lookup is assigned to this type, so a view
   * of another type under that id throws ClassCastException.
   */
  @NonNull
  public final TextClock monthTv;

  @NonNull
  public final ImageView nextIv;

  @NonNull
  public final ImageView rightIv;

  /**
   * Holds the root cast to RelativeLayout, not a child found by id.
   */
  @NonNull
  public final RelativeLayout rlBg;

  /**
   * A child found under rl_bottom that must be a RelativeLayout. Unlike rlBg, it is a separate
   * view from the root.
   */
  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final ImageView yearIv;

  @NonNull
  public final TextClock yearTv;

  /**
   * Takes fifteen arguments: the root plus fourteen view fields. rlBg repeats the root.
   */
  private CalendarWidgetLayout7Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView calendar7Iv, @NonNull ImageView currentIv, @NonNull ImageView ivBg,
      @NonNull ImageView ivBorder, @NonNull ImageView lastIv, @NonNull ImageView leftIv,
      @NonNull ImageView monthIv, @NonNull TextClock monthTv, @NonNull ImageView nextIv,
      @NonNull ImageView rightIv, @NonNull RelativeLayout rlBg, @NonNull RelativeLayout rlBottom,
      @NonNull ImageView yearIv, @NonNull TextClock yearTv) {
    this.rootView = rootView;
    this.calendar7Iv = calendar7Iv;
    this.currentIv = currentIv;
    this.ivBg = ivBg;
    this.ivBorder = ivBorder;
    this.lastIv = lastIv;
    this.leftIv = leftIv;
    this.monthIv = monthIv;
    this.monthTv = monthTv;
    this.nextIv = nextIv;
    this.rightIv = rightIv;
    this.rlBg = rlBg;
    this.rlBottom = rlBottom;
    this.yearIv = yearIv;
    this.yearTv = yearTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarWidgetLayout7Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarWidgetLayout7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the call returns the layout root, which bind requires. Any
    // attaching happens explicitly below.
    View root = inflater.inflate(R.layout.calendar_widget_layout_7, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarWidgetLayout7Binding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.calendar_7_iv;
      ImageView calendar7Iv = ViewBindings.findChildViewById(rootView, id);
      if (calendar7Iv == null) {
        break missingId;
      }

      id = R.id.current_iv;
      ImageView currentIv = ViewBindings.findChildViewById(rootView, id);
      if (currentIv == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_border;
      ImageView ivBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivBorder == null) {
        break missingId;
      }

      id = R.id.last_iv;
      ImageView lastIv = ViewBindings.findChildViewById(rootView, id);
      if (lastIv == null) {
        break missingId;
      }

      id = R.id.left_iv;
      ImageView leftIv = ViewBindings.findChildViewById(rootView, id);
      if (leftIv == null) {
        break missingId;
      }

      id = R.id.month_iv;
      ImageView monthIv = ViewBindings.findChildViewById(rootView, id);
      if (monthIv == null) {
        break missingId;
      }

      id = R.id.month_tv;
      TextClock monthTv = ViewBindings.findChildViewById(rootView, id);
      if (monthTv == null) {
        break missingId;
      }

      id = R.id.next_iv;
      ImageView nextIv = ViewBindings.findChildViewById(rootView, id);
      if (nextIv == null) {
        break missingId;
      }

      id = R.id.right_iv;
      ImageView rightIv = ViewBindings.findChildViewById(rootView, id);
      if (rightIv == null) {
        break missingId;
      }

      // Comes after ten successful lookups. A root that is not a RelativeLayout throws
      // ClassCastException here, before rl_bottom, year_iv and year_tv are examined.
      RelativeLayout rlBg = (RelativeLayout) rootView;

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.year_iv;
      ImageView yearIv = ViewBindings.findChildViewById(rootView, id);
      if (yearIv == null) {
        break missingId;
      }

      id = R.id.year_tv;
      TextClock yearTv = ViewBindings.findChildViewById(rootView, id);
      if (yearTv == null) {
        break missingId;
      }

      // The second cast of rootView cannot fail at this point, because the same cast already
      // succeeded for rlBg.
      return new CalendarWidgetLayout7Binding((RelativeLayout) rootView, calendar7Iv, currentIv,
          ivBg, ivBorder, lastIv, leftIv, monthIv, monthTv, nextIv, rightIv, rlBg, rlBottom, yearIv,
          yearTv);
    }
    // id is the first absent id in lookup order. For example, with month_tv and year_tv both
    // missing, the message names month_tv, because it is checked eighth and year_tv thirteenth.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
