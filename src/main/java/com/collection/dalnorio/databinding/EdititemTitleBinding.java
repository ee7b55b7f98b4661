/*
 * Abstract data-binding holder for the title edit layout, exposing the title EditText and its
 * RelativeLayout row as final fields that a subclass sets through the protected constructor. The
 * inflate overloads call ViewDataBinding.inflateInternal with edititem_title and either a supplied
 * component or DataBindingUtil's default. The bind overloads wrap an existing view in the same
 * way. Which concrete class comes back is decided by the library from the layout ID.
 */
package com.collection.dalnorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.collection.dalnorio.R;

public abstract class EdititemTitleBinding extends ViewDataBinding {
  @NonNull
  public final EditText edTitle;

  @NonNull
  public final RelativeLayout rlTitle;

  protected EdititemTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edTitle, RelativeLayout rlTitle) {
    // _localFieldCount is the number of observed fields the base class keeps listeners for.
    super(_bindingComponent, _root, _localFieldCount);
    this.edTitle = edTitle;
    this.rlTitle = rlTitle;
  }

  @NonNull
  public static EdititemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EdititemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed to the library unchanged. When it is true, the view is added to root
    // during inflation.
    return ViewDataBinding.<EdititemTitleBinding>inflateInternal(inflater, R.layout.edititem_title, root, attachToRoot, component);
  }

  @NonNull
  public static EdititemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EdititemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attach leave adding the returned view to a container to the caller.
    return ViewDataBinding.<EdititemTitleBinding>inflateInternal(inflater, R.layout.edititem_title, null, false, component);
  }

  public static EdititemTitleBinding bind(@NonNull View view) {
    // Binds a view already inflated from edititem_title, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EdititemTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The library resolves the binding for edititem_title, and the cast expects a subclass of this
    // type.
    return (EdititemTitleBinding)bind(component, view, R.layout.edititem_title);
  }
}
