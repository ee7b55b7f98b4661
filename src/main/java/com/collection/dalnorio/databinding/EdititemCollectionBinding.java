/*
 * Binds the edititem_collection layout, a LinearLayout root with two RelativeLayout children found
 * by the ids collection and history. The inflate overloads create the layout and delegate to bind,
 * which returns the binding or throws when either child is absent.
 */
package com.collection.dalnorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.collection.dalnorio.R;

public final class EdititemCollectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout collection;

  @NonNull
  public final RelativeLayout history;

  /**
   * Private, so instances come only from bind, which has checked both views.
   */
  private EdititemCollectionBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout collection, @NonNull RelativeLayout history) {
    this.rootView = rootView;
    this.collection = collection;
    this.history = history;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdititemCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdititemCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; the manual addView needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.edititem_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdititemCollectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // collection is looked up before history, so if both are absent the error names collection.
    missingId: {
      id = R.id.collection;
      RelativeLayout collection = ViewBindings.findChildViewById(rootView, id);
      if (collection == null) {
        break missingId;
      }

      id = R.id.history;
      RelativeLayout history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a lookup; a root of another type throws a
      // ClassCastException here.
      return new EdititemCollectionBinding((LinearLayout) rootView, collection, history);
    }
    // Reached only by a break; it reports the failed id by its resource name in a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
