/*
 * Gives typed access to the views of the xpanel_widget_layout_5 layout. inflate builds the view
 * tree from that layout and passes its root to bind. bind looks up each required child by id in a
 * fixed order, then either returns a binding holding all of them or throws, naming the first id it
 * could not find. The root must be a RelativeLayout; getRoot returns it, and the rlBg field holds
 * the same object.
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

/**
 * Instances come only from bind, either directly or through inflate, so every public field holds a
 * view that was present in the tree when bind ran.
 */
public final class XpanelWidgetLayout5Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView RAMMaxTv;

  @NonNull
  public final TextView RAMTv;

  @NonNull
  public final ImageView bg52;

  @NonNull
  public final ImageView borderPhoto;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final TextView ocTv;

  /**
   * This is the same object as rootView, not a separate child: bind takes it from the root instead
   * of searching for it.
   */
  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final RelativeLayout rlBg2;

  @NonNull
  public final TextView temperatureTv;

  @NonNull
  public final TextClock timeTv;

  @NonNull
  public final ImageView weatherIv;

  @NonNull
  public final TextView weekTv;

  /**
   * The constructor is private, so the only caller is bind, which has already rejected a null for
   * every argument.
   */
  private XpanelWidgetLayout5Binding(@NonNull RelativeLayout rootView, @NonNull TextView RAMMaxTv,
      @NonNull TextView RAMTv, @NonNull ImageView bg52, @NonNull ImageView borderPhoto,
      @NonNull TextView dateTv, @NonNull ImageView ivPhoto, @NonNull TextView ocTv,
      @NonNull RelativeLayout rlBg, @NonNull RelativeLayout rlBg2, @NonNull TextView temperatureTv,
      @NonNull TextClock timeTv, @NonNull ImageView weatherIv, @NonNull TextView weekTv) {
    this.rootView = rootView;
    this.RAMMaxTv = RAMMaxTv;
    this.RAMTv = RAMTv;
    this.bg52 = bg52;
    this.borderPhoto = borderPhoto;
    this.dateTv = dateTv;
    this.ivPhoto = ivPhoto;
    this.ocTv = ocTv;
    this.rlBg = rlBg;
    this.rlBg2 = rlBg2;
    this.temperatureTv = temperatureTv;
    this.timeTv = timeTv;
    this.weatherIv = weatherIv;
    this.weekTv = weekTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XpanelWidgetLayout5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XpanelWidgetLayout5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root from it. Attaching
    // is done by the next lines instead, which is why false is always given here.
    View root = inflater.inflate(R.layout.xpanel_widget_layout_5, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Views are resolved the same way whether the tree came from this inflate or was built
    // elsewhere and handed to bind.
    return bind(root);
  }

  @NonNull
  public static XpanelWidgetLayout5Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.RAM_Max_tv;
      // findChildViewById searches below rootView and returns null rather than throwing. That null
      // is what lets each check jump to the error path.
      TextView RAMMaxTv = ViewBindings.findChildViewById(rootView, id);
      if (RAMMaxTv == null) {
        break missingId;
      }

      id = R.id.RAM_tv;
      TextView RAMTv = ViewBindings.findChildViewById(rootView, id);
      if (RAMTv == null) {
        break missingId;
      }

      id = R.id.bg_5_2;
      ImageView bg52 = ViewBindings.findChildViewById(rootView, id);
      if (bg52 == null) {
        break missingId;
      }

      id = R.id.border_photo;
      ImageView borderPhoto = ViewBindings.findChildViewById(rootView, id);
      if (borderPhoto == null) {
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

      id = R.id.oc_tv;
      TextView ocTv = ViewBindings.findChildViewById(rootView, id);
      if (ocTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout. Because the root
      // is never looked up by id, rlBg can never be the id reported as missing.
      RelativeLayout rlBg = (RelativeLayout) rootView;

      id = R.id.rl_bg2;
      RelativeLayout rlBg2 = ViewBindings.findChildViewById(rootView, id);
      if (rlBg2 == null) {
        break missingId;
      }

      id = R.id.temperature_tv;
      TextView temperatureTv = ViewBindings.findChildViewById(rootView, id);
      if (temperatureTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextClock timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.weather_iv;
      ImageView weatherIv = ViewBindings.findChildViewById(rootView, id);
      if (weatherIv == null) {
        break missingId;
      }

      id = R.id.week_tv;
      TextView weekTv = ViewBindings.findChildViewById(rootView, id);
      if (weekTv == null) {
        break missingId;
      }

      // This line is reached only after all twelve lookups have succeeded, so no null ever reaches
      // the constructor.
      return new XpanelWidgetLayout5Binding((RelativeLayout) rootView, RAMMaxTv, RAMTv, bg52,
          borderPhoto, dateTv, ivPhoto, ocTv, rlBg, rlBg2, temperatureTv, timeTv, weatherIv,
          weekTv);
    }
    // id still holds the last id tried, so the message names only the first missing view, e.g.
    // "com.collection.dalnorio:id/oc_tv".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing ends bind before any instance exists, so a caller never receives a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
