/*
 * Binds grid_view_item_4x3_new, holding three ImageViews and a TextView under a RelativeLayout
 * root. inflate produces the view tree from that resource and passes it to bind. bind looks up the
 * children by ID in a fixed order and returns an instance, or throws NullPointerException for the
 * first child not found. bind can also be used on a tree inflated elsewhere that has the same IDs
 * and a RelativeLayout root.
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

public final class GridViewItem4x3NewBinding implements ViewBinding {
  /**
   * Exposed through getRoot; assigned from bind's cast, so it is always a RelativeLayout.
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

  private GridViewItem4x3NewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIsNew,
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
  public static GridViewItem4x3NewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridViewItem4x3NewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root rather than parent, which
    // serves only for LayoutParams. When attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.grid_view_item_4x3_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because the attach comes first, a missing-ID exception from bind leaves the root already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static GridViewItem4x3NewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // Lookups go iv_is_new, iv_is_prime, iv_widget, tv_widget, and id is updated before each one.
    // If iv_widget and tv_widget are both absent, the break at iv_widget stops the search and only
    // iv_widget is reported.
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

      // The cast throws ClassCastException when the root is not a RelativeLayout, even after all
      // four children were found.
      return new GridViewItem4x3NewBinding((RelativeLayout) rootView, ivIsNew, ivIsPrime, ivWidget,
          tvWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
