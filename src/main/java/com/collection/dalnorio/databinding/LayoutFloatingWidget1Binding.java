/*
 * Binds layout_floating_widget_1, a FrameLayout root holding song text, music control images and a
 * ViewFlipper. inflate builds the tree, optionally adds it to a parent and passes the root to
 * bind. bind resolves all ten children by id in a fixed order. It returns a binding only when
 * every child is found; otherwise it throws, naming the first id it failed to find. All fields are
 * final and set once in the private constructor.
 */
package com.collection.dalnorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.collection.dalnorio.R;

public final class LayoutFloatingWidget1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSong;

  @NonNull
  public final ImageView musicBack;

  @NonNull
  public final ViewFlipper musicGif;

  @NonNull
  public final ImageView musicIv;

  @NonNull
  public final ImageView musicNext;

  @NonNull
  public final ImageView musicPause;

  @NonNull
  public final ImageView musicPlay;

  @NonNull
  public final ImageView musicPrevious;

  @NonNull
  public final TextView tvSinger;

  @NonNull
  public final TextView tvSong;

  private LayoutFloatingWidget1Binding(@NonNull FrameLayout rootView, @NonNull ImageView ivSong,
      @NonNull ImageView musicBack, @NonNull ViewFlipper musicGif, @NonNull ImageView musicIv,
      @NonNull ImageView musicNext, @NonNull ImageView musicPause, @NonNull ImageView musicPlay,
      @NonNull ImageView musicPrevious, @NonNull TextView tvSinger, @NonNull TextView tvSong) {
    this.rootView = rootView;
    this.ivSong = ivSong;
    this.musicBack = musicBack;
    this.musicGif = musicGif;
    this.musicIv = musicIv;
    this.musicNext = musicNext;
    this.musicPause = musicPause;
    this.musicPlay = musicPlay;
    this.musicPrevious = musicPrevious;
    this.tvSinger = tvSinger;
    this.tvSong = tvSong;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatingWidget1Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with false, so the layout gets no parent layout params and the attach
    // branch is skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatingWidget1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent, when given, only supplies layout params, and
    // attaching happens below.
    View root = inflater.inflate(R.layout.layout_floating_widget_1, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatingWidget1Binding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    // The ten lookups run from iv_song through tv_song, and the first one that returns null ends
    // the block. Any later ids are then never checked, so the exception reports one missing view
    // even if several are absent.
    missingId: {
      id = R.id.iv_song;
      ImageView ivSong = ViewBindings.findChildViewById(rootView, id);
      if (ivSong == null) {
        break missingId;
      }

      id = R.id.music_back;
      ImageView musicBack = ViewBindings.findChildViewById(rootView, id);
      if (musicBack == null) {
        break missingId;
      }

      id = R.id.music_gif;
      // findChildViewById is generic, so the result is typed as a ViewFlipper by assignment and
      // must actually be one.
      ViewFlipper musicGif = ViewBindings.findChildViewById(rootView, id);
      if (musicGif == null) {
        break missingId;
      }

      id = R.id.music_iv;
      ImageView musicIv = ViewBindings.findChildViewById(rootView, id);
      if (musicIv == null) {
        break missingId;
      }

      id = R.id.music_next;
      ImageView musicNext = ViewBindings.findChildViewById(rootView, id);
      if (musicNext == null) {
        break missingId;
      }

      id = R.id.music_pause;
      ImageView musicPause = ViewBindings.findChildViewById(rootView, id);
      if (musicPause == null) {
        break missingId;
      }

      id = R.id.music_play;
      ImageView musicPlay = ViewBindings.findChildViewById(rootView, id);
      if (musicPlay == null) {
        break missingId;
      }

      id = R.id.music_previous;
      ImageView musicPrevious = ViewBindings.findChildViewById(rootView, id);
      if (musicPrevious == null) {
        break missingId;
      }

      id = R.id.tv_singer;
      TextView tvSinger = ViewBindings.findChildViewById(rootView, id);
      if (tvSinger == null) {
        break missingId;
      }

      id = R.id.tv_song;
      TextView tvSong = ViewBindings.findChildViewById(rootView, id);
      if (tvSong == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; the ten children have already been
      // confirmed non-null.
      return new LayoutFloatingWidget1Binding((FrameLayout) rootView, ivSong, musicBack, musicGif,
          musicIv, musicNext, musicPause, musicPlay, musicPrevious, tvSinger, tvSong);
    }
    // id still holds the lookup that failed, and its resource name is placed in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
