/*
 * Holds the theme radio group and a text view from the theme edit layout, whose root is a
 * LinearLayout. Both inflate overloads inflate that layout and pass the root to bind. bind finds
 * rg_theme and then textView below the root, and throws a NullPointerException naming the first ID
 * it cannot find. A caller can fill rgTheme with radio buttons inflated from the theme item
 * bindings.
 */
package com.collection.dalnorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.collection.dalnorio.R;

public final class EdititemThemeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup rgTheme;

  @NonNull
  public final TextView textView;

  private EdititemThemeBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup rgTheme,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.rgTheme = rgTheme;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdititemThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root is returned unattached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdititemThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that bind gets the layout root. If attach were true, inflate would
    // hand back the parent instead.
    View root = inflater.inflate(R.layout.edititem_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdititemThemeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The labeled block and the shared id variable let both lookups share one error path that
      // reports the failing ID.
      id = R.id.rg_theme;
      RadioGroup rgTheme = ViewBindings.findChildViewById(rootView, id);
      if (rgTheme == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new EdititemThemeBinding((LinearLayout) rootView, rgTheme, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
