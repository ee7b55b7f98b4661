/*
 * Gives typed access to the date image, date text and weekday text of the item_grid_date_5 layout.
 * Both inflate overloads inflate the layout, optionally add it to a parent, and then hand the root
 * to bind, which also works on a view inflated elsewhere. bind looks up each child by id in a
 * fixed order and either returns a complete binding or throws, naming the first id it could not
 * find.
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

public final class ItemGridDate5Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView currentDateIv;

  /**
   * Holds the same RelativeLayout as rootView, because bind assigns the root to both.
   */
  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvWeekDay;

  private ItemGridDate5Binding(@NonNull RelativeLayout rootView, @NonNull ImageView currentDateIv,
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
  public static ItemGridDate5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridDate5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the parent supply only layout params, so the addView below adds the
    // root at most once.
    View root = inflater.inflate(R.layout.item_grid_date_5, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so a caller passing true must also pass a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridDate5Binding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    // A failed lookup leaves this block early with id still naming the missing view, so the code
    // after the block runs only on failure.
    missingId: {
      id = R.id.current_date_iv;
      ImageView currentDateIv = ViewBindings.findChildViewById(rootView, id);
      if (currentDateIv == null) {
        break missingId;
      }

      // This view is the root itself rather than a searched child, so no null check is needed.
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

      return new ItemGridDate5Binding((RelativeLayout) rootView, currentDateIv, itemLayout, tvDate,
          tvWeekDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
