/*
 * Turns the layout_floating_widget_2 layout into a holder of typed references to its root
 * RelativeLayout and the child views it needs, so callers reach them as fields instead of
 * repeating lookups. Both inflate overloads build the view tree without letting the inflater
 * attach it, attach it by hand only when asked, and pass the root to bind. bind looks up each
 * child by id in a fixed order. It then either builds the holder through the private constructor
 * or throws on the first id it cannot find. Every field is final, so one holder stays tied to one
 * view tree.
 */
package com.collection.dalnorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.collection.dalnorio.R;
import com.collection.dalnorio.view.CircleImageView;

/**
 * Instances come only from bind, since the constructor is private; each holds the views found in
 * one inflated tree.
 */
public final class LayoutFloatingWidget2Binding implements ViewBinding {
  /**
   * Root of the tree, kept private and exposed through getRoot; bind casts it to RelativeLayout,
   * so a tree with any other root type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The public fields below are children found by id under the root; bind never passes null for
   * any of them, so callers can use them without null checks.
   */
  @NonNull
  public final ConstraintLayout batteryLl;

  @NonNull
  public final TextView batteryStatus;

  @NonNull
  public final TextView batteryTv;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ViewFlipper decorationBottom;

  @NonNull
  public final ViewFlipper decorationBottom1;

  @NonNull
  public final ViewFlipper decorationBottom2;

  @NonNull
  public final ViewFlipper decorationTop;

  @NonNull
  public final ConstraintLayout messagesLl;

  @NonNull
  public final ViewFlipper musicGif;

  @NonNull
  public final CircleImageView musicIcon;

  @NonNull
  public final ImageView musicIv;

  @NonNull
  public final ConstraintLayout musicLl;

  @NonNull
  public final TextView musicTextView;

  @NonNull
  public final CircleImageView wechatIcon;

  @NonNull
  public final TextView wechatTextView;

  @NonNull
  public final TextView wechatTitle;

  /**
   * Only stores the references; all lookup and checking happen in bind before this runs.
   */
  private LayoutFloatingWidget2Binding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout batteryLl, @NonNull TextView batteryStatus,
      @NonNull TextView batteryTv, @NonNull RelativeLayout contentLayout,
      @NonNull ViewFlipper decorationBottom, @NonNull ViewFlipper decorationBottom1,
      @NonNull ViewFlipper decorationBottom2, @NonNull ViewFlipper decorationTop,
      @NonNull ConstraintLayout messagesLl, @NonNull ViewFlipper musicGif,
      @NonNull CircleImageView musicIcon, @NonNull ImageView musicIv,
      @NonNull ConstraintLayout musicLl, @NonNull TextView musicTextView,
      @NonNull CircleImageView wechatIcon, @NonNull TextView wechatTextView,
      @NonNull TextView wechatTitle) {
    this.rootView = rootView;
    this.batteryLl = batteryLl;
    this.batteryStatus = batteryStatus;
    this.batteryTv = batteryTv;
    this.contentLayout = contentLayout;
    this.decorationBottom = decorationBottom;
    this.decorationBottom1 = decorationBottom1;
    this.decorationBottom2 = decorationBottom2;
    this.decorationTop = decorationTop;
    this.messagesLl = messagesLl;
    this.musicGif = musicGif;
    this.musicIcon = musicIcon;
    this.musicIv = musicIv;
    this.musicLl = musicLl;
    this.musicTextView = musicTextView;
    this.wechatIcon = wechatIcon;
    this.wechatTextView = wechatTextView;
    this.wechatTitle = wechatTitle;
  }

  /**
   * Returns the same root object on every call, the one that was passed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent, so the root gets no layout params from a container and
   * is not attached anywhere.
   */
  @NonNull
  public static LayoutFloatingWidget2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because parent.addView is then called directly
   * and a null parent throws a NullPointerException.
   */
  @NonNull
  public static LayoutFloatingWidget2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater never attaches the view itself; parent, when given, is still
    // used to create the root's layout params, and attaching is left to the branch below so bind
    // always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.layout_floating_widget_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatingWidget2Binding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a failed lookup it still names the view
    // that was missing when the message is built after the block.
    int id;
    // A failed lookup breaks out of this labelled block, skipping the return and falling through
    // to the throw; only a tree that has every id reaches the constructor. Lookups run in the
    // order written, so with both battery_tv and music_iv absent the message names battery_tv and
    // music_iv is never searched.
    missingId: {
      id = R.id.battery_ll;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // returns null when no view with this id is found.
      ConstraintLayout batteryLl = ViewBindings.findChildViewById(rootView, id);
      if (batteryLl == null) {
        break missingId;
      }

      id = R.id.battery_status;
      TextView batteryStatus = ViewBindings.findChildViewById(rootView, id);
      if (batteryStatus == null) {
        break missingId;
      }

      id = R.id.battery_tv;
      TextView batteryTv = ViewBindings.findChildViewById(rootView, id);
      if (batteryTv == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.decoration_bottom;
      ViewFlipper decorationBottom = ViewBindings.findChildViewById(rootView, id);
      if (decorationBottom == null) {
        break missingId;
      }

      id = R.id.decoration_bottom1;
      ViewFlipper decorationBottom1 = ViewBindings.findChildViewById(rootView, id);
      if (decorationBottom1 == null) {
        break missingId;
      }

      id = R.id.decoration_bottom2;
      ViewFlipper decorationBottom2 = ViewBindings.findChildViewById(rootView, id);
      if (decorationBottom2 == null) {
        break missingId;
      }

      id = R.id.decoration_top;
      ViewFlipper decorationTop = ViewBindings.findChildViewById(rootView, id);
      if (decorationTop == null) {
        break missingId;
      }

      id = R.id.messages_ll;
      ConstraintLayout messagesLl = ViewBindings.findChildViewById(rootView, id);
      if (messagesLl == null) {
        break missingId;
      }

      id = R.id.music_gif;
      ViewFlipper musicGif = ViewBindings.findChildViewById(rootView, id);
      if (musicGif == null) {
        break missingId;
      }

      id = R.id.music_icon;
      CircleImageView musicIcon = ViewBindings.findChildViewById(rootView, id);
      if (musicIcon == null) {
        break missingId;
      }

      id = R.id.music_iv;
      ImageView musicIv = ViewBindings.findChildViewById(rootView, id);
      if (musicIv == null) {
        break missingId;
      }

      id = R.id.music_ll;
      ConstraintLayout musicLl = ViewBindings.findChildViewById(rootView, id);
      if (musicLl == null) {
        break missingId;
      }

      id = R.id.music_text_view;
      TextView musicTextView = ViewBindings.findChildViewById(rootView, id);
      if (musicTextView == null) {
        break missingId;
      }

      id = R.id.wechat_icon;
      CircleImageView wechatIcon = ViewBindings.findChildViewById(rootView, id);
      if (wechatIcon == null) {
        break missingId;
      }

      id = R.id.wechat_text_view;
      TextView wechatTextView = ViewBindings.findChildViewById(rootView, id);
      if (wechatTextView == null) {
        break missingId;
      }

      id = R.id.wechat_title;
      TextView wechatTitle = ViewBindings.findChildViewById(rootView, id);
      if (wechatTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after every child is found, so a wrong root type shows
      // up as a ClassCastException rather than a missing-id error.
      return new LayoutFloatingWidget2Binding((RelativeLayout) rootView, batteryLl, batteryStatus,
          batteryTv, contentLayout, decorationBottom, decorationBottom1, decorationBottom2,
          decorationTop, messagesLl, musicGif, musicIcon, musicIv, musicLl, musicTextView,
          wechatIcon, wechatTextView, wechatTitle);
    }
    // getResourceName turns the numeric id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind never receive a partly filled
    // holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
