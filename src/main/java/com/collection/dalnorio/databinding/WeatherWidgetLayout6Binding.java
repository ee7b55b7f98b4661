/*
 * Wraps the view tree of the weather_widget_layout_6 layout in an object holding typed references
 * to its city, description, background, curve image, top-left LinearLayout, set-location and
 * weather-icon views. Both inflate overloads end in bind, which can also take a root inflated
 * elsewhere. bind looks each required child up once, so callers read fields instead of searching
 * the tree. If any child is absent, bind throws an exception naming that id instead of returning a
 * partial binding.
 */
package com.collection.dalnorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.collection.dalnorio.R;

public final class WeatherWidgetLayout6Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cityTv;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCurve;

  /**
   * Typed as LinearLayout, so the view with id left_top_ll must be of that type or the assignment
   * in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout leftTopLl;

  /**
   * Refers to the same object as rootView, because bind casts the root itself into this field.
   */
  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final TextView setLocationTv;

  @NonNull
  public final ImageView weatherIv;

  private WeatherWidgetLayout6Binding(@NonNull RelativeLayout rootView, @NonNull TextView cityTv,
      @NonNull TextView descriptionTv, @NonNull ImageView ivBg, @NonNull ImageView ivCurve,
      @NonNull LinearLayout leftTopLl, @NonNull RelativeLayout rlBg, @NonNull TextView setLocationTv,
      @NonNull ImageView weatherIv) {
    this.rootView = rootView;
    this.cityTv = cityTv;
    this.descriptionTv = descriptionTv;
    this.ivBg = ivBg;
    this.ivCurve = ivCurve;
    this.leftTopLl = leftTopLl;
    this.rlBg = rlBg;
    this.setLocationTv = setLocationTv;
    this.weatherIv = weatherIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherWidgetLayout6Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_* attributes from the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherWidgetLayout6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params; the optional
    // addView that follows needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.weather_widget_layout_6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherWidgetLayout6Binding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves it holding the first missing id in the
    // order city, description, background, curve, top-left layout, set location, weather icon.
    missingId: {
      id = R.id.city_tv;
      TextView cityTv = ViewBindings.findChildViewById(rootView, id);
      if (cityTv == null) {
        break missingId;
      }

      id = R.id.description_tv;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_curve;
      ImageView ivCurve = ViewBindings.findChildViewById(rootView, id);
      if (ivCurve == null) {
        break missingId;
      }

      id = R.id.left_top_ll;
      LinearLayout leftTopLl = ViewBindings.findChildViewById(rootView, id);
      if (leftTopLl == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a RelativeLayout fails here
      // with ClassCastException.
      RelativeLayout rlBg = (RelativeLayout) rootView;

      id = R.id.set_location_tv;
      TextView setLocationTv = ViewBindings.findChildViewById(rootView, id);
      if (setLocationTv == null) {
        break missingId;
      }

      id = R.id.weather_iv;
      ImageView weatherIv = ViewBindings.findChildViewById(rootView, id);
      if (weatherIv == null) {
        break missingId;
      }

      return new WeatherWidgetLayout6Binding((RelativeLayout) rootView, cityTv, descriptionTv, ivBg,
          ivCurve, leftTopLl, rlBg, setLocationTv, weatherIv);
    }
    // Converts the numeric id to its resource name so the exception message shows a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
