/*
 * Holds the scroll container and the inner list layout of the dynamic edit fragment, whose root is
 * a NestedScrollView. Both inflate overloads inflate the layout and pass it to bind. bind finds
 * ll_edit_item below the root and reuses the root itself as scroll, so scroll and getRoot() return
 * the same object. A caller can add edit item rows, such as the ones bound above, into llEditItem.
 */
package com.collection.dalnorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.collection.dalnorio.R;

public final class FragmentEditDynamicBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout llEditItem;

  @NonNull
  public final NestedScrollView scroll;

  private FragmentEditDynamicBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout llEditItem, @NonNull NestedScrollView scroll) {
    this.rootView = rootView;
    this.llEditItem = llEditItem;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, for example to return from a fragment's onCreateView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that bind receives the layout root. If the flag is set, the parent
    // gets the root on the next lines.
    View root = inflater.inflate(R.layout.fragment_edit_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditDynamicBinding bind(@NonNull View rootView) {
    // There is only one lookup, so the error is raised inline instead of through a labeled block.
    LinearLayout llEditItem = ViewBindings.findChildViewById(rootView, R.id.ll_edit_item);
    if (llEditItem == null) {
      // The message carries the full resource name of ll_edit_item.
      String missingId = rootView.getResources().getResourceName(R.id.ll_edit_item);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast rather than looked up, since the scroll view is the layout root itself.
    NestedScrollView scroll = (NestedScrollView) rootView;

    return new FragmentEditDynamicBinding((NestedScrollView) rootView, llEditItem, scroll);
  }
}
