/*
 * Binds the edititem_decoration_item layout: a ConstraintLayout root with a preview ImageView and
 * a view found by the id selected. inflate creates the layout and delegates to bind, which finds
 * both children or throws, naming the first missing id. The bound views are exposed as public
 * final fields.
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

public final class EdititemDecorationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView preview;

  /**
   * Typed as plain View, so only View methods such as setVisibility are available without a cast.
   */
  @NonNull
  public final View selected;

  /**
   * Private, so instances come only from bind once both lookups have succeeded.
   */
  private EdititemDecorationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView preview, @NonNull View selected) {
    this.rootView = rootView;
    this.preview = preview;
    this.selected = selected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdititemDecorationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdititemDecorationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the item root is returned; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.edititem_decoration_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdititemDecorationItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // preview is checked before selected. The first null breaks out with id holding that lookup's
    // id.
    missingId: {
      id = R.id.preview;
      ImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.selected;
      View selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with a ClassCastException instead of
      // the missing-view error.
      return new EdititemDecorationItemBinding((ConstraintLayout) rootView, preview, selected);
    }
    // Turns the failed id into its resource name and throws it as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
