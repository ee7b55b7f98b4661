/*
 * Binds grid_view_item_4x1, exposing three ImageViews and a TextView under a RelativeLayout root.
 * inflate turns the layout resource into a view tree and passes it to bind. bind fetches the four
 * children by ID and builds the instance, or throws NullPointerException naming the first ID it
 * cannot find. bind also accepts a tree inflated elsewhere, as long as it carries these IDs and a
 * RelativeLayout root.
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

public final class GridViewItem4x1Binding implements ViewBinding {
  /**
   * Returned by getRoot; it is set from the cast in bind, so it is always a RelativeLayout.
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

  private GridViewItem4x1Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIsNew,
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
  public static GridViewItem4x1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root is left detached and without parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridViewItem4x1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the returned view is the layout's root, not parent. When
    // attachToParent is true, parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.grid_view_item_4x1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridViewItem4x1Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // The order is iv_is_new, iv_is_prime, iv_widget, tv_widget. With only tv_widget missing,
    // three lookups succeed before the break, and the message names tv_widget.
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

      // The cast fails with ClassCastException if the root is not a RelativeLayout, even when
      // every child was found.
      return new GridViewItem4x1Binding((RelativeLayout) rootView, ivIsNew, ivIsPrime, ivWidget,
          tvWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
