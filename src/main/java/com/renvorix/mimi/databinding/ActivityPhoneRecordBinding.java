/*
 * Binds the views of the phone-record layout to typed final fields. The root is a LinearLayout
 * holding an included empty-state block, an included header, a RecyclerView and a
 * BGARefreshLayout. Callers either inflate the layout, which then calls bind on the new root, or
 * pass an already inflated root to bind. Both paths end in the private constructor, so an instance
 * exists only when every view was found, and the root is reached through getRoot.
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

public final class ActivityPhoneRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included empty-state layout, built by its own bind from the view found
   * under this id.
   */
  @NonNull
  public final CommonEmptyBinding commonEmpty;

  @NonNull
  public final CommonHeadBinding commonHead;

  @NonNull
  public final RecyclerView recycleview;

  @NonNull
  public final BGARefreshLayout refreshLayout;

  private ActivityPhoneRecordBinding(@NonNull LinearLayout rootView,
      @NonNull CommonEmptyBinding commonEmpty, @NonNull CommonHeadBinding commonHead,
      @NonNull RecyclerView recycleview, @NonNull BGARefreshLayout refreshLayout) {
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

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached.
   */
  @NonNull
  public static ActivityPhoneRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_phone_record, parent, false);
    // The inflater is always told not to attach, and the root is added here by hand; a true
    // attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneRecordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Views are looked up in a fixed order and id is updated before each lookup, so if recycleview
    // is absent the block exits with id equal to R.id.recycleview after both included bindings
    // were already built.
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
      RecyclerView recycleview = rootView.findViewById(id);
      if (recycleview == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      BGARefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a root of any other type throws
      // ClassCastException.
      return new ActivityPhoneRecordBinding((LinearLayout) rootView, binding_commonEmpty,
          binding_commonHead, recycleview, refreshLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; the
    // error is raised as a NullPointerException, not a resource exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
