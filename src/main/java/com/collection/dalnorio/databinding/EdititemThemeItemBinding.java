/*
 * Wraps a layout whose root is a single RadioButton and exposes only that root through getRoot.
 * Both inflate overloads inflate the layout and pass it to bind, which checks for null and casts.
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

public final class EdititemThemeItemBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  private EdititemThemeItemBinding(@NonNull RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static EdititemThemeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and returns the button unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdititemThemeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the RadioButton itself, which bind requires.
    View root = inflater.inflate(R.layout.edititem_theme_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdititemThemeItemBinding bind(@NonNull View rootView) {
    // A null argument is rejected here with a NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root other than a RadioButton fails this cast.
    return new EdititemThemeItemBinding((RadioButton) rootView);
  }
}
