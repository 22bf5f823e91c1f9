/*
 * Binds the fragment_zan layout: a LinearLayout root with a section wrapped by CommonEmptyBinding,
 * a RecyclerView and a BGARefreshLayout. The inflate methods pass the new tree to bind, which
 * resolves emptyLinear, recycleview and refreshLayout in that order. bind returns a fully
 * populated instance or throws with the name of the first missing view.
 */
package com.renvorix.mimi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.renvorix.mimi.R;

public final class FragmentZanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view, built in bind from the view with this id.
   */
  @NonNull
  public final CommonEmptyBinding emptyLinear;

  @NonNull
  public final RecyclerView recycleview;

  @NonNull
  public final BGARefreshLayout refreshLayout;

  private FragmentZanBinding(@NonNull LinearLayout rootView, @NonNull CommonEmptyBinding emptyLinear,
      @NonNull RecyclerView recycleview, @NonNull BGARefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.emptyLinear = emptyLinear;
    this.recycleview = recycleview;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the root is attached separately below.
    View root = inflater.inflate(R.layout.fragment_zan, parent, false);
    // A true attachToParent dereferences parent, so parent must be non-null then.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZanBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.emptyLinear;
      // Kept as a plain View because it is only handed to CommonEmptyBinding.bind.
      View emptyLinear = rootView.findViewById(id);
      if (emptyLinear == null) {
        break missingId;
      }
      // The nested binding is built before recycleview and refreshLayout are looked up.
      CommonEmptyBinding binding_emptyLinear = CommonEmptyBinding.bind(emptyLinear);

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

      // The cast requires the root to be a LinearLayout.
      return new FragmentZanBinding((LinearLayout) rootView, binding_emptyLinear, recycleview,
          refreshLayout);
    }
    // Reached only through a break; id names the first failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
