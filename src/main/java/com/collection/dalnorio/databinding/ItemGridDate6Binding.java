/*
 * Binds the item_grid_date_6 layout, exposing its current-date image, date text and weekday text
 * as final fields. inflate builds the view tree and passes its root to bind. bind resolves the
 * three children by id and returns a binding only when every one exists. Otherwise it throws a
 * NullPointerException that carries the resource name of the first absent id.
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

public final class ItemGridDate6Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView currentDateIv;

  /**
   * Refers to the root view again, not to a child; bind casts rootView into this field.
   */
  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvWeekDay;

  private ItemGridDate6Binding(@NonNull RelativeLayout rootView, @NonNull ImageView currentDateIv,
      @NonNull RelativeLayout itemLayout, @NonNull TextView tvDate, @NonNull TextView tvWeekDay) {
    this.rootView = rootView;
    this.currentDateIv = currentDateIv;
    this.itemLayout = itemLayout;
    this.tvDate = tvDate;
    this.tvWeekDay = tvWeekDay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridDate6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridDate6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply; attachment happens in the explicit
    // addView step that follows.
    View root = inflater.inflate(R.layout.item_grid_date_6, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true would fail here, while the one-argument overload
      // avoids this by passing false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridDate6Binding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    // Lookups run in the order current_date_iv, tv_date, tv_week_day, so if several are absent
    // only the first is reported.
    missingId: {
      id = R.id.current_date_iv;
      ImageView currentDateIv = ViewBindings.findChildViewById(rootView, id);
      if (currentDateIv == null) {
        break missingId;
      }

      RelativeLayout itemLayout = (RelativeLayout) rootView;

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_week_day;
      TextView tvWeekDay = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekDay == null) {
        break missingId;
      }

      return new ItemGridDate6Binding((RelativeLayout) rootView, currentDateIv, itemLayout, tvDate,
          tvWeekDay);
    }
    // getResourceName turns the integer id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
