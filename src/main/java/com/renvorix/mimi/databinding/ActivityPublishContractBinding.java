/*
 * Binds the publish-contract layout, a LinearLayout root with an included header and a GridView,
 * to final fields. inflate builds the tree from R.layout.activity_publish_contract and passes the
 * root to bind. bind finds both views or throws, naming the first one absent.
 */
package com.renvorix.mimi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvorix.mimi.R;

public final class ActivityPublishContractBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding of the included header, created during bind before gridView is looked up.
   */
  @NonNull
  public final CommonHeadBinding commonHead;

  @NonNull
  public final GridView gridView;

  private ActivityPublishContractBinding(@NonNull LinearLayout rootView,
      @NonNull CommonHeadBinding commonHead, @NonNull GridView gridView) {
    this.rootView = rootView;
    this.commonHead = commonHead;
    this.gridView = gridView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishContractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false the inflated root is returned detached even when a parent is given;
   * with true, parent must be non-null.
   */
  @NonNull
  public static ActivityPublishContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_publish_contract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishContractBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If the header exists but gridView does not, the block exits with id set to R.id.gridView,
    // and the header binding already made is dropped.
    missingId: {
      id = R.id.commonHead;
      View commonHead = rootView.findViewById(id);
      if (commonHead == null) {
        break missingId;
      }
      CommonHeadBinding binding_commonHead = CommonHeadBinding.bind(commonHead);

      id = R.id.gridView;
      GridView gridView = rootView.findViewById(id);
      if (gridView == null) {
        break missingId;
      }

      return new ActivityPublishContractBinding((LinearLayout) rootView, binding_commonHead,
          gridView);
    }
    // Maps the failing id to its resource name so the error says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
