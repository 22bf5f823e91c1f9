/*
 * Binds the fragment_show_field layout: a RelativeLayout root holding a DragView, a RecyclerView
 * and a BGARefreshLayout. The inflate methods build the tree and hand it to bind. bind looks up
 * floatActionBtn, recycleview and refreshLayout in that order and builds the instance only if all
 * three are found; otherwise it throws, naming the first one missing.
 */
package com.renvorix.mimi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.renvorix.mimi.R;
import com.renvorix.mimi.views.DragView;

public final class FragmentShowFieldBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the app's DragView, so the view with this id must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final DragView floatActionBtn;

  @NonNull
  public final RecyclerView recycleview;

  @NonNull
  public final BGARefreshLayout refreshLayout;

  private FragmentShowFieldBinding(@NonNull RelativeLayout rootView,
      @NonNull DragView floatActionBtn, @NonNull RecyclerView recycleview,
      @NonNull BGARefreshLayout refreshLayout) {
    this.rootView = rootView;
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
  public static FragmentShowFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShowFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is attached below when requested.
    View root = inflater.inflate(R.layout.fragment_show_field, parent, false);
    // parent is dereferenced when attachToParent is true, so it must not be null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShowFieldBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Lookup order decides which id is reported: floatActionBtn first, then recycleview, then
      // refreshLayout.
      id = R.id.floatActionBtn;
      DragView floatActionBtn = rootView.findViewById(id);
      if (floatActionBtn == null) {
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

      // Unlike the LinearLayout-rooted bindings, this root must be a RelativeLayout for the cast
      // to succeed.
      return new FragmentShowFieldBinding((RelativeLayout) rootView, floatActionBtn, recycleview,
          refreshLayout);
    }
    // Reached only through a break, with id holding the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
