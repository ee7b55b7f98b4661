/*
 * Binds the edititem_decoration layout: a LinearLayout root holding a RecyclerView of decorations
 * and a title RelativeLayout. inflate creates the layout and hands its root to bind. bind looks up
 * both children by id in order, then constructs the binding or throws, naming the first missing
 * id. Nothing here sets an adapter or changes the views.
 */
package com.collection.dalnorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.collection.dalnorio.R;

public final class EdititemDecorationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView decorationView;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * Private, so instances exist only after bind has found both views.
   */
  private EdititemDecorationBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView decorationView, @NonNull RelativeLayout rlTitle) {
    this.rootView = rootView;
    this.decorationView = decorationView;
    this.rlTitle = rlTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdititemDecorationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdititemDecorationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root. When attachToParent is true, addView below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.edititem_decoration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdititemDecorationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup breaks out with id still naming it. decoration_view is checked first, so it is
    // reported when both views are absent.
    missingId: {
      id = R.id.decoration_view;
      RecyclerView decorationView = ViewBindings.findChildViewById(rootView, id);
      if (decorationView == null) {
        break missingId;
      }

      // This id is also used by the color and adjust layouts; the lookup is confined to this
      // rootView.
      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      // The root is cast without a lookup; a root that is not a LinearLayout throws a
      // ClassCastException here.
      return new EdititemDecorationBinding((LinearLayout) rootView, decorationView, rlTitle);
    }
    // Reports the failed id by its resource name in a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
