/*
 * Binds the fragment_dynamic layout, whose RelativeLayout root holds a BGABanner, a DragView, a
 * MaxRecyclerView, a BGARefreshLayout and an included section wrapped in its own
 * CommonEmptyBinding. The inflate overloads create the tree, optionally add it to a parent, and
 * pass it to bind. bind resolves each id in order, binding the included section as soon as its
 * root is found. It then builds the instance, or throws with the name of the first id it cannot
 * find.
 */
package com.renvorix.mimi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.renvorix.mimi.R;
import com.renvorix.mimi.views.DragView;
import com.renvorix.mimi.views.MaxRecyclerView;

/**
 * A view binding for the `fragment_dynamic.xml` layout file.
 * Provides direct access to the views within the layout file.
 */
public final class FragmentDynamicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BGABanner banner;

  /**
   * Holds a nested binding rather than a view, so the included section's children are reached
   * through this object's own fields.
   */
  @NonNull
  public final CommonEmptyBinding emptyLinear;

  @NonNull
  public final DragView floatActionBtn;

  @NonNull
  public final MaxRecyclerView recycleview;

  @NonNull
  public final BGARefreshLayout refreshLayout;

  private FragmentDynamicBinding(@NonNull RelativeLayout rootView, @NonNull BGABanner banner,
      @NonNull CommonEmptyBinding emptyLinear, @NonNull DragView floatActionBtn,
      @NonNull MaxRecyclerView recycleview, @NonNull BGARefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.banner = banner;
    this.emptyLinear = emptyLinear;
    this.floatActionBtn = floatActionBtn;
    this.recycleview = recycleview;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, returning a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only shapes the root's layout parameters; attachToRoot false keeps the
    // return value equal to this layout's root.
    View root = inflater.inflate(R.layout.fragment_dynamic, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDynamicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.banner;
      BGABanner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.emptyLinear;
      // Fetched as a plain View because its children are resolved by the nested binding, not here.
      View emptyLinear = rootView.findViewById(id);
      if (emptyLinear == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything CommonEmptyBinding.bind throws surfaces
      // ahead of a missing floatActionBtn, recycleview or refreshLayout.
      CommonEmptyBinding binding_emptyLinear = CommonEmptyBinding.bind(emptyLinear);

      id = R.id.floatActionBtn;
      DragView floatActionBtn = rootView.findViewById(id);
      if (floatActionBtn == null) {
        break missingId;
      }

      id = R.id.recycleview;
      MaxRecyclerView recycleview = rootView.findViewById(id);
      if (recycleview == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      BGARefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The nested binding replaces the raw included view in the constructor call, and the root
      // must be a RelativeLayout or the cast throws.
      return new FragmentDynamicBinding((RelativeLayout) rootView, banner, binding_emptyLinear,
          floatActionBtn, recycleview, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
