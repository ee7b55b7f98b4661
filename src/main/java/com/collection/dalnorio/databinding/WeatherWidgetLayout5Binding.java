/*
 * Wraps the view tree of the weather_widget_layout_5 layout in an object holding typed references
 * to its ten bound views, including a left panel, a forecast ListView and a set-location text.
 * Both inflate overloads end in bind, which can also take a root inflated elsewhere. bind looks
 * each required child up once, so callers read fields instead of searching the tree. When any
 * child is absent no binding is built and an exception naming the missing id is thrown.
 */
package com.collection.dalnorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.collection.dalnorio.R;

public final class WeatherWidgetLayout5Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cityTv;

  @NonNull
  public final TextView degreeTv;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final TextView highLowTv;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final RelativeLayout leftRl;

  /**
   * The ListView found under list_view_forcast; bind requires it, so this field is never left
   * null.
   */
  @NonNull
  public final ListView listViewForcast;

  /**
   * Refers to the same object as rootView, because bind casts the root itself into this field.
   */
  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final TextView setLocationTv;

  @NonNull
  public final ImageView weatherIv;

  private WeatherWidgetLayout5Binding(@NonNull RelativeLayout rootView, @NonNull TextView cityTv,
      @NonNull TextView degreeTv, @NonNull TextView descriptionTv, @NonNull TextView highLowTv,
      @NonNull ImageView ivBg, @NonNull RelativeLayout leftRl, @NonNull ListView listViewForcast,
      @NonNull RelativeLayout rlBg, @NonNull TextView setLocationTv,
      @NonNull ImageView weatherIv) {
    this.rootView = rootView;
    this.cityTv = cityTv;
    this.degreeTv = degreeTv;
    this.descriptionTv = descriptionTv;
    this.highLowTv = highLowTv;
    this.ivBg = ivBg;
    this.leftRl = leftRl;
    this.listViewForcast = listViewForcast;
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
  public static WeatherWidgetLayout5Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_* attributes from the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherWidgetLayout5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params; the optional
    // addView that follows needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.weather_widget_layout_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherWidgetLayout5Binding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves it holding the first missing id in the
    // order city, degree, description, high-low, background, left panel, forecast list, set
    // location, weather icon.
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

      id = R.id.description_tv;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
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

      id = R.id.left_rl;
      RelativeLayout leftRl = ViewBindings.findChildViewById(rootView, id);
      if (leftRl == null) {
        break missingId;
      }

      id = R.id.list_view_forcast;
      ListView listViewForcast = ViewBindings.findChildViewById(rootView, id);
      if (listViewForcast == null) {
        break missingId;
      }

      // The root is cast here, between the list and set-location lookups: a missing forecast list
      // is reported before a wrong root type, but a missing set-location view only after it.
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

      return new WeatherWidgetLayout5Binding((RelativeLayout) rootView, cityTv, degreeTv,
          descriptionTv, highLowTv, ivBg, leftRl, listViewForcast, rlBg, setLocationTv, weatherIv);
    }
    // Converts the numeric id to its resource name so the exception message shows a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
