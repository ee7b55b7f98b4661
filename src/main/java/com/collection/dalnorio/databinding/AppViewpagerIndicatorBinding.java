/*
 * Binds the app_viewpager_indicator layout, a LinearLayout root holding one required ImageView,
 * and throws a NullPointerException naming that id if the image is absent.
 */
package com.collection.dalnorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.collection.dalnorio.R;

public final class AppViewpagerIndicatorBinding implements ViewBinding {
  /**
   * bind casts the supplied root to LinearLayout, so a root of another type fails with
   * ClassCastException.
   */
  private final LinearLayout rootView;

  public final ImageView indicatorIv;

  private AppViewpagerIndicatorBinding(LinearLayout rootView, ImageView indicatorIv) {
    this.rootView = rootView;
    this.indicatorIv = indicatorIv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static AppViewpagerIndicatorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so parent only supplies layout params, then adds the root when
   * attachToParent is true; parent must not be null in that case.
   */
  public static AppViewpagerIndicatorBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_viewpager_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AppViewpagerIndicatorBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Only one lookup is needed: if indicator_iv is missing, the break skips the return and id
    // names it in the exception.
    missingId: {
      id = R.id.indicator_iv;
      ImageView indicatorIv = ViewBindings.findChildViewById(rootView, id);
      if (indicatorIv == null) {
        break missingId;
      }

      return new AppViewpagerIndicatorBinding((LinearLayout) rootView, indicatorIv);
    }
    // The resource name of the missing id is put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
