/*
 * Wraps the view tree of the weather_widget_layout_4 layout in an object holding typed references
 * to its city, degree, high-low, background and weather-icon views. Both inflate overloads end in
 * bind, and bind can also be called on a root inflated elsewhere. bind looks each required child
 * up once, so later code reads fields instead of searching the tree, and a missing child stops
 * construction with an exception naming its id.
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

public final class WeatherWidgetLayout4Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cityTv;

  @NonNull
  public final TextView degreeTv;

  @NonNull
  public final TextView highLowTv;

  @NonNull
  public final ImageView ivBg;

  /**
   * Refers to the same object as rootView, because bind casts the root itself into this field
   * instead of searching for a child.
   */
  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final ImageView weatherIv;

  private WeatherWidgetLayout4Binding(@NonNull RelativeLayout rootView, @NonNull TextView cityTv,
      @NonNull TextView degreeTv, @NonNull TextView highLowTv, @NonNull ImageView ivBg,
      @NonNull RelativeLayout rlBg, @NonNull ImageView weatherIv) {
    this.rootView = rootView;
    this.cityTv = cityTv;
    this.degreeTv = degreeTv;
    this.highLowTv = highLowTv;
    this.ivBg = ivBg;
    this.rlBg = rlBg;
    this.weatherIv = weatherIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherWidgetLayout4Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_* attributes from the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherWidgetLayout4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params; attaching is
    // done next by addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.weather_widget_layout_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherWidgetLayout4Binding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id of the first
    // child not found, in the order city, degree, high-low, background, weather icon.
    missingId: {
      id = R.id.city_tv;
      TextView cityTv = ViewBindings.findChildViewById(rootView, id);
      if (cityTv == null) {
        break missingId;
      }

      id = R.id.degree_tv;
      TextView degreeTv = ViewBindings.findChildViewById(rootView, id);
      if (degreeTv == null) {
        break missingId;
      }

      id = R.id.high_low_tv;
      TextView highLowTv = ViewBindings.findChildViewById(rootView, id);
      if (highLowTv == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a RelativeLayout fails here
      // with ClassCastException.
      RelativeLayout rlBg = (RelativeLayout) rootView;

      id = R.id.weather_iv;
      ImageView weatherIv = ViewBindings.findChildViewById(rootView, id);
      if (weatherIv == null) {
        break missingId;
      }

      return new WeatherWidgetLayout4Binding((RelativeLayout) rootView, cityTv, degreeTv,
          highLowTv, ivBg, rlBg, weatherIv);
    }
    // Converts the numeric id to its resource name so the message shows a readable id instead of
    // an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
