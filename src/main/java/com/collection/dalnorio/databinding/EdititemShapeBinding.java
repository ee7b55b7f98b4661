/*
 * Holds typed references to the title row and the shape list in the shape edit layout, whose root
 * is a LinearLayout. Both inflate overloads inflate that layout and pass the root to bind. bind
 * resolves rl_title and then shape_view among the root's descendants, and stops at the first one
 * that is absent. The RecyclerView field is where a caller attaches an adapter, for example one
 * whose rows use the shape item binding.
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

public final class EdititemShapeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView shapeView;

  private EdititemShapeBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlTitle,
      @NonNull RecyclerView shapeView) {
    this.rootView = rootView;
    this.rlTitle = rlTitle;
    this.shapeView = shapeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdititemShapeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdititemShapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that inflate returns the layout root rather than the parent.
    // When asked, the parent is attached on the next lines.
    View root = inflater.inflate(R.layout.edititem_shape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdititemShapeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so the error path below always reports the view that was
      // actually missing.
      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.shape_view;
      RecyclerView shapeView = ViewBindings.findChildViewById(rootView, id);
      if (shapeView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout.
      return new EdititemShapeBinding((LinearLayout) rootView, rlTitle, shapeView);
    }
    // getResourceName turns the numeric ID into its full resource name, giving a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
