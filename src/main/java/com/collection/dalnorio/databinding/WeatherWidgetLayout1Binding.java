/*
 * Binds the weather_widget_layout_1 layout to typed references for its root RelativeLayout and the
 * city_tv, degree_tv, iv_bg and weather_iv children. inflate creates the tree without letting the
 * inflater attach it, adds it to the parent only when asked, and passes the root to bind. bind
 * looks up the children in that order, takes the root itself as rlBg, and throws naming the first
 * id it cannot find.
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

public final class WeatherWidgetLayout1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cityTv;

  @NonNull
  public final TextView degreeTv;

  @NonNull
  public final ImageView ivBg;

  /**
   * rlBg refers to the same object as rootView, so changes made through it act on the root.
   */
  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final ImageView weatherIv;

  private WeatherWidgetLayout1Binding(@NonNull RelativeLayout rootView, @NonNull TextView cityTv,
      @NonNull TextView degreeTv, @NonNull ImageView ivBg, @NonNull RelativeLayout rlBg,
      @NonNull ImageView weatherIv) {
    this.rootView = rootView;
    this.cityTv = cityTv;
    this.degreeTv = degreeTv;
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
  public static WeatherWidgetLayout1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherWidgetLayout1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachToParent true with a null parent makes addView
    // throw a NullPointerException.
    View root = inflater.inflate(R.layout.weather_widget_layout_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherWidgetLayout1Binding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup jumps past the return to the throw while id still holds that lookup's id;
    // for example, if degree_tv is absent the message names it and weather_iv is never searched.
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

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so no id is recorded; a root that is not a
      // RelativeLayout throws ClassCastException here, before weather_iv is checked.
      RelativeLayout rlBg = (RelativeLayout) rootView;

      id = R.id.weather_iv;
      ImageView weatherIv = ViewBindings.findChildViewById(rootView, id);
      if (weatherIv == null) {
        break missingId;
      }

      return new WeatherWidgetLayout1Binding((RelativeLayout) rootView, cityTv, degreeTv, ivBg, rlBg,
          weatherIv);
    }
    // getResourceName gives the id's full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
