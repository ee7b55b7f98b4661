/*
 * Binds the xpanel_apple_larger_widget_layout layout: a RelativeLayout root with six ImageViews,
 * six TextViews and five RelativeLayouts found by id. Both inflate overloads create the tree and
 * end in bind. bind checks seventeen ids in field order and throws at the first missing one with
 * its resource name. The root itself becomes both rootView and rlBg, giving eighteen public views.
 * The binding holds only the view references; it sets no text, images or visibility.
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

public final class XpanelAppleLargerWidgetLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView appleCellularIv;

  @NonNull
  public final TextView appleCellularTv;

  @NonNull
  public final TextView appleDate;

  @NonNull
  public final ImageView appleLargerPowerIv;

  @NonNull
  public final TextView appleLargerPowerTv;

  @NonNull
  public final TextView appleWeek;

  @NonNull
  public final ImageView appleWifiIv;

  @NonNull
  public final TextView appleWifiTv;

  @NonNull
  public final TextView appleYear;

  @NonNull
  public final ImageView borderPhoto;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView photoSelect;

  /**
   * The root RelativeLayout itself, assigned in bind by cast. rlBg2 through rlBg6 are the children
   * found by id.
   */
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

  /**
   * Only bind calls this, once every lookup has returned a view. Many parameters share a type, so
   * the argument order must follow the field order; swapping two ImageViews or RelativeLayouts
   * would compile and bind the wrong views.
   */
  private XpanelAppleLargerWidgetLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView appleCellularIv, @NonNull TextView appleCellularTv,
      @NonNull TextView appleDate, @NonNull ImageView appleLargerPowerIv,
      @NonNull TextView appleLargerPowerTv, @NonNull TextView appleWeek,
      @NonNull ImageView appleWifiIv, @NonNull TextView appleWifiTv, @NonNull TextView appleYear,
      @NonNull ImageView borderPhoto, @NonNull ImageView ivPhoto, @NonNull ImageView photoSelect,
      @NonNull RelativeLayout rlBg, @NonNull RelativeLayout rlBg2, @NonNull RelativeLayout rlBg3,
      @NonNull RelativeLayout rlBg4, @NonNull RelativeLayout rlBg5, @NonNull RelativeLayout rlBg6) {
    this.rootView = rootView;
    this.appleCellularIv = appleCellularIv;
    this.appleCellularTv = appleCellularTv;
    this.appleDate = appleDate;
    this.appleLargerPowerIv = appleLargerPowerIv;
    this.appleLargerPowerTv = appleLargerPowerTv;
    this.appleWeek = appleWeek;
    this.appleWifiIv = appleWifiIv;
    this.appleWifiTv = appleWifiTv;
    this.appleYear = appleYear;
    this.borderPhoto = borderPhoto;
    this.ivPhoto = ivPhoto;
    this.photoSelect = photoSelect;
    this.rlBg = rlBg;
    this.rlBg2 = rlBg2;
    this.rlBg3 = rlBg3;
    this.rlBg4 = rlBg4;
    this.rlBg5 = rlBg5;
    this.rlBg6 = rlBg6;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpanelAppleLargerWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpanelAppleLargerWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false only stops automatic attaching; parent still supplies layout params. The addView below
    // runs just when attachToParent is true, and then a null parent would throw.
    View root = inflater.inflate(R.layout.xpanel_apple_larger_widget_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XpanelAppleLargerWidgetLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id for the error.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first failure. With apple_date and rl_bg6 both
      // absent, the message names only apple_date; restoring it would then bring rl_bg6 up on the
      // next bind.
      id = R.id.apple_cellular_iv;
      // findChildViewById looks among the views under rootView and skips rootView itself, so the
      // root is handled by the cast further down instead.
      ImageView appleCellularIv = ViewBindings.findChildViewById(rootView, id);
      if (appleCellularIv == null) {
        break missingId;
      }

      id = R.id.apple_cellular_tv;
      TextView appleCellularTv = ViewBindings.findChildViewById(rootView, id);
      if (appleCellularTv == null) {
        break missingId;
      }

      id = R.id.apple_date;
      TextView appleDate = ViewBindings.findChildViewById(rootView, id);
      if (appleDate == null) {
        break missingId;
      }

      id = R.id.apple_larger_power_iv;
      ImageView appleLargerPowerIv = ViewBindings.findChildViewById(rootView, id);
      if (appleLargerPowerIv == null) {
        break missingId;
      }

      id = R.id.apple_larger_power_tv;
      TextView appleLargerPowerTv = ViewBindings.findChildViewById(rootView, id);
      if (appleLargerPowerTv == null) {
        break missingId;
      }

      id = R.id.apple_week;
      TextView appleWeek = ViewBindings.findChildViewById(rootView, id);
      if (appleWeek == null) {
        break missingId;
      }

      id = R.id.apple_wifi_iv;
      ImageView appleWifiIv = ViewBindings.findChildViewById(rootView, id);
      if (appleWifiIv == null) {
        break missingId;
      }

      id = R.id.apple_wifi_tv;
      TextView appleWifiTv = ViewBindings.findChildViewById(rootView, id);
      if (appleWifiTv == null) {
        break missingId;
      }

      id = R.id.apple_year;
      TextView appleYear = ViewBindings.findChildViewById(rootView, id);
      if (appleYear == null) {
        break missingId;
      }

      id = R.id.border_photo;
      ImageView borderPhoto = ViewBindings.findChildViewById(rootView, id);
      if (borderPhoto == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.photo_select;
      ImageView photoSelect = ViewBindings.findChildViewById(rootView, id);
      if (photoSelect == null) {
        break missingId;
      }

      // No id lookup and no break here. A root that is not a RelativeLayout throws
      // ClassCastException at this cast rather than the missing-id error. id still holds
      // photo_select's id until the next assignment, but nothing can break out in between.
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

      // Reached only when all seventeen lookups succeeded, so every argument is non-null as the
      // constructor's @NonNull marks require.
      return new XpanelAppleLargerWidgetLayoutBinding((RelativeLayout) rootView, appleCellularIv,
          appleCellularTv, appleDate, appleLargerPowerIv, appleLargerPowerTv, appleWeek,
          appleWifiIv, appleWifiTv, appleYear, borderPhoto, ivPhoto, photoSelect, rlBg, rlBg2, rlBg3,
          rlBg4, rlBg5, rlBg6);
    }
    // id holds the id of the lookup that broke out. getResourceName expands it to the
    // package:type/name form used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
