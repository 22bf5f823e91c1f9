/*
 * Binds the fragment_marry layout, whose LinearLayout root holds a nested LinearLayout, a
 * RecyclerView, a BGARefreshLayout, a TextView and an included section bound through
 * CommonEmptyBinding. The inflate overloads create the tree, optionally add it to a parent, and
 * delegate to bind. bind resolves the included section first, then the other ids in order, and
 * throws with the name of the first one absent. An instance exists only when every lookup has
 * succeeded.
 */
package com.renvorix.mimi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.renvorix.mimi.R;

/**
 * Private constructor plus final fields mean each instance is complete and fixed once bind returns
 * it.
 */
public final class FragmentMarryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, so the included section's own views are reached through its fields rather
   * than through lookups here.
   */
  @NonNull
  public final CommonEmptyBinding emptyLinear;

  @NonNull
  public final LinearLayout marryLinear;

  @NonNull
  public final RecyclerView recycleview;

  @NonNull
  public final BGARefreshLayout refreshLayout;

  @NonNull
  public final TextView searchEdit;

  private FragmentMarryBinding(@NonNull LinearLayout rootView,
      @NonNull CommonEmptyBinding emptyLinear, @NonNull LinearLayout marryLinear,
      @NonNull RecyclerView recycleview, @NonNull BGARefreshLayout refreshLayout,
      @NonNull TextView searchEdit) {
    this.rootView = rootView;
    this.emptyLinear = emptyLinear;
    this.marryLinear = marryLinear;
    this.recycleview = recycleview;
    this.refreshLayout = refreshLayout;
    this.searchEdit = searchEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarryBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here; attachToRoot false keeps the returned view
    // equal to this layout's root.
    View root = inflater.inflate(R.layout.fragment_marry, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.emptyLinear;
      // Looked up as a plain View, since its children are resolved by the nested binding.
      View emptyLinear = rootView.findViewById(id);
      if (emptyLinear == null) {
        break missingId;
      }
      // Runs before any other lookup, so a failure inside CommonEmptyBinding.bind surfaces even
      // when marryLinear or later views are also absent.
      CommonEmptyBinding binding_emptyLinear = CommonEmptyBinding.bind(emptyLinear);

      id = R.id.marryLinear;
      LinearLayout marryLinear = rootView.findViewById(id);
      if (marryLinear == null) {
        break missingId;
      }

      id = R.id.recycleview;
      RecyclerView recycleview = rootView.findViewById(id);
      if (recycleview == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      BGARefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.searchEdit;
      // The lookup is typed as TextView, so any TextView subclass placed under this id is
      // accepted.
      TextView searchEdit = rootView.findViewById(id);
      if (searchEdit == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another class throws ClassCastException after
      // all lookups have passed.
      return new FragmentMarryBinding((LinearLayout) rootView, binding_emptyLinear, marryLinear,
          recycleview, refreshLayout, searchEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
