/*
 * Binds the widget_ios_digital_clock_layout_preview layout, a RelativeLayout root with two
 * RelativeLayouts and five TextViews as public fields. Both inflate overloads create the tree and
 * end in bind. bind resolves six children by id in field order and stops at the first one missing,
 * throwing with that id's resource name. The root fills both rootView and digitalParent, so the
 * binding exposes seven public views from six lookups.
 */
package com.collection.dalnorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.collection.dalnorio.R;

public final class WidgetIosDigitalClockLayoutPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout digitalBatteryContainer;

  @NonNull
  public final TextView digitalBatteryTv;

  @NonNull
  public final TextView digitalHour;

  @NonNull
  public final TextView digitalMinute;

  @NonNull
  public final TextView digitalMonth;

  /**
   * Not a child view: bind assigns the root itself here, so this is the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout digitalParent;

  @NonNull
  public final TextView digitalWeek;

  private WidgetIosDigitalClockLayoutPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout digitalBatteryContainer, @NonNull TextView digitalBatteryTv,
      @NonNull TextView digitalHour, @NonNull TextView digitalMinute,
      @NonNull TextView digitalMonth, @NonNull RelativeLayout digitalParent,
      @NonNull TextView digitalWeek) {
    this.rootView = rootView;
    this.digitalBatteryContainer = digitalBatteryContainer;
    this.digitalBatteryTv = digitalBatteryTv;
    this.digitalHour = digitalHour;
    this.digitalMinute = digitalMinute;
    this.digitalMonth = digitalMonth;
    this.digitalParent = digitalParent;
    this.digitalWeek = digitalWeek;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no ViewGroup to build layout params from, so the root's XML
   * layout attributes are not applied.
   */
  @NonNull
  public static WidgetIosDigitalClockLayoutPreviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetIosDigitalClockLayoutPreviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the view, but parent still shapes its layout params.
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.widget_ios_digital_clock_layout_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetIosDigitalClockLayoutPreviewBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id for the error.
    int id;
    missingId: {
      // Lookup order decides which id the error names. If both digital_hour and digital_week are
      // absent, bind breaks out at digital_hour and never reaches digital_week.
      id = R.id.digital_battery_container;
      // findChildViewById searches only the views under rootView and not rootView itself. The root
      // is covered by the cast further down.
      RelativeLayout digitalBatteryContainer = ViewBindings.findChildViewById(rootView, id);
      if (digitalBatteryContainer == null) {
        break missingId;
      }

      id = R.id.digital_battery_tv;
      TextView digitalBatteryTv = ViewBindings.findChildViewById(rootView, id);
      if (digitalBatteryTv == null) {
        break missingId;
      }

      id = R.id.digital_hour;
      TextView digitalHour = ViewBindings.findChildViewById(rootView, id);
      if (digitalHour == null) {
        break missingId;
      }

      id = R.id.digital_minute;
      TextView digitalMinute = ViewBindings.findChildViewById(rootView, id);
      if (digitalMinute == null) {
        break missingId;
      }

      id = R.id.digital_month;
      TextView digitalMonth = ViewBindings.findChildViewById(rootView, id);
      if (digitalMonth == null) {
        break missingId;
      }

      // This cast needs no id and cannot break out. A root that is not a RelativeLayout fails with
      // ClassCastException rather than the missing-id error.
      RelativeLayout digitalParent = (RelativeLayout) rootView;

      id = R.id.digital_week;
      TextView digitalWeek = ViewBindings.findChildViewById(rootView, id);
      if (digitalWeek == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views, so every argument meets the
      // constructor's @NonNull marks.
      return new WidgetIosDigitalClockLayoutPreviewBinding((RelativeLayout) rootView,
          digitalBatteryContainer, digitalBatteryTv, digitalHour, digitalMinute, digitalMonth,
          digitalParent, digitalWeek);
    }
    // getResourceName turns the id of the failed lookup into the package:type/name form used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
