/*
 * Holds direct references to the views of the activity_main layout, so callers reach them through
 * fields instead of repeated id lookups. Both inflate overloads build the view tree and hand its
 * root to bind. bind looks up seven required child views by id and either returns an object
 * holding all of them or throws a NullPointerException naming the first one it could not find.
 * Every field is final, so the views a binding holds never change after construction.
 */
package com.collection.dalnorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.collection.dalnorio.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts whatever view it receives to RelativeLayout, so a root
   * of any other type raises ClassCastException there, after all child lookups have succeeded.
   */
  private final RelativeLayout rootView;

  public final FrameLayout fragmentContainer;

  public final ImageView homeIv;

  public final RelativeLayout homeRl;

  public final TextView homeTv;

  public final ImageView ivTitle;

  public final ImageView mineIv;

  public final RelativeLayout mineRl;

  private ActivityMainBinding(RelativeLayout rootView, FrameLayout fragmentContainer,
      ImageView homeIv, RelativeLayout homeRl, TextView homeTv, ImageView ivTitle, ImageView mineIv,
      RelativeLayout mineRl) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.homeIv = homeIv;
    this.homeRl = homeRl;
    this.homeTv = homeTv;
    this.ivTitle = ivTitle;
    this.mineIv = mineIv;
    this.mineRl = mineRl;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false, so parent only supplies layout params; the
   * root is then added by hand when attachToParent is true. A null parent with attachToParent true
   * fails at addView with a NullPointerException.
   */
  public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMainBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block and skips the return, and id still holds the
    // value that failed. Lookups run in field order, so if both home_iv and mine_rl are absent,
    // only home_iv is reported.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.home_iv;
      ImageView homeIv = ViewBindings.findChildViewById(rootView, id);
      if (homeIv == null) {
        break missingId;
      }

      id = R.id.home_rl;
      RelativeLayout homeRl = ViewBindings.findChildViewById(rootView, id);
      if (homeRl == null) {
        break missingId;
      }

      id = R.id.home_tv;
      TextView homeTv = ViewBindings.findChildViewById(rootView, id);
      if (homeTv == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.mine_iv;
      ImageView mineIv = ViewBindings.findChildViewById(rootView, id);
      if (mineIv == null) {
        break missingId;
      }

      id = R.id.mine_rl;
      RelativeLayout mineRl = ViewBindings.findChildViewById(rootView, id);
      if (mineRl == null) {
        break missingId;
      }

      return new ActivityMainBinding((RelativeLayout) rootView, fragmentContainer, homeIv, homeRl,
          homeTv, ivTitle, mineIv, mineRl);
    }
    // getResourceName turns the numeric id into its full resource name, which makes the exception
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
