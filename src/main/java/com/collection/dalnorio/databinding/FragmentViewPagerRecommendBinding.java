/*
 * Binds the fragment_view_pager_recommend layout, which holds two RecyclerViews, two TextViews and
 * a LinearLayout under a RelativeLayout root. inflate creates the tree and defers to bind. bind
 * looks up all five children by ID in a fixed order and returns an instance only when every one is
 * present; otherwise it throws a NullPointerException naming the first absent ID. The fields are
 * final and set once in the constructor, so a binding keeps referring to the views it was built
 * from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.collection.dalnorio.R;

public final class FragmentViewPagerRecommendBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; the cast in bind is what makes it a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llRecyclerRecommend;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A separate list from recyclerView, found by its own ID, recycler_view_new.
   */
  @NonNull
  public final RecyclerView recyclerViewNew;

  @NonNull
  public final TextView tvNewWidget;

  @NonNull
  public final TextView tvOtherWidget;

  private FragmentViewPagerRecommendBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llRecyclerRecommend, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewNew, @NonNull TextView tvNewWidget,
      @NonNull TextView tvOtherWidget) {
    this.rootView = rootView;
    this.llRecyclerRecommend = llRecyclerRecommend;
    this.recyclerView = recyclerView;
    this.recyclerViewNew = recyclerViewNew;
    this.tvNewWidget = tvNewWidget;
    this.tvOtherWidget = tvOtherWidget;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewPagerRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and gets no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewPagerRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root; parent, when given, only
    // supplies LayoutParams. Attaching goes through addView below and therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_view_pager_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, the root has already been added to parent when attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static FragmentViewPagerRecommendBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // Trace: if only recycler_view_new is missing, the first two lookups succeed, id is reassigned
    // to R.id.recycler_view_new, the null breaks out, and the message names that ID.
    missingId: {
      id = R.id.ll_recycler_recommend;
      LinearLayout llRecyclerRecommend = ViewBindings.findChildViewById(rootView, id);
      if (llRecyclerRecommend == null) {
        break missingId;
      }

      // R.id.recycler_view is the same constant used by FragmentViewPagerBinding; the lookup
      // searches only this rootView's children, so the two layouts do not interfere.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_new;
      RecyclerView recyclerViewNew = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNew == null) {
        break missingId;
      }

      id = R.id.tv_new_widget;
      TextView tvNewWidget = ViewBindings.findChildViewById(rootView, id);
      if (tvNewWidget == null) {
        break missingId;
      }

      id = R.id.tv_other_widget;
      TextView tvOtherWidget = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherWidget == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after all
      // lookups have passed.
      return new FragmentViewPagerRecommendBinding((RelativeLayout) rootView, llRecyclerRecommend,
          recyclerView, recyclerViewNew, tvNewWidget, tvOtherWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
