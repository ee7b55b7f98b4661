/*
 * Gives typed access to the views of the xpanel_widget_layout_6 layout. inflate creates that
 * layout's view tree and forwards its root to bind. bind resolves eighteen child views by id, one
 * after another, and builds the binding only if every one is found; otherwise it throws with the
 * resource name of the first absent id. The root must be a RelativeLayout and is exposed twice:
 * through getRoot and as rlBg. All fields are final, so the references stay fixed to the views
 * found during bind.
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
 * Every public field is guaranteed non-null because the only path to an instance runs through
 * bind's checks.
 */
public final class XpanelWidgetLayout6Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView Day;

  @NonNull
  public final TextView Month;

  @NonNull
  public final TextView RAMMaxTv;

  @NonNull
  public final TextView RAMTv;

  @NonNull
  public final TextView batteryTv;

  @NonNull
  public final ImageView borderPhoto;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final TextView locationTv;

  /**
   * This holds the root itself, the same object getRoot returns, rather than a child found by id.
   */
  @NonNull
  public final RelativeLayout rlBg;

  /**
   * Unlike rlBg, rlBg2 through rlBg6 are real children located by id, and each one is required.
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
  public final TextView temperatureTv;

  @NonNull
  public final TextView temperatureTvMax;

  @NonNull
  public final TextView temperatureTvMin;

  @NonNull
  public final ImageView weatherIv;

  /**
   * The constructor stores the arguments without further checks; bind is its only caller and has
   * already verified every argument.
   */
  private XpanelWidgetLayout6Binding(@NonNull RelativeLayout rootView, @NonNull TextView Day,
      @NonNull TextView Month, @NonNull TextView RAMMaxTv, @NonNull TextView RAMTv,
      @NonNull TextView batteryTv, @NonNull ImageView borderPhoto, @NonNull TextView descriptionTv,
      @NonNull ImageView ivPhoto, @NonNull TextView locationTv, @NonNull RelativeLayout rlBg,
      @NonNull RelativeLayout rlBg2, @NonNull RelativeLayout rlBg3, @NonNull RelativeLayout rlBg4,
      @NonNull RelativeLayout rlBg5, @NonNull RelativeLayout rlBg6, @NonNull TextView temperatureTv,
      @NonNull TextView temperatureTvMax, @NonNull TextView temperatureTvMin,
      @NonNull ImageView weatherIv) {
    this.rootView = rootView;
    this.Day = Day;
    this.Month = Month;
    this.RAMMaxTv = RAMMaxTv;
    this.RAMTv = RAMTv;
    this.batteryTv = batteryTv;
    this.borderPhoto = borderPhoto;
    this.descriptionTv = descriptionTv;
    this.ivPhoto = ivPhoto;
    this.locationTv = locationTv;
    this.rlBg = rlBg;
    this.rlBg2 = rlBg2;
    this.rlBg3 = rlBg3;
    this.rlBg4 = rlBg4;
    this.rlBg5 = rlBg5;
    this.rlBg6 = rlBg6;
    this.temperatureTv = temperatureTv;
    this.temperatureTvMax = temperatureTvMax;
    this.temperatureTvMin = temperatureTvMin;
    this.weatherIv = weatherIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpanelWidgetLayout6Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's layout params from. The result
    // is a detached tree that the caller must add to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpanelWidgetLayout6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always passed as false here, so the inflater never attaches the root;
    // attachment, when asked for, happens just below.
    View root = inflater.inflate(R.layout.xpanel_widget_layout_6, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers that attach must also
    // supply the container.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root goes through the same checks as any externally built view tree.
    return bind(root);
  }

  /**
   * Lookups run in declaration order, so the order decides which id is reported. For example, if
   * both Day and weather_iv were absent, only Day would be named, because its check comes first.
   */
  @NonNull
  public static XpanelWidgetLayout6Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.Day;
      // The result is cast to the declared type on assignment. If a view with this id exists but
      // is not a TextView, a ClassCastException is thrown instead of the missing-view message.
      TextView Day = ViewBindings.findChildViewById(rootView, id);
      if (Day == null) {
        break missingId;
      }

      id = R.id.Month;
      TextView Month = ViewBindings.findChildViewById(rootView, id);
      if (Month == null) {
        break missingId;
      }

      id = R.id.RAM_Max_tv;
      TextView RAMMaxTv = ViewBindings.findChildViewById(rootView, id);
      if (RAMMaxTv == null) {
        break missingId;
      }

      id = R.id.RAM_tv;
      TextView RAMTv = ViewBindings.findChildViewById(rootView, id);
      if (RAMTv == null) {
        break missingId;
      }

      id = R.id.battery_tv;
      TextView batteryTv = ViewBindings.findChildViewById(rootView, id);
      if (batteryTv == null) {
        break missingId;
      }

      id = R.id.border_photo;
      ImageView borderPhoto = ViewBindings.findChildViewById(rootView, id);
      if (borderPhoto == null) {
        break missingId;
      }

      id = R.id.description_tv;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.location_tv;
      TextView locationTv = ViewBindings.findChildViewById(rootView, id);
      if (locationTv == null) {
        break missingId;
      }

      // The root is taken as rlBg without a lookup, because findChildViewById searches only below
      // the root. A root that is not a RelativeLayout fails here with ClassCastException.
      RelativeLayout rlBg = (RelativeLayout) rootView;

      // From here on, the five container lookups run in numeric order, from rl_bg2 to rl_bg6.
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

      id = R.id.temperature_tv;
      TextView temperatureTv = ViewBindings.findChildViewById(rootView, id);
      if (temperatureTv == null) {
        break missingId;
      }

      id = R.id.temperature_tv_Max;
      TextView temperatureTvMax = ViewBindings.findChildViewById(rootView, id);
      if (temperatureTvMax == null) {
        break missingId;
      }

      id = R.id.temperature_tv_Min;
      TextView temperatureTvMin = ViewBindings.findChildViewById(rootView, id);
      if (temperatureTvMin == null) {
        break missingId;
      }

      id = R.id.weather_iv;
      ImageView weatherIv = ViewBindings.findChildViewById(rootView, id);
      if (weatherIv == null) {
        break missingId;
      }

      // Reaching this return means all eighteen lookups found their view. The root is cast again
      // for the private rootView field, alongside rlBg.
      return new XpanelWidgetLayout6Binding((RelativeLayout) rootView, Day, Month, RAMMaxTv, RAMTv,
          batteryTv, borderPhoto, descriptionTv, ivPhoto, locationTv, rlBg, rlBg2, rlBg3, rlBg4,
          rlBg5, rlBg6, temperatureTv, temperatureTvMax, temperatureTvMin, weatherIv);
    }
    // id still holds the last id tried, so the message names only the first missing view, e.g.
    // "com.collection.dalnorio:id/rl_bg3".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException whose message ends with the full resource
    // name built from id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
