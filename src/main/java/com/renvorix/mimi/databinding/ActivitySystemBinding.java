/*
 * Binds the activity_system layout, which holds two included layouts, commonEmpty and commonHead,
 * together with a RecyclerView. inflate builds the tree and calls bind. bind wraps each include in
 * its own binding class and casts the RecyclerView. It constructs the object only if all three ids
 * are found, and otherwise throws a NullPointerException naming the first one missing.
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

import com.renvorix.mimi.R;

public final class ActivitySystemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding made by CommonEmptyBinding.bind from the view whose id is commonEmpty.
   */
  @NonNull
  public final CommonEmptyBinding commonEmpty;

  @NonNull
  public final CommonHeadBinding commonHead;

  @NonNull
  public final RecyclerView recycleview;

  /**
   * Only bind calls this, with all three parts non-null.
   */
  private ActivitySystemBinding(@NonNull LinearLayout rootView,
      @NonNull CommonEmptyBinding commonEmpty, @NonNull CommonHeadBinding commonHead,
      @NonNull RecyclerView recycleview) {
    this.rootView = rootView;
    this.commonEmpty = commonEmpty;
    this.commonHead = commonHead;
    this.recycleview = recycleview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_system, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemBinding bind(@NonNull View rootView) {
    int id;
    // commonEmpty is checked first, then commonHead, then recycleview; each include is wrapped as
    // soon as it is found.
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
      RecyclerView recycleview = (RecyclerView) rootView.findViewById(id);
      if (recycleview == null) {
        break missingId;
      }

      // Reached only when all three ids were found.
      return new ActivitySystemBinding((LinearLayout) rootView, binding_commonEmpty,
          binding_commonHead, recycleview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
