/*
 * Binds the edititem_color layout: a LinearLayout root holding a RecyclerView of colors and a
 * title RelativeLayout. inflate creates the layout and delegates to bind, which finds both
 * children by id or throws, naming the first one missing. Binding attaches no adapter, so filling
 * the list is left to the caller.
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

public final class EdititemColorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView colorView;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * Private, so instances come only from bind after both lookups have succeeded.
   */
  private EdititemColorBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView colorView, @NonNull RelativeLayout rlTitle) {
    this.rootView = rootView;
    this.colorView = colorView;
    this.rlTitle = rlTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdititemColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdititemColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root is returned; attachToParent true requires a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.edititem_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdititemColorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup breaks out with id set to the failed id; color_view is checked before
    // rl_title.
    missingId: {
      id = R.id.color_view;
      RecyclerView colorView = ViewBindings.findChildViewById(rootView, id);
      if (colorView == null) {
        break missingId;
      }

      // rl_title is the same id constant used by the adjust layout. The search is confined to this
      // rootView, so sharing the id causes no mix-up.
      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      // Reached only when both views were found; a root that is not a LinearLayout fails this
      // cast.
      return new EdititemColorBinding((LinearLayout) rootView, colorView, rlTitle);
    }
    // Converts the failed id to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
