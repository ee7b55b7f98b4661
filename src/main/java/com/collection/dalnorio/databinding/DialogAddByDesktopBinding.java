/*
 * Binds the dialog_add_by_desktop layout, whose LinearLayout root must contain a TextView with ID
 * ok_tv. bind fails with NullPointerException when that view is absent, and the inflate overloads
 * build the tree and then call bind.
 */
package com.collection.dalnorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.collection.dalnorio.R;

public final class DialogAddByDesktopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView okTv;

  /**
   * Private, reached only from bind once okTv has been found.
   */
  private DialogAddByDesktopBinding(@NonNull LinearLayout rootView, @NonNull TextView okTv) {
    this.rootView = rootView;
    this.okTv = okTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddByDesktopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddByDesktopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_add_by_desktop, parent, false);
    // The inflation above never attaches, so attaching happens only here; parent must then be
    // non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddByDesktopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ok_tv;
      TextView okTv = ViewBindings.findChildViewById(rootView, id);
      if (okTv == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a root of another type throws ClassCastException.
      return new DialogAddByDesktopBinding((LinearLayout) rootView, okTv);
    }
    // The name is resolved through the resources of rootView, so it reads as the ok_tv entry when
    // that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
