/*
 * Wraps the view tree of the weather_widget_layout_preview_2 layout in an object holding typed
 * references to its city and degree texts, an icon, an SvgImageView background and the root
 * RelativeLayout. Both inflate overloads end in bind, which can also take a root inflated
 * elsewhere. bind finds every required child once and throws, naming the id, if one is absent.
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
import com.example.meg7.widget.SvgImageView;

public final class WeatherWidgetLayoutPreview2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cityTv;

  @NonNull
  public final TextView degreeTv;

  @NonNull
  public final ImageView iconIv;

  /**
   * Typed as the library's SvgImageView, so the view under iv_bg must be that class or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final SvgImageView ivBg;

  /**
   * Refers to the same object as rootView, because bind casts the root itself into this field.
   */
  @NonNull
  public final RelativeLayout rlBg;

  private WeatherWidgetLayoutPreview2Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView cityTv, @NonNull TextView degreeTv, @NonNull ImageView iconIv,
      @NonNull SvgImageView ivBg, @NonNull RelativeLayout rlBg) {
    this.rootView = rootView;
    this.cityTv = cityTv;
    this.degreeTv = degreeTv;
    this.iconIv = iconIv;
    this.ivBg = ivBg;
    this.rlBg = rlBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherWidgetLayoutPreview2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherWidgetLayoutPreview2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params; the optional
    // addView that follows needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.weather_widget_layout_preview_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherWidgetLayoutPreview2Binding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves it holding the first missing id in the
    // order city, degree, icon, background.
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

      id = R.id.icon_iv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      SvgImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a RelativeLayout fails here
      // with ClassCastException.
      RelativeLayout rlBg = (RelativeLayout) rootView;

      return new WeatherWidgetLayoutPreview2Binding((RelativeLayout) rootView, cityTv, degreeTv,
          iconIv, ivBg, rlBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
