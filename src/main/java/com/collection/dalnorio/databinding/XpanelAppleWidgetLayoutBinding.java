/*
 * Binds the views of the xpanel_apple_widget_layout layout to typed fields so callers need no
 * findViewById calls of their own. Both inflate overloads end in bind, and bind is the only place
 * an instance is built. bind looks up each required view under the root in a fixed order and stops
 * at the first one it cannot find, then throws a NullPointerException naming it. Because of that,
 * an instance either has every field set or is never created.
 */
package com.collection.dalnorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.collection.dalnorio.R;

public final class XpanelAppleWidgetLayoutBinding implements ViewBinding {
  /**
   * Holds the layout root. bind stores the same object here and in rlBg, so getRoot() and rlBg
   * always refer to one RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView airplaneSwitch;

  @NonNull
  public final ImageView appleBright;

  @NonNull
  public final ImageView applePowerIv;

  @NonNull
  public final ImageView appleSound;

  @NonNull
  public final TextView batteryTv;

  @NonNull
  public final ImageView bluetoothSwitch;

  @NonNull
  public final ImageView borderPhoto;

  @NonNull
  public final ImageView cellularSwitch;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final RelativeLayout rlBg;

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
  public final RelativeLayout rlBg7;

  /**
   * The time_tv view must be a TextClock in the layout; findChildViewById is generic, so a view of
   * another type fails with a ClassCastException at the assignment in bind.
   */
  @NonNull
  public final TextClock timeTv;

  @NonNull
  public final ImageView wifiSwitch;

  /**
   * Private, so only bind calls it, and bind does so only after every lookup has returned a view.
   */
  private XpanelAppleWidgetLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView airplaneSwitch, @NonNull ImageView appleBright,
      @NonNull ImageView applePowerIv, @NonNull ImageView appleSound, @NonNull TextView batteryTv,
      @NonNull ImageView bluetoothSwitch, @NonNull ImageView borderPhoto,
      @NonNull ImageView cellularSwitch, @NonNull TextView dateTv, @NonNull ImageView ivPhoto,
      @NonNull RelativeLayout rlBg, @NonNull RelativeLayout rlBg2, @NonNull RelativeLayout rlBg3,
      @NonNull RelativeLayout rlBg4, @NonNull RelativeLayout rlBg5, @NonNull RelativeLayout rlBg6,
      @NonNull RelativeLayout rlBg7, @NonNull TextClock timeTv, @NonNull ImageView wifiSwitch) {
    this.rootView = rootView;
    this.airplaneSwitch = airplaneSwitch;
    this.appleBright = appleBright;
    this.applePowerIv = applePowerIv;
    this.appleSound = appleSound;
    this.batteryTv = batteryTv;
    this.bluetoothSwitch = bluetoothSwitch;
    this.borderPhoto = borderPhoto;
    this.cellularSwitch = cellularSwitch;
    this.dateTv = dateTv;
    this.ivPhoto = ivPhoto;
    this.rlBg = rlBg;
    this.rlBg2 = rlBg2;
    this.rlBg3 = rlBg3;
    this.rlBg4 = rlBg4;
    this.rlBg5 = rlBg5;
    this.rlBg6 = rlBg6;
    this.rlBg7 = rlBg7;
    this.timeTv = timeTv;
    this.wifiSwitch = wifiSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpanelAppleWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build LayoutParams from, so the root's
    // layout_ attributes are dropped until the view is added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpanelAppleWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true. The parent is used only to build the root's
    // LayoutParams, and attaching is left to addView below, so the returned view is always the
    // layout root and never the parent.
    View root = inflater.inflate(R.layout.xpanel_apple_widget_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here, before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpanelAppleWidgetLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id into id before searching, so a break leaves id holding the first
    // view that was not found; the order of the checks decides which one is reported.
    missingId: {
      id = R.id.airplane_switch;
      ImageView airplaneSwitch = ViewBindings.findChildViewById(rootView, id);
      if (airplaneSwitch == null) {
        break missingId;
      }

      id = R.id.apple_bright;
      ImageView appleBright = ViewBindings.findChildViewById(rootView, id);
      if (appleBright == null) {
        break missingId;
      }

      id = R.id.apple_power_Iv;
      ImageView applePowerIv = ViewBindings.findChildViewById(rootView, id);
      if (applePowerIv == null) {
        break missingId;
      }

      id = R.id.apple_sound;
      ImageView appleSound = ViewBindings.findChildViewById(rootView, id);
      if (appleSound == null) {
        break missingId;
      }

      id = R.id.battery_tv;
      TextView batteryTv = ViewBindings.findChildViewById(rootView, id);
      if (batteryTv == null) {
        break missingId;
      }

      id = R.id.bluetooth_switch;
      ImageView bluetoothSwitch = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothSwitch == null) {
        break missingId;
      }

      id = R.id.border_photo;
      ImageView borderPhoto = ViewBindings.findChildViewById(rootView, id);
      if (borderPhoto == null) {
        break missingId;
      }

      id = R.id.cellular_switch;
      ImageView cellularSwitch = ViewBindings.findChildViewById(rootView, id);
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

      // rl_bg is not searched for; the root itself is taken, so bind needs a RelativeLayout root
      // or this cast throws a ClassCastException.
      RelativeLayout rlBg = (RelativeLayout) rootView;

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

      id = R.id.rl_bg7;
      RelativeLayout rlBg7 = ViewBindings.findChildViewById(rootView, id);
      if (rlBg7 == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextClock timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.wifi_switch;
      ImageView wifiSwitch = ViewBindings.findChildViewById(rootView, id);
      if (wifiSwitch == null) {
        break missingId;
      }

      return new XpanelAppleWidgetLayoutBinding((RelativeLayout) rootView, airplaneSwitch,
          appleBright, applePowerIv, appleSound, batteryTv, bluetoothSwitch, borderPhoto,
          cellularSwitch, dateTv, ivPhoto, rlBg, rlBg2, rlBg3, rlBg4, rlBg5, rlBg6, rlBg7, timeTv,
          wifiSwitch);
    }
    // Turns the numeric id into its full package:type/entry resource name so the message shows
    // which view was absent. The local String shares the label's name, which Java allows because
    // labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails with an unchecked exception at bind time rather than leaving a field null to fail
    // later where it is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
