/*
 * Binds the edititem_font_item layout, whose root is a FrameLayout, to typed fields for its two
 * child image views. Both inflate overloads inflate the layout, add it to the parent only when
 * asked, and then hand the root to bind. bind looks up each required child by id and throws if any
 * child is absent, so a returned instance always holds non-null views.
 */
package com.collection.dalnorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.collection.dalnorio.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class EdititemFontItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemSelected;

  @NonNull
  public final ShapeableImageView rivItem;

  /**
   * Only bind calls this constructor, so the fields are set only after both children have been
   * found.
   */
  private EdititemFontItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView itemSelected,
      @NonNull ShapeableImageView rivItem) {
    this.rootView = rootView;
    this.itemSelected = itemSelected;
    this.rivItem = rivItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdititemFontItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdititemFontItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets its layout parameters, but the attach flag is always
    // false here and the add happens below. If attachToParent is true, parent must be non-null or
    // addView fails.
    View root = inflater.inflate(R.layout.edititem_font_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdititemFontItemBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported.
    int id;
    // Each lookup writes its id into id before searching, so a break leaves id naming the first
    // missing view. For example, if item_selected is found but riv_item is not, id holds
    // R.id.riv_item.
    missingId: {
      id = R.id.item_selected;
      ImageView itemSelected = ViewBindings.findChildViewById(rootView, id);
      if (itemSelected == null) {
        break missingId;
      }

      id = R.id.riv_item;
      ShapeableImageView rivItem = ViewBindings.findChildViewById(rootView, id);
      if (rivItem == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new EdititemFontItemBinding((FrameLayout) rootView, itemSelected, rivItem);
    }
    // getResourceName turns the recorded numeric id into its resource name, so the exception
    // message names the view rather than giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
