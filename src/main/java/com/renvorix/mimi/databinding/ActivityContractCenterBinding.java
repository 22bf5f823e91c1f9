/*
 * Binds the activity_contract_center layout: a LinearLayout root with an empty-state sub-binding,
 * a RecyclerView and a BGARefreshLayout. It also holds header pieces as individual views: an
 * ImageView and three TextViews (headLeftBack, headTitle, titleLeft, titleRight). inflate builds
 * the tree and passes the root to bind, which resolves seven ids in order. bind returns a binding
 * only when all seven are found; otherwise it throws a NullPointerException naming the first one
 * missing.
 */
package com.renvorix.mimi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.renvorix.mimi.R;

public final class ActivityContractCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a CommonEmptyBinding rather than a raw View, so its children are reached through that
   * binding.
   */
  @NonNull
  public final CommonEmptyBinding emptyLinear;

  /**
   * The header views are separate fields here, unlike the layouts above that expose a
   * CommonHeadBinding.
   */
  @NonNull
  public final ImageView headLeftBack;

  @NonNull
  public final TextView headTitle;

  @NonNull
  public final RecyclerView recycleview;

  @NonNull
  public final BGARefreshLayout refreshLayout;

  @NonNull
  public final TextView titleLeft;

  @NonNull
  public final TextView titleRight;

  private ActivityContractCenterBinding(@NonNull LinearLayout rootView,
      @NonNull CommonEmptyBinding emptyLinear, @NonNull ImageView headLeftBack,
      @NonNull TextView headTitle, @NonNull RecyclerView recycleview,
      @NonNull BGARefreshLayout refreshLayout, @NonNull TextView titleLeft,
      @NonNull TextView titleRight) {
    this.rootView = rootView;
    this.emptyLinear = emptyLinear;
    this.headLeftBack = headLeftBack;
    this.headTitle = headTitle;
    this.recycleview = recycleview;
    this.refreshLayout = refreshLayout;
    this.titleLeft = titleLeft;
    this.titleRight = titleRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContractCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContractCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, since addView below does it; the parent may be
    // null only when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_contract_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContractCenterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.emptyLinear;
      View emptyLinear = rootView.findViewById(id);
      if (emptyLinear == null) {
        break missingId;
      }
      // The empty-state view is wrapped first, so an exception from CommonEmptyBinding.bind comes
      // before any header view is searched.
      CommonEmptyBinding binding_emptyLinear = CommonEmptyBinding.bind(emptyLinear);

      id = R.id.headLeftBack;
      ImageView headLeftBack = rootView.findViewById(id);
      if (headLeftBack == null) {
        break missingId;
      }

      id = R.id.headTitle;
      TextView headTitle = rootView.findViewById(id);
      if (headTitle == null) {
        break missingId;
      }

      id = R.id.recycleview;
      RecyclerView recycleview = rootView.findViewById(id);
      if (recycleview == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // The refresh layout and the list are looked up separately; this class does not check that
      // one contains the other.
      BGARefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.titleLeft;
      TextView titleLeft = rootView.findViewById(id);
      if (titleLeft == null) {
        break missingId;
      }

      id = R.id.titleRight;
      TextView titleRight = rootView.findViewById(id);
      if (titleRight == null) {
        break missingId;
      }

      // A root other than LinearLayout throws ClassCastException here, even though all seven ids
      // were found.
      return new ActivityContractCenterBinding((LinearLayout) rootView, binding_emptyLinear,
          headLeftBack, headTitle, recycleview, refreshLayout, titleLeft, titleRight);
    }
    // Example: with titleRight absent, six lookups succeed and the message ends in id/titleRight.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
