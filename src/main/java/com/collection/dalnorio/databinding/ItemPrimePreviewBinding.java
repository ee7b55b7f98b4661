/*
 * Binds the item_prime_preview layout, a ConstraintLayout root with one required MyImageView
 * child. inflate creates the tree and passes the root to bind. bind returns the binding once the
 * preview_iv view is found, and otherwise throws with that id's resource name.
 */
package com.collection.dalnorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.collection.dalnorio.R;
import com.collection.dalnorio.billing.MyImageView;

public final class ItemPrimePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyImageView previewIv;

  private ItemPrimePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyImageView previewIv) {
    this.rootView = rootView;
    this.previewIv = previewIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrimePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrimePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params during inflation, and attaching is left to the
    // branch below.
    View root = inflater.inflate(R.layout.item_prime_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrimePreviewBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    // The single lookup sets id before searching, so a failure reports preview_iv.
    missingId: {
      id = R.id.preview_iv;
      MyImageView previewIv = ViewBindings.findChildViewById(rootView, id);
      if (previewIv == null) {
        break missingId;
      }

      // The cast requires the inflated or supplied root to be a ConstraintLayout, otherwise a
      // ClassCastException is thrown.
      return new ItemPrimePreviewBinding((ConstraintLayout) rootView, previewIv);
    }
    // Reached only on a failed lookup, turning the id into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
