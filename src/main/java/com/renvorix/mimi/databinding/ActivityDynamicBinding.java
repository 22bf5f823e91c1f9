/*
 * Binds the activity_dynamic layout: a LinearLayout root that holds two included layouts, a
 * MaxRecyclerView and a BGARefreshLayout. inflate creates the tree, and bind resolves the four ids
 * in order. bind turns commonEmpty and commonHead into their own binding objects before building
 * the instance.
 */
package com.renvorix.mimi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.renvorix.mimi.R;
import com.renvorix.mimi.views.MaxRecyclerView;

public final class ActivityDynamicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both included layouts are exposed as nested bindings, so their children are reached through
   * these objects rather than through findViewById on the root.
   */
  @NonNull
  public final CommonEmptyBinding commonEmpty;

  @NonNull
  public final CommonHeadBinding commonHead;

  @NonNull
  public final MaxRecyclerView recycleview;

  @NonNull
  public final BGARefreshLayout refreshLayout;

  private ActivityDynamicBinding(@NonNull LinearLayout rootView,
      @NonNull CommonEmptyBinding commonEmpty, @NonNull CommonHeadBinding commonHead,
      @NonNull MaxRecyclerView recycleview, @NonNull BGARefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.commonEmpty = commonEmpty;
    this.commonHead = commonHead;
    this.recycleview = recycleview;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other binding classes here, parent only supplies layout parameters. Attaching
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDynamicBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    // If both commonHead and refreshLayout are missing, the break leaves id at R.id.commonHead, so
    // only that id is reported.
    missingId: {
      id = R.id.commonEmpty;
      View commonEmpty = rootView.findViewById(id);
      if (commonEmpty == null) {
        break missingId;
      }
      CommonEmptyBinding binding_commonEmpty = CommonEmptyBinding.bind(commonEmpty);

      id = R.id.commonHead;
      View commonHead = rootView.findViewById(id);
      if (commonHead == null) {
        break missingId;
      }
      CommonHeadBinding binding_commonHead = CommonHeadBinding.bind(commonHead);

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

      // The cast to LinearLayout comes after all lookups; a root of any other type throws
      // ClassCastException.
      return new ActivityDynamicBinding((LinearLayout) rootView, binding_commonEmpty,
          binding_commonHead, recycleview, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the full resource name from getResourceName. For
    // example, it ends in id/refreshLayout when only that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
