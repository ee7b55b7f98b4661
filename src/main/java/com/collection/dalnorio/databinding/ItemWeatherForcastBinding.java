/*
 * Binds the item_weather_forcast layout, a LinearLayout root with a day label, a text view and a
 * weather image. Both inflate overloads inflate the layout, attach it on request and pass the root
 * to bind. bind resolves the three children in order and returns a full binding. If any child is
 * missing, it throws naming the first missing id.
 */
package com.collection.dalnorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.collection.dalnorio.R;

public final class ItemWeatherForcastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dayTv;

  /**
   * Holds the same LinearLayout as rootView, since bind assigns the root to both fields.
   */
  @NonNull
  public final LinearLayout itemWeatherForcast;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView weatherIv;

  private ItemWeatherForcastBinding(@NonNull LinearLayout rootView, @NonNull TextView dayTv,
      @NonNull LinearLayout itemWeatherForcast, @NonNull TextView textView,
      @NonNull ImageView weatherIv) {
    this.rootView = rootView;
    this.dayTv = dayTv;
    this.itemWeatherForcast = itemWeatherForcast;
    this.textView = textView;
    this.weatherIv = weatherIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeatherForcastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeatherForcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation, and the explicit addView below
    // does any attaching.
    View root = inflater.inflate(R.layout.item_weather_forcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeatherForcastBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    // Lookups run as day_tv, text_view, weather_iv; the first null one ends the block with its id
    // kept for the message.
    missingId: {
      id = R.id.day_tv;
      TextView dayTv = ViewBindings.findChildViewById(rootView, id);
      if (dayTv == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it cannot be missing, but the root must be a
      // LinearLayout.
      LinearLayout itemWeatherForcast = (LinearLayout) rootView;

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.weather_iv;
      ImageView weatherIv = ViewBindings.findChildViewById(rootView, id);
      if (weatherIv == null) {
        break missingId;
      }

      return new ItemWeatherForcastBinding((LinearLayout) rootView, dayTv, itemWeatherForcast,
          textView, weatherIv);
    }
    // Only reached after a failed lookup; the id is converted to its resource name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
