/*
 * Holds direct references to the views of the edititem_adjust layout. The layout has four rows,
 * for height, width, x and y, and each row has a down ImageView, a SeekBar, an up ImageView and a
 * value TextView; there is also a title RelativeLayout. The inflate overloads create the layout
 * and hand its root to bind. bind looks up every required child by id and throws on the first one
 * absent; otherwise it passes all references to the private constructor. Callers then reach the
 * views through the public final fields and the root through getRoot, and nothing in this class
 * changes the views after binding.
 */
package com.collection.dalnorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.collection.dalnorio.R;

public final class EdititemAdjustBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts the bound view to LinearLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView heightDown;

  /**
   * No listener is attached here, so changes to this SeekBar's progress, and any update of
   * heightValue, must be wired by the caller; the same holds for the width, x and y rows.
   */
  @NonNull
  public final SeekBar heightProgress;

  @NonNull
  public final ImageView heightUp;

  @NonNull
  public final TextView heightValue;

  /**
   * This view is not found by id. bind assigns the root view itself, so this field and rootView
   * refer to the same LinearLayout.
   */
  @NonNull
  public final LinearLayout llPermission;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final ImageView widthDown;

  @NonNull
  public final SeekBar widthProgress;

  @NonNull
  public final ImageView widthUp;

  @NonNull
  public final TextView widthValue;

  @NonNull
  public final ImageView xDown;

  @NonNull
  public final SeekBar xProgress;

  @NonNull
  public final ImageView xUp;

  @NonNull
  public final TextView xValue;

  @NonNull
  public final ImageView yDown;

  @NonNull
  public final SeekBar yProgress;

  @NonNull
  public final ImageView yUp;

  @NonNull
  public final TextView yValue;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found; the constructor only stores the references.
   */
  private EdititemAdjustBinding(@NonNull LinearLayout rootView, @NonNull ImageView heightDown,
      @NonNull SeekBar heightProgress, @NonNull ImageView heightUp, @NonNull TextView heightValue,
      @NonNull LinearLayout llPermission, @NonNull RelativeLayout rlTitle,
      @NonNull ImageView widthDown, @NonNull SeekBar widthProgress, @NonNull ImageView widthUp,
      @NonNull TextView widthValue, @NonNull ImageView xDown, @NonNull SeekBar xProgress,
      @NonNull ImageView xUp, @NonNull TextView xValue, @NonNull ImageView yDown,
      @NonNull SeekBar yProgress, @NonNull ImageView yUp, @NonNull TextView yValue) {
    this.rootView = rootView;
    this.heightDown = heightDown;
    this.heightProgress = heightProgress;
    this.heightUp = heightUp;
    this.heightValue = heightValue;
    this.llPermission = llPermission;
    this.rlTitle = rlTitle;
    this.widthDown = widthDown;
    this.widthProgress = widthProgress;
    this.widthUp = widthUp;
    this.widthValue = widthValue;
    this.xDown = xDown;
    this.xProgress = xProgress;
    this.xUp = xUp;
    this.xValue = xValue;
    this.yDown = yDown;
    this.yProgress = yProgress;
    this.yUp = yUp;
    this.yValue = yValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static EdititemAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdititemAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so that inflate returns the layout's own root rather than
    // the parent. The parent still supplies layout params. Attaching is done by addView below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.edititem_adjust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdititemAdjustBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A successful lookup falls through to the next one. A null result breaks out of this labeled
    // block with id still holding the failed id, which skips the constructor call. The lookups run
    // in this fixed order, so if several views are absent, the first one in the sequence is
    // reported.
    missingId: {
      id = R.id.height_down;
      ImageView heightDown = ViewBindings.findChildViewById(rootView, id);
      if (heightDown == null) {
        break missingId;
      }

      id = R.id.height_progress;
      SeekBar heightProgress = ViewBindings.findChildViewById(rootView, id);
      if (heightProgress == null) {
        break missingId;
      }

      id = R.id.height_up;
      ImageView heightUp = ViewBindings.findChildViewById(rootView, id);
      if (heightUp == null) {
        break missingId;
      }

      id = R.id.height_value;
      TextView heightValue = ViewBindings.findChildViewById(rootView, id);
      if (heightValue == null) {
        break missingId;
      }

      // Unlike the other fields, this one uses the root itself, with no lookup and no null check.
      // A root that is not a LinearLayout fails here with a ClassCastException instead of the
      // missing-view error.
      LinearLayout llPermission = (LinearLayout) rootView;

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.width_down;
      ImageView widthDown = ViewBindings.findChildViewById(rootView, id);
      if (widthDown == null) {
        break missingId;
      }

      id = R.id.width_progress;
      SeekBar widthProgress = ViewBindings.findChildViewById(rootView, id);
      if (widthProgress == null) {
        break missingId;
      }

      id = R.id.width_up;
      ImageView widthUp = ViewBindings.findChildViewById(rootView, id);
      if (widthUp == null) {
        break missingId;
      }

      id = R.id.width_value;
      TextView widthValue = ViewBindings.findChildViewById(rootView, id);
      if (widthValue == null) {
        break missingId;
      }

      id = R.id.x_down;
      ImageView xDown = ViewBindings.findChildViewById(rootView, id);
      if (xDown == null) {
        break missingId;
      }

      id = R.id.x_progress;
      SeekBar xProgress = ViewBindings.findChildViewById(rootView, id);
      if (xProgress == null) {
        break missingId;
      }

      id = R.id.x_up;
      ImageView xUp = ViewBindings.findChildViewById(rootView, id);
      if (xUp == null) {
        break missingId;
      }

      id = R.id.x_value;
      TextView xValue = ViewBindings.findChildViewById(rootView, id);
      if (xValue == null) {
        break missingId;
      }

      id = R.id.y_down;
      ImageView yDown = ViewBindings.findChildViewById(rootView, id);
      if (yDown == null) {
        break missingId;
      }

      id = R.id.y_progress;
      SeekBar yProgress = ViewBindings.findChildViewById(rootView, id);
      if (yProgress == null) {
        break missingId;
      }

      id = R.id.y_up;
      ImageView yUp = ViewBindings.findChildViewById(rootView, id);
      if (yUp == null) {
        break missingId;
      }

      id = R.id.y_value;
      TextView yValue = ViewBindings.findChildViewById(rootView, id);
      if (yValue == null) {
        break missingId;
      }

      // Reached only when all 17 lookups returned non-null.
      return new EdititemAdjustBinding((LinearLayout) rootView, heightDown, heightProgress,
          heightUp, heightValue, llPermission, rlTitle, widthDown, widthProgress, widthUp,
          widthValue, xDown, xProgress, xUp, xValue, yDown, yProgress, yUp, yValue);
    }
    // Reached only through a break. getResourceName turns the id into its package:type/entry name,
    // so a missing xUp is reported by a name ending in id/x_up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
