/*
 * Holds the activity_login_code layout's LinearLayout root, two TextViews, a VerifyCodeView and a
 * nested holder for the commonHead subtree. bind looks the ids up in the order codeCount,
 * codeView, commonHead, showMobile, and turns the commonHead view into a CommonHeadBinding as soon
 * as it is found. The first absent id aborts the remaining lookups and is reported in the
 * exception.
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
import com.renvorix.mimi.views.VerifyCodeView;

public final class ActivityLoginCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView codeCount;

  /**
   * Cast to VerifyCodeView during bind, so the layout must declare that class or a subclass at
   * this id.
   */
  @NonNull
  public final VerifyCodeView codeView;

  @NonNull
  public final CommonHeadBinding commonHead;

  @NonNull
  public final TextView showMobile;

  private ActivityLoginCodeBinding(@NonNull LinearLayout rootView, @NonNull TextView codeCount,
      @NonNull VerifyCodeView codeView, @NonNull CommonHeadBinding commonHead,
      @NonNull TextView showMobile) {
    this.rootView = rootView;
    this.codeCount = codeCount;
    this.codeView = codeView;
    this.commonHead = commonHead;
    this.showMobile = showMobile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginCodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.codeCount;
      TextView codeCount = (TextView) rootView.findViewById(id);
      if (codeCount == null) {
        break missingId;
      }

      id = R.id.codeView;
      VerifyCodeView codeView = (VerifyCodeView) rootView.findViewById(id);
      if (codeView == null) {
        break missingId;
      }

      id = R.id.commonHead;
      // Taken as a plain View because it is handed to CommonHeadBinding.bind instead of being
      // stored.
      View commonHead = rootView.findViewById(id);
      if (commonHead == null) {
        break missingId;
      }
      // Runs before showMobile is checked, so a missing showMobile discards this nested object and
      // the exception reports showMobile.
      CommonHeadBinding binding_commonHead = CommonHeadBinding.bind(commonHead);

      id = R.id.showMobile;
      TextView showMobile = (TextView) rootView.findViewById(id);
      if (showMobile == null) {
        break missingId;
      }

      // All four lookups succeeded at this point. The root cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ActivityLoginCodeBinding((LinearLayout) rootView, codeCount, codeView,
          binding_commonHead, showMobile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
