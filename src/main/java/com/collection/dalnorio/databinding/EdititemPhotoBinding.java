/*
 * Declares the data-binding type for edititem_photo, exposing a delete icon, a RoundImageView for
 * the chosen photo and the enclosing LinearLayout as final fields. A concrete subclass fills them
 * through the protected constructor. The static inflate and bind overloads all pass
 * R.layout.edititem_photo to ViewDataBinding, and the ones without a component use
 * DataBindingUtil's default. The overloads that take an explicit component are marked deprecated.
 */
package com.collection.dalnorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.collection.dalnorio.R;
import com.collection.dalnorio.views.RoundImageView;

public abstract class EdititemPhotoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RoundImageView ivSelectPhoto;

  @NonNull
  public final LinearLayout linearLayout1;

  /**
   * Passes the component, root and observable-field count to ViewDataBinding, then stores the
   * three views unchanged.
   */
  protected EdititemPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDelete, RoundImageView ivSelectPhoto, LinearLayout linearLayout1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelete = ivDelete;
    this.ivSelectPhoto = ivSelectPhoto;
    this.linearLayout1 = linearLayout1;
  }

  @NonNull
  public static EdititemPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot true, the view is added to root, which must
    // then be non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EdititemPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EdititemPhotoBinding>inflateInternal(inflater, R.layout.edititem_photo, root, attachToRoot, component);
  }

  @NonNull
  public static EdititemPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so the root has no parent layout parameters until the
    // caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EdititemPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Delegates to ViewDataBinding's inflation with a null parent and attach set to false, typed
    // as this binding.
    return ViewDataBinding.<EdititemPhotoBinding>inflateInternal(inflater, R.layout.edititem_photo, null, false, component);
  }

  public static EdititemPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EdititemPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's static bind returns an untyped binding for this layout id, and the cast
    // narrows it.
    return (EdititemPhotoBinding)bind(component, view, R.layout.edititem_photo);
  }
}
