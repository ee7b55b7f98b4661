/*
 * Wraps an inflated fragment_mine layout and exposes its RelativeLayout root plus six child views
 * as final fields, so callers reach them without their own ID lookups. The two inflate overloads
 * build the view tree from the layout resource and hand it to bind. bind looks up each child by ID
 * and either returns a fully populated instance or throws. bind can also be called directly on a
 * tree inflated elsewhere, and because instances come only from bind, every public field is
 * non-null once construction succeeds.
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

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMyWidget;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout llMyWidget;

  @NonNull
  public final LinearLayout llRate;

  @NonNull
  public final LinearLayout llUseGuide;

  @NonNull
  public final TextView mineTv;

  /**
   * Private so that only bind, after all six lookups have succeeded, can create an instance.
   */
  private FragmentMineBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMyWidget,
      @NonNull LinearLayout llFeedback, @NonNull LinearLayout llMyWidget,
      @NonNull LinearLayout llRate, @NonNull LinearLayout llUseGuide, @NonNull TextView mineTv) {
    this.rootView = rootView;
    this.ivMyWidget = ivMyWidget;
    this.llFeedback = llFeedback;
    this.llMyWidget = llMyWidget;
    this.llRate = llRate;
    this.llUseGuide = llUseGuide;
    this.mineTv = mineTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no LayoutParams from a parent and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so inflate returns this layout's own root
    // rather than parent, and parent only supplies LayoutParams. Attachment is then done
    // explicitly below, which requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing ID throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // The labeled block is a single failure exit: a null lookup breaks out with id still holding
    // the ID that failed. For example, if ll_rate is absent, id equals R.id.ll_rate when control
    // reaches the throw below.
    missingId: {
      id = R.id.iv_my_widget;
      ImageView ivMyWidget = ViewBindings.findChildViewById(rootView, id);
      if (ivMyWidget == null) {
        break missingId;
      }

      id = R.id.ll_feedback;
      LinearLayout llFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.ll_my_widget;
      LinearLayout llMyWidget = ViewBindings.findChildViewById(rootView, id);
      if (llMyWidget == null) {
        break missingId;
      }

      id = R.id.ll_rate;
      LinearLayout llRate = ViewBindings.findChildViewById(rootView, id);
      if (llRate == null) {
        break missingId;
      }

      id = R.id.ll_use_guide;
      LinearLayout llUseGuide = ViewBindings.findChildViewById(rootView, id);
      if (llUseGuide == null) {
        break missingId;
      }

      id = R.id.mine_tv;
      TextView mineTv = ViewBindings.findChildViewById(rootView, id);
      if (mineTv == null) {
        break missingId;
      }

      return new FragmentMineBinding((RelativeLayout) rootView, ivMyWidget, llFeedback, llMyWidget,
          llRate, llUseGuide, mineTv);
    }
    // getResourceName turns the numeric ID into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
