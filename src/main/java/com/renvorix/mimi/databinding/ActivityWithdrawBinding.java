/*
 * Holds typed references to the withdraw layout under a LinearLayout root. These are text views,
 * an EditText, an ImageView, an inner LinearLayout, and a nested binding for the included common
 * head. The inflate overloads produce the tree and delegate to bind. bind checks seven IDs in a
 * fixed order and stops at the first one missing. It wraps the commonHead view in its own binding
 * before continuing, so the finished object exposes that header through CommonHeadBinding, not as
 * a raw view.
 */
package com.renvorix.mimi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvorix.mimi.R;

public final class ActivityWithdrawBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountMess;

  @NonNull
  public final TextView alertText;

  @NonNull
  public final EditText amount;

  /**
   * Typed as a binding rather than a view. Callers reach the header's children through it, and its
   * root is the view found under the commonHead ID.
   */
  @NonNull
  public final CommonHeadBinding commonHead;

  @NonNull
  public final TextView privacyTv;

  @NonNull
  public final ImageView selectBox;

  @NonNull
  public final LinearLayout withDraw;

  private ActivityWithdrawBinding(@NonNull LinearLayout rootView, @NonNull TextView accountMess,
      @NonNull TextView alertText, @NonNull EditText amount, @NonNull CommonHeadBinding commonHead,
      @NonNull TextView privacyTv, @NonNull ImageView selectBox, @NonNull LinearLayout withDraw) {
    this.rootView = rootView;
    this.accountMess = accountMess;
    this.alertText = alertText;
    this.amount = amount;
    this.commonHead = commonHead;
    this.privacyTv = privacyTv;
    this.selectBox = selectBox;
    this.withDraw = withDraw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so only layout params come from the parent. attachToParent with a null
    // parent would dereference null at addView.
    View root = inflater.inflate(R.layout.activity_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // Each step sets id before its lookup and breaks on null. For example, if accountMess and
      // alertText exist but amount does not, id holds the amount ID and the message names amount.
      id = R.id.accountMess;
      TextView accountMess = (TextView) rootView.findViewById(id);
      if (accountMess == null) {
        break missingId;
      }

      id = R.id.alertText;
      TextView alertText = (TextView) rootView.findViewById(id);
      if (alertText == null) {
        break missingId;
      }

      id = R.id.amount;
      EditText amount = (EditText) rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.commonHead;
      // This is kept as a plain View because it is only a container to be bound, and a typed cast
      // here would add nothing.
      View commonHead = rootView.findViewById(id);
      if (commonHead == null) {
        break missingId;
      }
      // This runs before privacyTv is checked. Any exception thrown from this call propagates
      // as-is and skips the missing-ID message at the end of this method.
      CommonHeadBinding binding_commonHead = CommonHeadBinding.bind(commonHead);

      id = R.id.privacyTv;
      TextView privacyTv = (TextView) rootView.findViewById(id);
      if (privacyTv == null) {
        break missingId;
      }

      id = R.id.selectBox;
      ImageView selectBox = (ImageView) rootView.findViewById(id);
      if (selectBox == null) {
        break missingId;
      }

      id = R.id.withDraw;
      // This is looked up like any other child, and the cast requires the view under this ID to be
      // a LinearLayout.
      LinearLayout withDraw = (LinearLayout) rootView.findViewById(id);
      if (withDraw == null) {
        break missingId;
      }

      // The nested binding, not the raw view, is stored. The root cast requires a LinearLayout at
      // the top of the layout.
      return new ActivityWithdrawBinding((LinearLayout) rootView, accountMess, alertText, amount,
          binding_commonHead, privacyTv, selectBox, withDraw);
    }
    // Only breaks reach here, and each one leaves id set to the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
