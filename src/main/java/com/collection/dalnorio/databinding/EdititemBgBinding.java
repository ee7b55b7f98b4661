/*
 * Binds the edititem_bg layout. Its LinearLayout root holds a title TextView, a more-action
 * TextView, a return ImageView, a RecyclerView of items and a FrameLayout container. inflate
 * builds the layout and passes its root to bind. bind finds the five children by id in a fixed
 * order, then either constructs the binding or throws, naming the first missing id.
 */
package com.collection.dalnorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.collection.dalnorio.R;

public final class EdititemBgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flExtraContainer;

  @NonNull
  public final ImageView returnBackground;

  /**
   * Binding sets no adapter on this RecyclerView; the caller supplies one.
   */
  @NonNull
  public final RecyclerView rvEditableItems;

  @NonNull
  public final TextView tvMoreAction;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind after all five lookups have succeeded.
   */
  private EdititemBgBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flExtraContainer, @NonNull ImageView returnBackground,
      @NonNull RecyclerView rvEditableItems, @NonNull TextView tvMoreAction,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flExtraContainer = flExtraContainer;
    this.returnBackground = returnBackground;
    this.rvEditableItems = rvEditableItems;
    this.tvMoreAction = tvMoreAction;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdititemBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdititemBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root instead of the parent. Attaching
    // happens on the next lines and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.edititem_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdititemBgBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup breaks out with id still set to that lookup's id. The order of lookups decides
    // which id is reported when more than one view is absent.
    missingId: {
      id = R.id.fl_extra_container;
      FrameLayout flExtraContainer = ViewBindings.findChildViewById(rootView, id);
      if (flExtraContainer == null) {
        break missingId;
      }

      id = R.id.return_background;
      ImageView returnBackground = ViewBindings.findChildViewById(rootView, id);
      if (returnBackground == null) {
        break missingId;
      }

      id = R.id.rv_editable_items;
      RecyclerView rvEditableItems = ViewBindings.findChildViewById(rootView, id);
      if (rvEditableItems == null) {
        break missingId;
      }

      id = R.id.tv_more_action;
      TextView tvMoreAction = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreAction == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself is never looked up. If it is not a LinearLayout, this cast throws a
      // ClassCastException rather than the missing-view message.
      return new EdititemBgBinding((LinearLayout) rootView, flExtraContainer, returnBackground,
          rvEditableItems, tvMoreAction, tvTitle);
    }
    // Converts the failed id into its resource name, for example one ending in id/tv_title, and
    // throws it as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
