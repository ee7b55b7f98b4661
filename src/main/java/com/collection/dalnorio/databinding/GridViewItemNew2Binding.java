/*
 * Binds grid_view_item_new_2, holding three ImageViews and a TextView under a RelativeLayout root.
 * inflate creates the tree from that resource and finishes in bind. bind looks up each child by ID
 * and either returns an instance with every field set or throws NullPointerException naming the
 * first missing ID. bind can also be applied to a tree inflated elsewhere that has matching IDs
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

public final class GridViewItemNew2Binding implements ViewBinding {
  /**
   * Outermost view, returned by getRoot; bind's cast makes it a RelativeLayout.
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

  private GridViewItemNew2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIsNew,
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
  public static GridViewItemNew2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root stays detached and has no parent
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridViewItemNew2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's root rather than parent, and parent
    // only provides LayoutParams. attachToParent true requires a non-null parent, because addView
    // is called on it.
    View root = inflater.inflate(R.layout.grid_view_item_new_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind follows the attach, so a missing child throws after the root has been added to parent.
    return bind(root);
  }

  @NonNull
  public static GridViewItemNew2Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // id is reassigned before each lookup, so a null result breaks out with the failing ID. If
    // iv_is_new is absent, nothing else is checked and the message names iv_is_new.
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

      // The root must be a RelativeLayout, or this cast throws ClassCastException after all
      // lookups have passed.
      return new GridViewItemNew2Binding((RelativeLayout) rootView, ivIsNew, ivIsPrime, ivWidget,
          tvWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
