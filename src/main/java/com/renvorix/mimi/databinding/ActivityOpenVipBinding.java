/*
 * Gives typed access to nine views of the activity_open_vip layout, whose root must be a
 * FrameLayout, including custom NoScrollGridView, CircleTextImageView and ObservableScrollView
 * children. Either inflate method ends in bind, which looks each view up by ID in name order and
 * constructs the binding only when none is missing. commonHead is held as a plain LinearLayout,
 * while headLeftBack and headTitle are found by their own IDs rather than through a nested
 * binding.
 */
package com.renvorix.mimi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvorix.mimi.R;
import com.renvorix.mimi.views.CircleTextImageView;
import com.renvorix.mimi.views.NoScrollGridView;
import com.renvorix.mimi.views.ObservableScrollView;

public final class ActivityOpenVipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Kept as a bare LinearLayout, so unlike a nested binding it gives no typed access to the views
   * inside it.
   */
  @NonNull
  public final LinearLayout commonHead;

  @NonNull
  public final TextView explain;

  @NonNull
  public final NoScrollGridView gridView;

  @NonNull
  public final ImageView headLeftBack;

  @NonNull
  public final TextView headTitle;

  @NonNull
  public final CircleTextImageView imageHead;

  @NonNull
  public final TextView openVip;

  @NonNull
  public final ObservableScrollView scrollView;

  @NonNull
  public final TextView vipTime;

  private ActivityOpenVipBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout commonHead,
      @NonNull TextView explain, @NonNull NoScrollGridView gridView,
      @NonNull ImageView headLeftBack, @NonNull TextView headTitle,
      @NonNull CircleTextImageView imageHead, @NonNull TextView openVip,
      @NonNull ObservableScrollView scrollView, @NonNull TextView vipTime) {
    this.rootView = rootView;
    this.commonHead = commonHead;
    this.explain = explain;
    this.gridView = gridView;
    this.headLeftBack = headLeftBack;
    this.headTitle = headTitle;
    this.imageHead = imageHead;
    this.openVip = openVip;
    this.scrollView = scrollView;
    this.vipTime = vipTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is left to the addView below,
    // which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_open_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenVipBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID so the error can name it.
    int id;
    missingId: {
      id = R.id.commonHead;
      LinearLayout commonHead = rootView.findViewById(id);
      if (commonHead == null) {
        break missingId;
      }

      id = R.id.explain;
      TextView explain = rootView.findViewById(id);
      if (explain == null) {
        break missingId;
      }

      id = R.id.gridView;
      // findViewById is generic, so the assignment casts to NoScrollGridView. A view with this ID
      // of another class would throw ClassCastException rather than break out.
      NoScrollGridView gridView = rootView.findViewById(id);
      if (gridView == null) {
        break missingId;
      }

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

      id = R.id.imageHead;
      CircleTextImageView imageHead = rootView.findViewById(id);
      if (imageHead == null) {
        break missingId;
      }

      id = R.id.openVip;
      TextView openVip = rootView.findViewById(id);
      if (openVip == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // findViewById searches the root and every descendant, so how deeply a view is nested in the
      // layout does not matter.
      ObservableScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.vipTime;
      TextView vipTime = rootView.findViewById(id);
      if (vipTime == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all nine lookups succeed, so a wrong root type
      // shows up as ClassCastException, not as a missing-view error.
      return new ActivityOpenVipBinding((FrameLayout) rootView, commonHead, explain, gridView,
          headLeftBack, headTitle, imageHead, openVip, scrollView, vipTime);
    }
    // If only openVip is absent, id holds R.id.openVip here, and scrollView and vipTime are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
