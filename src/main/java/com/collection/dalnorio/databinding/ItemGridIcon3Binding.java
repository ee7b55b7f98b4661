/*
 * Wraps the item_grid_icon_3 layout, whose RelativeLayout root holds a single required icon image.
 * inflate creates the view tree and delegates to bind. bind returns a binding holding the image
 * and the root, or throws when the image id is absent.
 */
package com.collection.dalnorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.collection.dalnorio.R;

public final class ItemGridIcon3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  /**
   * Same object as rootView, since bind assigns the root to this field.
   */
  @NonNull
  public final RelativeLayout itemLayout;

  private ItemGridIcon3Binding(@NonNull RelativeLayout rootView, @NonNull ImageView imgIcon,
      @NonNull RelativeLayout itemLayout) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridIcon3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridIcon3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the add to the parent under this method's own control.
    View root = inflater.inflate(R.layout.item_grid_icon_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridIcon3Binding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    // Only img_icon is searched for; breaking out leaves id set for the error report below.
    missingId: {
      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      // The root serves as this field, so it must be a RelativeLayout or the cast throws
      // ClassCastException.
      RelativeLayout itemLayout = (RelativeLayout) rootView;

      return new ItemGridIcon3Binding((RelativeLayout) rootView, imgIcon, itemLayout);
    }
    // Runs only when the icon was not found, converting its id into a resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
