/*
 * Binds the dialog_repeat_event layout: a LinearLayout root holding two TextViews (btn_cancel and
 * btn_ok), a NumberPickerView num_pic and a RelativeLayout rl_picker. Instances come only from
 * bind, which the inflate overloads call after building the tree. bind resolves the four children
 * in that order and stops at the first one absent, so a returned binding has all four set.
 */
package com.collection.dalnorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.collection.dalnorio.R;
import com.collection.dalnorio.view.NumberPickerView;

public final class DialogRepeatEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final NumberPickerView numPic;

  @NonNull
  public final RelativeLayout rlPicker;

  /**
   * Private and unchecked; its arguments are the views bind has already confirmed non-null.
   */
  private DialogRepeatEventBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnOk, @NonNull NumberPickerView numPic,
      @NonNull RelativeLayout rlPicker) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.numPic = numPic;
    this.rlPicker = rlPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRepeatEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRepeatEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the optional parent only shapes the layout params; the root
    // is attached below when asked.
    View root = inflater.inflate(R.layout.dialog_repeat_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRepeatEventBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is btn_cancel, btn_ok, num_pic, rl_picker. If both num_pic and rl_picker were
    // absent, the error would name num_pic, since the break happens before rl_picker is searched.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.num_pic;
      NumberPickerView numPic = ViewBindings.findChildViewById(rootView, id);
      if (numPic == null) {
        break missingId;
      }

      id = R.id.rl_picker;
      RelativeLayout rlPicker = ViewBindings.findChildViewById(rootView, id);
      if (rlPicker == null) {
        break missingId;
      }

      return new DialogRepeatEventBinding((LinearLayout) rootView, btnCancel, btnOk, numPic,
          rlPicker);
    }
    // The message is built from the ID left in id by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
