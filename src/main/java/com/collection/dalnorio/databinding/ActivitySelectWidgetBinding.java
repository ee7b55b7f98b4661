/*
 * Binds the activity_select_widget layout: a ConstraintLayout root holding a back image, a title
 * text, a top container and a RecyclerView. inflate builds the tree and passes its root to bind.
 * bind looks up four required views by id and returns them together, or throws a
 * NullPointerException naming the first id it could not find. The resulting fields never change
 * after construction.
 */
package com.collection.dalnorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.collection.dalnorio.R;

public final class ActivitySelectWidgetBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root view to it; a root of another type fails
   * with ClassCastException in bind.
   */
  private final ConstraintLayout rootView;

  public final ImageView ivBack;

  public final RecyclerView recyclerView;

  public final RelativeLayout topContainer;

  public final TextView tvTitle;

  private ActivitySelectWidgetBinding(ConstraintLayout rootView, ImageView ivBack,
      RecyclerView recyclerView, RelativeLayout topContainer, TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.topContainer = topContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivitySelectWidgetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached so parent only provides layout params, and it is added
   * explicitly when asked. Passing attachToParent true with a null parent fails with a
   * NullPointerException at addView.
   */
  public static ActivitySelectWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySelectWidgetBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups go iv_back, recycler_view, top_container, tv_title, and the first null ends the
    // block. For example, a missing top_container leaves id equal to R.id.top_container, and
    // tv_title is not checked.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top_container;
      RelativeLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivitySelectWidgetBinding((ConstraintLayout) rootView, ivBack, recyclerView,
          topContainer, tvTitle);
    }
    // The resource name, rather than the raw integer, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
