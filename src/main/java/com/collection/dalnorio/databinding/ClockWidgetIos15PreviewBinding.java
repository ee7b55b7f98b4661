/*
 * Holds typed references to the views of the clock_widget_ios_15_preview layout, whose root is a
 * FrameLayout, so callers reach them without repeated lookups. Both inflate overloads build the
 * view tree from that layout and pass it to bind. bind finds each of eight required children by ID
 * and only then calls the private constructor with them. A layout lacking any of those IDs ends in
 * a NullPointerException naming the first absent resource, so an existing instance never holds a
 * null field.
 */
package com.collection.dalnorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.collection.dalnorio.R;

public final class ClockWidgetIos15PreviewBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind fills it by casting the given view to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field below is set once in the constructor from a lookup in bind that succeeded,
   * so it stays non-null for the life of the binding.
   */
  @NonNull
  public final ImageView clockCircleScale;

  @NonNull
  public final ImageView clockCircleScaleBlue;

  @NonNull
  public final ImageView clockDialBackground;

  @NonNull
  public final ImageView clockDialScale;

  @NonNull
  public final TextView hourTv;

  @NonNull
  public final ImageView ivBorder;

  @NonNull
  public final TextView minuteTv;

  @NonNull
  public final TextView monthAndMonthDayTv;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found under rootView.
   */
  private ClockWidgetIos15PreviewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView clockCircleScale, @NonNull ImageView clockCircleScaleBlue,
      @NonNull ImageView clockDialBackground, @NonNull ImageView clockDialScale,
      @NonNull TextView hourTv, @NonNull ImageView ivBorder, @NonNull TextView minuteTv,
      @NonNull TextView monthAndMonthDayTv) {
    this.rootView = rootView;
    this.clockCircleScale = clockCircleScale;
    this.clockCircleScaleBlue = clockCircleScaleBlue;
    this.clockDialBackground = clockDialBackground;
    this.clockDialScale = clockDialScale;
    this.hourTv = hourTv;
    this.ivBorder = ivBorder;
    this.minuteTv = minuteTv;
    this.monthAndMonthDayTv = monthAndMonthDayTv;
  }

  /**
   * Returns the same FrameLayout reference given to bind; callers attach it to a hierarchy or read
   * views through it.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout_ attributes get no parent to
   * resolve against; the caller must place the view itself.
   */
  @NonNull
  public static ClockWidgetIos15PreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClockWidgetIos15PreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while attachToRoot stays
    // false so the only attachment is the explicit addView below.
    View root = inflater.inflate(R.layout.clock_widget_ios_15_preview, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Accepts a view inflated elsewhere; it must be a FrameLayout, or the cast at the return fails
   * with ClassCastException even after all lookups succeed.
   */
  @NonNull
  public static ClockWidgetIos15PreviewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // The labeled block sends every failed lookup to one shared error path, with id still holding
    // the ID just searched.
    missingId: {
      // The lookups run in this fixed order, so when several views are absent the error names the
      // earliest; if both hour_tv and minute_tv are missing, id stops at R.id.hour_tv.
      id = R.id.clock_circle_scale;
      ImageView clockCircleScale = ViewBindings.findChildViewById(rootView, id);
      if (clockCircleScale == null) {
        break missingId;
      }

      id = R.id.clock_circle_scale_blue;
      ImageView clockCircleScaleBlue = ViewBindings.findChildViewById(rootView, id);
      if (clockCircleScaleBlue == null) {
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
      TextView hourTv = ViewBindings.findChildViewById(rootView, id);
      if (hourTv == null) {
        break missingId;
      }

      id = R.id.iv_border;
      ImageView ivBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivBorder == null) {
        break missingId;
      }

      id = R.id.minute_tv;
      TextView minuteTv = ViewBindings.findChildViewById(rootView, id);
      if (minuteTv == null) {
        break missingId;
      }

      id = R.id.month_and_month_day_tv;
      TextView monthAndMonthDayTv = ViewBindings.findChildViewById(rootView, id);
      if (monthAndMonthDayTv == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views.
      return new ClockWidgetIos15PreviewBinding((FrameLayout) rootView, clockCircleScale,
          clockCircleScaleBlue, clockDialBackground, clockDialScale, hourTv, ivBorder, minuteTv,
          monthAndMonthDayTv);
    }
    // Turns the numeric ID into its full resource name, in the package:id/entry form, so the
    // message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
