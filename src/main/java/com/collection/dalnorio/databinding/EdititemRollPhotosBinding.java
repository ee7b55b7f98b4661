/*
 * Holds typed references to the two switches in the roll-photos layout, whose root is a
 * LinearLayout. Both inflate overloads inflate that layout and pass the root to bind. bind looks
 * up each child by ID in a fixed order and either builds the holder or throws, naming the first ID
 * it could not find. Callers then read pastYear and selectPhotos directly and hand getRoot() to
 * whatever hosts the view.
 */
package com.collection.dalnorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.collection.dalnorio.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class EdititemRollPhotosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchMaterial pastYear;

  @NonNull
  public final SwitchMaterial selectPhotos;

  private EdititemRollPhotosBinding(@NonNull LinearLayout rootView, @NonNull SwitchMaterial pastYear,
      @NonNull SwitchMaterial selectPhotos) {
    this.rootView = rootView;
    this.pastYear = pastYear;
    this.selectPhotos = selectPhotos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdititemRollPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdititemRollPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params apply, but attach is always false. If attach were
    // true, inflate would return the parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.edititem_roll_photos, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdititemRollPhotosBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to one shared error path. At that point id still holds the ID
    // being tried, so the message names the first missing view.
    missingId: {
      id = R.id.past_year;
      SwitchMaterial pastYear = ViewBindings.findChildViewById(rootView, id);
      if (pastYear == null) {
        break missingId;
      }

      id = R.id.select_photos;
      SwitchMaterial selectPhotos = ViewBindings.findChildViewById(rootView, id);
      if (selectPhotos == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast fails.
      return new EdititemRollPhotosBinding((LinearLayout) rootView, pastYear, selectPhotos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
