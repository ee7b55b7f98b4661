/*
 * Binds grid_view_item, exposing three ImageViews and a TextView under a RelativeLayout root. The
 * inflate overloads build the view tree from that resource and delegate to bind. bind finds each
 * child by ID and returns an instance, or throws NullPointerException naming the first ID it could
 * not find. bind also accepts a tree inflated elsewhere that has these IDs and a RelativeLayout
 * root.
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

public final class GridViewItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; set from bind's cast, so it is always a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIsNew;

  @NonNull
  public final ImageView ivIsPrime;

  @NonNull
  public final ImageView ivWidget;

  @NonNull
  public final TextView tvWidget;

  private GridViewItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIsNew,
      @NonNull ImageView ivIsPrime, @NonNull ImageView ivWidget, @NonNull TextView tvWidget) {
    this.rootView = rootView;
    this.ivIsNew = ivIsNew;
    this.ivIsPrime = ivIsPrime;
    this.ivWidget = ivWidget;
    this.tvWidget = tvWidget;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed: the returned root is detached and has no LayoutParams derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is this layout's root, not parent; parent only supplies
    // LayoutParams. Attaching uses addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.grid_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any attach has already happened when bind runs, so a missing-ID exception leaves the root
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static GridViewItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // Each failed lookup breaks out with id set to its own ID. For example, with tv_widget absent,
    // the first three lookups succeed and the message names tv_widget.
    missingId: {
      id = R.id.iv_is_new;
      ImageView ivIsNew = ViewBindings.findChildViewById(rootView, id);
      if (ivIsNew == null) {
        break missingId;
      }

      id = R.id.iv_is_prime;
      ImageView ivIsPrime = ViewBindings.findChildViewById(rootView, id);
      if (ivIsPrime == null) {
        break missingId;
      }

      id = R.id.iv_widget;
      ImageView ivWidget = ViewBindings.findChildViewById(rootView, id);
      if (ivWidget == null) {
        break missingId;
      }

      id = R.id.tv_widget;
      TextView tvWidget = ViewBindings.findChildViewById(rootView, id);
      if (tvWidget == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException after all
      // lookups succeed.
      return new GridViewItemBinding((RelativeLayout) rootView, ivIsNew, ivIsPrime, ivWidget,
          tvWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
