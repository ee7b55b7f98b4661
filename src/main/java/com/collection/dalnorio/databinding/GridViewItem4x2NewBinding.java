/*
 * Binds grid_view_item_4x2_new, giving direct access to three ImageViews and a TextView under a
 * RelativeLayout root. Both inflate overloads create the tree from that resource and finish in
 * bind. bind looks up the four children by ID and returns an instance, or throws
 * NullPointerException naming the first ID not found. bind can also wrap an externally inflated
 * tree that has the same IDs and a RelativeLayout root.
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

public final class GridViewItem4x2NewBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts to RelativeLayout before storing it here.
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

  private GridViewItem4x2NewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIsNew,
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
  public static GridViewItem4x2NewBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is returned detached, with no LayoutParams from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridViewItem4x2NewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself; a parent, if given, only
    // supplies LayoutParams. attachToParent true with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.grid_view_item_4x2_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is called after any attach, so a failed lookup leaves the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static GridViewItem4x2NewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // A null lookup jumps past the return to the throw, with id holding the failed ID. If
    // iv_is_prime is absent, iv_is_new has already been found and the message names iv_is_prime.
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

      // Requires a RelativeLayout root, or a ClassCastException is thrown here after all lookups
      // pass.
      return new GridViewItem4x2NewBinding((RelativeLayout) rootView, ivIsNew, ivIsPrime, ivWidget,
          tvWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
