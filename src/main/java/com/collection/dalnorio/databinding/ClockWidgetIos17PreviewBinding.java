/*
 * Gives typed access to the views of the clock_widget_ios_17_preview layout, whose root is a
 * FrameLayout. All seven children, hands included, are read as ImageView, whereas
 * ClockWidgetIos17Binding reads the hands as AnalogClock. The inflate overloads produce the tree
 * and delegate to bind. bind finds each ID in order and builds the binding only when every lookup
 * succeeds; otherwise it throws a NullPointerException naming the first absent ID.
 */
package com.collection.dalnorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.collection.dalnorio.R;

public final class ClockWidgetIos17PreviewBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; it is the view bind received, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field below comes from one successful lookup in bind and is assigned once in the
   * constructor, so none is null.
   */
  @NonNull
  public final ImageView clockDialBackground;

  @NonNull
  public final ImageView clockDialNum;

  @NonNull
  public final ImageView clockDialScale;

  /**
   * The hand views are ImageView here, so they show images set by callers rather than ticking on
   * their own as an AnalogClock would.
   */
  @NonNull
  public final ImageView clockHour;

  @NonNull
  public final ImageView clockMinute;

  @NonNull
  public final ImageView clockSecond;

  @NonNull
  public final ImageView ivBorder;

  /**
   * Private; bind is its only caller and passes views it has already found.
   */
  private ClockWidgetIos17PreviewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView clockDialBackground, @NonNull ImageView clockDialNum,
      @NonNull ImageView clockDialScale, @NonNull ImageView clockHour,
      @NonNull ImageView clockMinute, @NonNull ImageView clockSecond,
      @NonNull ImageView ivBorder) {
    this.rootView = rootView;
    this.clockDialBackground = clockDialBackground;
    this.clockDialNum = clockDialNum;
    this.clockDialScale = clockDialScale;
    this.clockHour = clockHour;
    this.clockMinute = clockMinute;
    this.clockSecond = clockSecond;
    this.ivBorder = ivBorder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClockWidgetIos17PreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClockWidgetIos17PreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lets the inflater build layout params; with attachToRoot false, attachment
    // happens only through the addView below.
    View root = inflater.inflate(R.layout.clock_widget_ios_17_preview, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws if rootView is not a FrameLayout or lacks any of the seven IDs; a returned binding
   * always has every field set.
   */
  @NonNull
  public static ClockWidgetIos17PreviewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // A failed lookup breaks out of this block, leaving id on the ID that was not found so the
    // message can name it.
    missingId: {
      id = R.id.clock_dial_background;
      ImageView clockDialBackground = ViewBindings.findChildViewById(rootView, id);
      if (clockDialBackground == null) {
        break missingId;
      }

      id = R.id.clock_dial_num;
      ImageView clockDialNum = ViewBindings.findChildViewById(rootView, id);
      if (clockDialNum == null) {
        break missingId;
      }

      id = R.id.clock_dial_scale;
      ImageView clockDialScale = ViewBindings.findChildViewById(rootView, id);
      if (clockDialScale == null) {
        break missingId;
      }

      // If clock_hour belongs to a view that is not an ImageView, the generic lookup fails with
      // ClassCastException at this line.
      id = R.id.clock_hour;
      ImageView clockHour = ViewBindings.findChildViewById(rootView, id);
      if (clockHour == null) {
        break missingId;
      }

      id = R.id.clock_minute;
      ImageView clockMinute = ViewBindings.findChildViewById(rootView, id);
      if (clockMinute == null) {
        break missingId;
      }

      id = R.id.clock_second;
      ImageView clockSecond = ViewBindings.findChildViewById(rootView, id);
      if (clockSecond == null) {
        break missingId;
      }

      id = R.id.iv_border;
      ImageView ivBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivBorder == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned views.
      return new ClockWidgetIos17PreviewBinding((FrameLayout) rootView, clockDialBackground,
          clockDialNum, clockDialScale, clockHour, clockMinute, clockSecond, ivBorder);
    }
    // getResourceName turns the ID into its package:id/entry form; for a missing clock_dial_scale,
    // the message ends with that full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
