/*
 * Declares the typed view fields for the activity_prime_pro layout under the data binding library
 * and leaves rebinding to a concrete subclass. Every static inflate and bind method routes to
 * ViewDataBinding with R.layout.activity_prime_pro, so the library creates the instance. The
 * overloads without a component argument fill in DataBindingUtil's default component. Each field
 * is set once in the constructor and marked non-null.
 */
package com.collection.dalnorio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.collection.dalnorio.R;

public abstract class ActivityPrimeProBinding extends ViewDataBinding {
  @NonNull
  public final TextView adFreePrice;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView primePrice;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView vpInfo;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to track; the view arguments
   * arrive already cast by the subclass.
   */
  protected ActivityPrimeProBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView adFreePrice, ImageView back, TextView primePrice, LinearLayout root,
      RecyclerView vpInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adFreePrice = adFreePrice;
    this.back = back;
    this.primePrice = primePrice;
    this.root = root;
    this.vpInfo = vpInfo;
  }

  @NonNull
  public static ActivityPrimeProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrimeProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaches it only when attachToRoot is true,
    // and returns the binding typed as this class.
    return ViewDataBinding.<ActivityPrimeProBinding>inflateInternal(inflater, R.layout.activity_prime_pro, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPrimeProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrimeProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument form with no parent and no attaching, so the caller must add
    // getRoot to a hierarchy itself.
    return ViewDataBinding.<ActivityPrimeProBinding>inflateInternal(inflater, R.layout.activity_prime_pro, null, false, component);
  }

  public static ActivityPrimeProBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrimeProBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind matches the existing view against this layout id; the cast narrows the
    // general binding it returns to this type.
    return (ActivityPrimeProBinding)bind(component, view, R.layout.activity_prime_pro);
  }
}
