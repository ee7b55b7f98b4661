/*
 * Gives typed access to the views of the xpanel_widget_layout layout. inflate turns the layout
 * into a view tree and hands its root to bind. bind finds twenty child views by id, in a fixed
 * sequence, and creates the binding only when none is missing; the first absent id ends the search
 * and is named in a thrown exception. The root has to be a RelativeLayout; it is returned by
 * getRoot and is also the rlBg field. Every reference is final and points at the views found
 * during that single bind call.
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

/**
 * The only way to obtain an instance is through bind, so no public field can ever hold null.
 */
public final class XpanelWidgetLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView batteryTv;

  @NonNull
  public final ImageView borderPhoto;

  @NonNull
  public final ImageView cellularPhotoSwitch;

  @NonNull
  public final TextView cellularSwitch;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final TextView memory;

  @NonNull
  public final ImageView memoryIv;

  @NonNull
  public final TextView numDayTv;

  @NonNull
  public final ImageView power;

  /**
   * rlBg is the same object as rootView. It is taken directly from the root, never searched for.
   */
  @NonNull
  public final RelativeLayout rlBg;

  /**
   * rlBg2 to rlBg6 are separate required children, each located by its own id below the root.
   */
  @NonNull
  public final RelativeLayout rlBg2;

  @NonNull
  public final RelativeLayout rlBg3;

  @NonNull
  public final RelativeLayout rlBg4;

  @NonNull
  public final RelativeLayout rlBg5;

  @NonNull
  public final RelativeLayout rlBg6;

  @NonNull
  public final ImageView systemBattery;

  @NonNull
  public final ImageView sysytemCalendar;

  @NonNull
  public final TextView weekTv;

  @NonNull
  public final ImageView wifiPhotoSwitch;

  @NonNull
  public final TextView wifiSwitch;

  /**
   * The constructor is private and only copies its arguments. Null checks on them happen earlier,
   * in bind, which is the sole caller.
   */
  private XpanelWidgetLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView batteryTv,
      @NonNull ImageView borderPhoto, @NonNull ImageView cellularPhotoSwitch,
      @NonNull TextView cellularSwitch, @NonNull TextView dateTv, @NonNull ImageView ivPhoto,
      @NonNull TextView memory, @NonNull ImageView memoryIv, @NonNull TextView numDayTv,
      @NonNull ImageView power, @NonNull RelativeLayout rlBg, @NonNull RelativeLayout rlBg2,
      @NonNull RelativeLayout rlBg3, @NonNull RelativeLayout rlBg4, @NonNull RelativeLayout rlBg5,
      @NonNull RelativeLayout rlBg6, @NonNull ImageView systemBattery,
      @NonNull ImageView sysytemCalendar, @NonNull TextView weekTv,
      @NonNull ImageView wifiPhotoSwitch, @NonNull TextView wifiSwitch) {
    this.rootView = rootView;
    this.batteryTv = batteryTv;
    this.borderPhoto = borderPhoto;
    this.cellularPhotoSwitch = cellularPhotoSwitch;
    this.cellularSwitch = cellularSwitch;
    this.dateTv = dateTv;
    this.ivPhoto = ivPhoto;
    this.memory = memory;
    this.memoryIv = memoryIv;
    this.numDayTv = numDayTv;
    this.power = power;
    this.rlBg = rlBg;
    this.rlBg2 = rlBg2;
    this.rlBg3 = rlBg3;
    this.rlBg4 = rlBg4;
    this.rlBg5 = rlBg5;
    this.rlBg6 = rlBg6;
    this.systemBattery = systemBattery;
    this.sysytemCalendar = sysytemCalendar;
    this.weekTv = weekTv;
    this.wifiPhotoSwitch = wifiPhotoSwitch;
    this.wifiSwitch = wifiSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpanelWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params from the layout are not resolved against any
    // container, and the returned tree is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpanelWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only for building layout params; attaching is handled separately
    // below, so the inflater is always told false.
    View root = inflater.inflate(R.layout.xpanel_widget_layout, parent, false);
    // Attaching requires a non-null parent, since addView is invoked on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflated root is validated exactly as an externally created view tree would be.
    return bind(root);
  }

  /**
   * Because checks run in sequence, the reported id depends on order. For example, if battery_tv
   * and wifi_switch were both absent, the exception would name battery_tv, which is checked first.
   */
  @NonNull
  public static XpanelWidgetLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.battery_tv;
      // The generic result is cast to the declared type when assigned. If a view carrying this id
      // has another class, a ClassCastException is raised instead of the missing-view exception.
      TextView batteryTv = ViewBindings.findChildViewById(rootView, id);
      if (batteryTv == null) {
        break missingId;
      }

      id = R.id.border_photo;
      ImageView borderPhoto = ViewBindings.findChildViewById(rootView, id);
      if (borderPhoto == null) {
        break missingId;
      }

      id = R.id.cellular_photo_switch;
      ImageView cellularPhotoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cellularPhotoSwitch == null) {
        break missingId;
      }

      id = R.id.cellular_switch;
      TextView cellularSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cellularSwitch == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.memory;
      TextView memory = ViewBindings.findChildViewById(rootView, id);
      if (memory == null) {
        break missingId;
      }

      id = R.id.memory_iv;
      ImageView memoryIv = ViewBindings.findChildViewById(rootView, id);
      if (memoryIv == null) {
        break missingId;
      }

      id = R.id.num_day_tv;
      TextView numDayTv = ViewBindings.findChildViewById(rootView, id);
      if (numDayTv == null) {
        break missingId;
      }

      id = R.id.power;
      ImageView power = ViewBindings.findChildViewById(rootView, id);
      if (power == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only its
      // descendants. A root of any other class throws ClassCastException at this point.
      RelativeLayout rlBg = (RelativeLayout) rootView;

      // The five containers are checked in order, from rl_bg2 up to rl_bg6, after the first ten
      // lookups.
      id = R.id.rl_bg2;
      RelativeLayout rlBg2 = ViewBindings.findChildViewById(rootView, id);
      if (rlBg2 == null) {
        break missingId;
      }

      id = R.id.rl_bg3;
      RelativeLayout rlBg3 = ViewBindings.findChildViewById(rootView, id);
      if (rlBg3 == null) {
        break missingId;
      }

      id = R.id.rl_bg4;
      RelativeLayout rlBg4 = ViewBindings.findChildViewById(rootView, id);
      if (rlBg4 == null) {
        break missingId;
      }

      id = R.id.rl_bg5;
      RelativeLayout rlBg5 = ViewBindings.findChildViewById(rootView, id);
      if (rlBg5 == null) {
        break missingId;
      }

      id = R.id.rl_bg6;
      RelativeLayout rlBg6 = ViewBindings.findChildViewById(rootView, id);
      if (rlBg6 == null) {
        break missingId;
      }

      id = R.id.system_battery;
      ImageView systemBattery = ViewBindings.findChildViewById(rootView, id);
      if (systemBattery == null) {
        break missingId;
      }

      // This lookup uses the id sysytem_calendar exactly as it appears in R; the field name
      // follows that id.
      id = R.id.sysytem_calendar;
      ImageView sysytemCalendar = ViewBindings.findChildViewById(rootView, id);
      if (sysytemCalendar == null) {
        break missingId;
      }

      id = R.id.week_tv;
      TextView weekTv = ViewBindings.findChildViewById(rootView, id);
      if (weekTv == null) {
        break missingId;
      }

      id = R.id.wifi_photo_switch;
      ImageView wifiPhotoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (wifiPhotoSwitch == null) {
        break missingId;
      }

      id = R.id.wifi_switch;
      TextView wifiSwitch = ViewBindings.findChildViewById(rootView, id);
      if (wifiSwitch == null) {
        break missingId;
      }

      // This return runs only once all twenty lookups have produced a view. rootView and rlBg are
      // filled from the same cast root.
      return new XpanelWidgetLayoutBinding((RelativeLayout) rootView, batteryTv, borderPhoto,
          cellularPhotoSwitch, cellularSwitch, dateTv, ivPhoto, memory, memoryIv, numDayTv, power,
          rlBg, rlBg2, rlBg3, rlBg4, rlBg5, rlBg6, systemBattery, sysytemCalendar, weekTv,
          wifiPhotoSwitch, wifiSwitch);
    }
    // id still holds the last id tried, so the message names only the first missing view, e.g.
    // "com.collection.dalnorio:id/wifi_switch".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown before any binding object is created, so callers either get a
    // complete binding or none.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
