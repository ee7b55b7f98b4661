/*
 * Wraps a layout whose root is itself a single RadioButton, so rootView and rdbt refer to the same
 * object. Both inflate overloads inflate it and pass the result to bind. bind needs no child
 * lookup; it only checks for null and casts.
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

public final class EdititemThemeFrameItemBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  @NonNull
  public final RadioButton rdbt;

  private EdititemThemeFrameItemBinding(@NonNull RadioButton rootView, @NonNull RadioButton rdbt) {
    this.rootView = rootView;
    this.rdbt = rdbt;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static EdititemThemeFrameItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdititemThemeFrameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the RadioButton itself, not the parent, is passed to bind.
    View root = inflater.inflate(R.layout.edititem_theme_frame_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdititemThemeFrameItemBinding bind(@NonNull View rootView) {
    // The explicit check turns a null argument into a NullPointerException with a clear message
    // before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails if the given view is not a RadioButton.
    RadioButton rdbt = (RadioButton) rootView;

    return new EdititemThemeFrameItemBinding((RadioButton) rootView, rdbt);
  }
}
