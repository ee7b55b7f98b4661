/*
 * Wraps a layout whose root is a single RadioButton, exposing it both as the root and as rdbt,
 * which are the same object. Both inflate overloads inflate it and pass it to bind. bind checks
 * for null and casts, with no child lookups.
 */
package com.collection.dalnorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.collection.dalnorio.R;

public final class EdititemThemeOtherItemBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  @NonNull
  public final RadioButton rdbt;

  private EdititemThemeOtherItemBinding(@NonNull RadioButton rootView, @NonNull RadioButton rdbt) {
    this.rootView = rootView;
    this.rdbt = rdbt;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static EdititemThemeOtherItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller decides where the button is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdititemThemeOtherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false means bind receives the button rather than the parent group.
    View root = inflater.inflate(R.layout.edititem_theme_other_item, parent, false);
    // attachToParent set to true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdititemThemeOtherItemBinding bind(@NonNull View rootView) {
    // Null is rejected here explicitly, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the rdbt field, so it must be a RadioButton.
    RadioButton rdbt = (RadioButton) rootView;

    return new EdititemThemeOtherItemBinding((RadioButton) rootView, rdbt);
  }
}
