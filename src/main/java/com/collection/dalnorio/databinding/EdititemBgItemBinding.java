/*
 * Binds the edititem_bg_item layout: a FrameLayout root with three ImageViews and a TextView.
 * inflate creates the layout and delegates to bind. bind looks up the four children by id in
 * order, then returns the binding or throws, naming the first missing id. Callers read the views
 * through the public final fields; the binding itself never changes them.
 */
package com.collection.dalnorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.collection.dalnorio.R;

public final class EdititemBgItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bgItem;

  @NonNull
  public final ImageView bgItemOld;

  @NonNull
  public final ImageView bgItemSelected;

  @NonNull
  public final TextView bgItemTv;

  /**
   * Private, so the only way to get an instance is bind, which has already checked every view.
   */
  private EdititemBgItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView bgItem,
      @NonNull ImageView bgItemOld, @NonNull ImageView bgItemSelected,
      @NonNull TextView bgItemTv) {
    this.rootView = rootView;
    this.bgItem = bgItem;
    this.bgItemOld = bgItemOld;
    this.bgItemSelected = bgItemSelected;
    this.bgItemTv = bgItemTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdititemBgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdititemBgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off so the returned view is the item root. When attachToParent is
    // true, the addView that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.edititem_bg_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdititemBgItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null result at any step breaks out with id naming that step. bgItem is checked first, so
    // it is the one reported if every view is absent.
    missingId: {
      id = R.id.bg_item;
      ImageView bgItem = ViewBindings.findChildViewById(rootView, id);
      if (bgItem == null) {
        break missingId;
      }

      id = R.id.bg_item_old;
      ImageView bgItemOld = ViewBindings.findChildViewById(rootView, id);
      if (bgItemOld == null) {
        break missingId;
      }

      id = R.id.bg_item_selected;
      ImageView bgItemSelected = ViewBindings.findChildViewById(rootView, id);
      if (bgItemSelected == null) {
        break missingId;
      }

      id = R.id.bg_item_tv;
      TextView bgItemTv = ViewBindings.findChildViewById(rootView, id);
      if (bgItemTv == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. A root that is not a FrameLayout fails this
      // cast with a ClassCastException.
      return new EdititemBgItemBinding((FrameLayout) rootView, bgItem, bgItemOld, bgItemSelected,
          bgItemTv);
    }
    // Builds the error text from the resource name of the failed id and throws a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
