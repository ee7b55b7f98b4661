/*
 * Binds the apps_notification_item layout: a RelativeLayout root holding a Material switch, an
 * icon and an app label. inflate builds the tree and passes its root to bind. bind finds all three
 * views by id or throws a NullPointerException naming the first one it could not find. The
 * resulting fields stay fixed for the life of the binding.
 */
package com.collection.dalnorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.collection.dalnorio.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class AppsNotificationItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * The view is a SwitchMaterial even though the field is named checkbox; the lookup in bind
   * returns it typed as a switch.
   */
  public final SwitchMaterial checkbox;

  public final ImageView ivIcon;

  public final TextView tvApp;

  private AppsNotificationItemBinding(RelativeLayout rootView, SwitchMaterial checkbox,
      ImageView ivIcon, TextView tvApp) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.ivIcon = ivIcon;
    this.tvApp = tvApp;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static AppsNotificationItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached so parent only supplies layout params, and it is added by hand
   * when requested. attachToParent true with a null parent fails at addView.
   */
  public static AppsNotificationItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.apps_notification_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AppsNotificationItemBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order checkbox, iv_icon, tv_app. If iv_icon is absent, id holds
    // R.id.iv_icon at the break and tv_app is never searched.
    missingId: {
      id = R.id.checkbox;
      SwitchMaterial checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_app;
      TextView tvApp = ViewBindings.findChildViewById(rootView, id);
      if (tvApp == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every child is found, so a wrongly typed
      // root raises ClassCastException instead of the missing-view error.
      return new AppsNotificationItemBinding((RelativeLayout) rootView, checkbox, ivIcon, tvApp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
