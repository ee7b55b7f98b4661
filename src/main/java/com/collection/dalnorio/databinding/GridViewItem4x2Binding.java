/*
 * Binds grid_view_item_4x2, whose RelativeLayout root holds a CardView, three ImageViews and a
 * TextView. inflate builds the tree from the layout resource and hands it to bind. bind resolves
 * each child by ID, starting with the CardView, and returns an instance holding all five children.
 * If any child is missing, bind throws NullPointerException naming the first absent ID. Because
 * the constructor is private and called only after every lookup succeeds, all public fields are
 * non-null.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.collection.dalnorio.R;

public final class GridViewItem4x2Binding implements ViewBinding {
  /**
   * getRoot returns this; bind's cast guarantees it is a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up first in bind, so a layout lacking img_cover_cardview is reported under that ID even
   * if other children are also absent.
   */
  @NonNull
  public final CardView imgCoverCardview;

  @NonNull
  public final ImageView ivIsNew;

  @NonNull
  public final ImageView ivIsPrime;

  @NonNull
  public final ImageView ivWidget;

  @NonNull
  public final TextView tvWidget;

  private GridViewItem4x2Binding(@NonNull RelativeLayout rootView,
      @NonNull CardView imgCoverCardview, @NonNull ImageView ivIsNew, @NonNull ImageView ivIsPrime,
      @NonNull ImageView ivWidget, @NonNull TextView tvWidget) {
    this.rootView = rootView;
    this.imgCoverCardview = imgCoverCardview;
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
  public static GridViewItem4x2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, giving a detached root without parent
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridViewItem4x2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's root instead of parent; parent only
    // contributes LayoutParams. The explicit addView below requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.grid_view_item_4x2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment precedes bind, so if a child ID is missing the exception is thrown with the root
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static GridViewItem4x2Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // Each lookup first stores its ID in id, so whichever lookup breaks out leaves id naming the
    // failed child. For example, a missing iv_widget leaves id equal to R.id.iv_widget.
    missingId: {
      id = R.id.img_cover_cardview;
      CardView imgCoverCardview = ViewBindings.findChildViewById(rootView, id);
      if (imgCoverCardview == null) {
        break missingId;
      }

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

      // If all lookups succeed but the root is not a RelativeLayout, this cast throws
      // ClassCastException.
      return new GridViewItem4x2Binding((RelativeLayout) rootView, imgCoverCardview, ivIsNew,
          ivIsPrime, ivWidget, tvWidget);
    }
    // The numeric ID is turned into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
