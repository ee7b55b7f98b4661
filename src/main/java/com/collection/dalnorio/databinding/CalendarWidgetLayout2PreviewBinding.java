/*
 * Binds a view tree inflated from calendar_widget_layout_2_preview to final fields, with every
 * text part typed as TextView. The single-argument inflate delegates with no parent and no attach.
 * The three-argument one inflates, optionally attaches, then calls bind. bind resolves the
 * children by ID and either returns a fully populated instance or throws for the first ID that is
 * missing.
 */
package com.collection.dalnorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.collection.dalnorio.R;

public final class CalendarWidgetLayout2PreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dayOfMonthTv;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBorder;

  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final TextView weekDayTv;

  @NonNull
  public final TextView yearAndMonthTv;

  private CalendarWidgetLayout2PreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dayOfMonthTv, @NonNull ImageView ivBg, @NonNull ImageView ivBorder,
      @NonNull RelativeLayout rlBg, @NonNull TextView weekDayTv, @NonNull TextView yearAndMonthTv) {
    this.rootView = rootView;
    this.dayOfMonthTv = dayOfMonthTv;
    this.ivBg = ivBg;
    this.ivBorder = ivBorder;
    this.rlBg = rlBg;
    this.weekDayTv = weekDayTv;
    this.yearAndMonthTv = yearAndMonthTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarWidgetLayout2PreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root has no parent from which to build its layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarWidgetLayout2PreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false only shapes layout parameters. The optional
    // attach is done separately, so the view handed to bind is always the layout root.
    View root = inflater.inflate(R.layout.calendar_widget_layout_2_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarWidgetLayout2PreviewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.day_of_month_tv;
      TextView dayOfMonthTv = ViewBindings.findChildViewById(rootView, id);
      if (dayOfMonthTv == null) {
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

      // The root is cast rather than searched for, so id still holds R.id.iv_border here. A root
      // that is not a RelativeLayout throws ClassCastException, not the missing-view error.
      RelativeLayout rlBg = (RelativeLayout) rootView;

      id = R.id.week_day_tv;
      TextView weekDayTv = ViewBindings.findChildViewById(rootView, id);
      if (weekDayTv == null) {
        break missingId;
      }

      id = R.id.year_and_month_tv;
      TextView yearAndMonthTv = ViewBindings.findChildViewById(rootView, id);
      if (yearAndMonthTv == null) {
        break missingId;
      }

      return new CalendarWidgetLayout2PreviewBinding((RelativeLayout) rootView, dayOfMonthTv, ivBg,
          ivBorder, rlBg, weekDayTv, yearAndMonthTv);
    }
    // getResourceName turns the stored int ID back into its full package:id/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
