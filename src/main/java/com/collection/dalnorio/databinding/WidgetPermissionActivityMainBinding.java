/*
 * Binds the widget_permission_activity_main layout: a LinearLayout root with ImageView,
 * LinearLayout, RelativeLayout and TextView children. Both inflate overloads create the tree and
 * end in bind. bind resolves nine children by id, in the same order as the fields, and throws at
 * the first missing one with its resource name. The root is cast and kept as both rootView and
 * rlTitleContainer, so the binding exposes ten public views from nine lookups.
 */
package com.collection.dalnorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.collection.dalnorio.R;

public final class WidgetPermissionActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFloatingWindowPermission;

  @NonNull
  public final ImageView ivNotificationPermission;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llPermission;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * Holds the root LinearLayout itself, assigned by cast in bind rather than found by id. It is
   * the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout rlTitleContainer;

  @NonNull
  public final TextView tvFloatingWindowPermission;

  @NonNull
  public final TextView tvNotificationPermission;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after every lookup has succeeded. Several parameters share a type, so
   * the argument order must match the field order; a swap would still compile.
   */
  private WidgetPermissionActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivFloatingWindowPermission,
      @NonNull ImageView ivNotificationPermission, @NonNull LinearLayout llDate,
      @NonNull LinearLayout llPermission, @NonNull RelativeLayout rlTitle,
      @NonNull LinearLayout rlTitleContainer, @NonNull TextView tvFloatingWindowPermission,
      @NonNull TextView tvNotificationPermission, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivFloatingWindowPermission = ivFloatingWindowPermission;
    this.ivNotificationPermission = ivNotificationPermission;
    this.llDate = llDate;
    this.llPermission = llPermission;
    this.rlTitle = rlTitle;
    this.rlTitleContainer = rlTitleContainer;
    this.tvFloatingWindowPermission = tvFloatingWindowPermission;
    this.tvNotificationPermission = tvNotificationPermission;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetPermissionActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetPermissionActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view while parent still supplies layout params.
    // The addView below runs only on request and then requires a non-null parent.
    View root = inflater.inflate(R.layout.widget_permission_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetPermissionActivityMainBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id for the error.
    int id;
    missingId: {
      // Only the first failed lookup is reported. If both iv_back and tv_title are missing, the
      // message names iv_back, because the later lookups never run.
      id = R.id.iv_back;
      // findChildViewById searches the views under rootView, not rootView itself, so an id placed
      // on the root would not be found here.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_floating_window_permission;
      ImageView ivFloatingWindowPermission = ViewBindings.findChildViewById(rootView, id);
      if (ivFloatingWindowPermission == null) {
        break missingId;
      }

      id = R.id.iv_notification_permission;
      ImageView ivNotificationPermission = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationPermission == null) {
        break missingId;
      }

      id = R.id.ll_date;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.ll_permission;
      LinearLayout llPermission = ViewBindings.findChildViewById(rootView, id);
      if (llPermission == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      // This cast needs no id and cannot break out. A root that is not a LinearLayout throws
      // ClassCastException here instead of the missing-id error. While it runs, id still holds
      // rl_title, but no break can occur before id is reassigned.
      LinearLayout rlTitleContainer = (LinearLayout) rootView;

      id = R.id.tv_floating_window_permission;
      TextView tvFloatingWindowPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatingWindowPermission == null) {
        break missingId;
      }

      id = R.id.tv_notification_permission;
      TextView tvNotificationPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationPermission == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups found views, so every argument meets the constructor's
      // @NonNull marks.
      return new WidgetPermissionActivityMainBinding((LinearLayout) rootView, ivBack,
          ivFloatingWindowPermission, ivNotificationPermission, llDate, llPermission, rlTitle,
          rlTitleContainer, tvFloatingWindowPermission, tvNotificationPermission, tvTitle);
    }
    // id still holds the id of the failed lookup. getResourceName expands it to the
    // package:type/name form shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
