/*
 * Holds the activity_local_agreement layout's LinearLayout root, two direct view references and a
 * nested holder for the commonHead subtree. bind looks up agreeBottom, commonHead and linearView
 * in that order. The commonHead view is passed on to CommonHeadBinding.bind, and the returned
 * object, not the raw view, is what gets stored. Any missing id stops the lookups and raises an
 * exception naming it.
 */
package com.renvorix.mimi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvorix.mimi.R;

public final class ActivityLocalAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreeBottom;

  /**
   * Built during bind from the view found at R.id.commonHead, rather than being a widget reference
   * itself.
   */
  @NonNull
  public final CommonHeadBinding commonHead;

  @NonNull
  public final LinearLayout linearView;

  private ActivityLocalAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull TextView agreeBottom, @NonNull CommonHeadBinding commonHead,
      @NonNull LinearLayout linearView) {
    this.rootView = rootView;
    this.agreeBottom = agreeBottom;
    this.commonHead = commonHead;
    this.linearView = linearView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_local_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalAgreementBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.agreeBottom;
      TextView agreeBottom = (TextView) rootView.findViewById(id);
      if (agreeBottom == null) {
        break missingId;
      }

      id = R.id.commonHead;
      // Fetched as a plain View without a cast, since it is only handed to CommonHeadBinding.bind.
      View commonHead = rootView.findViewById(id);
      if (commonHead == null) {
        break missingId;
      }
      // The nested holder is created before linearView is checked. If linearView is missing, the
      // exception names linearView and this object is simply dropped.
      CommonHeadBinding binding_commonHead = CommonHeadBinding.bind(commonHead);

      id = R.id.linearView;
      LinearLayout linearView = (LinearLayout) rootView.findViewById(id);
      if (linearView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with another root type fails here with
      // ClassCastException.
      return new ActivityLocalAgreementBinding((LinearLayout) rootView, agreeBottom,
          binding_commonHead, linearView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
