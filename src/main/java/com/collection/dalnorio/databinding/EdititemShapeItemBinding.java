/*
 * Holds the two image views of one shape list row, under a ConstraintLayout root. Rows are
 * normally inflated with the three-argument inflate, using the list as parent and attach set to
 * false. That lets the row take the list's layout params while leaving the list to add it. bind
 * looks up item_selected and then preview, and fails on the first one that is absent, so both
 * fields are non-null on every returned instance.
 */
package com.collection.dalnorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.collection.dalnorio.R;

public final class EdititemShapeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemSelected;

  @NonNull
  public final ImageView preview;

  private EdititemShapeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemSelected, @NonNull ImageView preview) {
    this.rootView = rootView;
    this.itemSelected = itemSelected;
    this.preview = preview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdititemShapeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent, so the row gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdititemShapeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so that the inflated row root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.edititem_shape_item, parent, false);
    // attachToParent set to true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdititemShapeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, so if both views are absent the error names item_selected.
      id = R.id.item_selected;
      ImageView itemSelected = ViewBindings.findChildViewById(rootView, id);
      if (itemSelected == null) {
        break missingId;
      }

      id = R.id.preview;
      ImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new EdititemShapeItemBinding((ConstraintLayout) rootView, itemSelected, preview);
    }
    // The message carries the full resource name of whichever lookup broke out of the labeled
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
