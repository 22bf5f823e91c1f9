/*
 * Binds a LinearLayout-rooted layout holding three EditText fields, a nested LinearLayout, a
 * header sub-binding and a TextView. inflate builds the tree and forwards the root to bind. bind
 * resolves the six children by id in alphabetical id order and wraps the header with
 * CommonHeadBinding.bind when it reaches it. It then either returns the full binding or throws a
 * NullPointerException naming the first missing id.
 */
package com.renvorix.mimi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvorix.mimi.R;

public final class ActivityBindAlipayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText alipayAccount;

  @NonNull
  public final EditText alipayName;

  @NonNull
  public final LinearLayout bindAlipay;

  @NonNull
  public final CommonHeadBinding commonHead;

  @NonNull
  public final EditText contactPhone;

  @NonNull
  public final TextView explain;

  private ActivityBindAlipayBinding(@NonNull LinearLayout rootView,
      @NonNull EditText alipayAccount, @NonNull EditText alipayName,
      @NonNull LinearLayout bindAlipay, @NonNull CommonHeadBinding commonHead,
      @NonNull EditText contactPhone, @NonNull TextView explain) {
    this.rootView = rootView;
    this.alipayAccount = alipayAccount;
    this.alipayName = alipayName;
    this.bindAlipay = bindAlipay;
    this.commonHead = commonHead;
    this.contactPhone = contactPhone;
    this.explain = explain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindAlipayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindAlipayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params; attaching is a separate addView
    // step gated by attachToParent.
    View root = inflater.inflate(R.layout.activity_bind_alipay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindAlipayBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.alipayAccount;
      EditText alipayAccount = rootView.findViewById(id);
      if (alipayAccount == null) {
        break missingId;
      }

      id = R.id.alipayName;
      EditText alipayName = rootView.findViewById(id);
      if (alipayName == null) {
        break missingId;
      }

      id = R.id.bindAlipay;
      // Stored as a LinearLayout rather than a text field; a view with this id of another type
      // fails the implicit cast in this assignment with ClassCastException.
      LinearLayout bindAlipay = rootView.findViewById(id);
      if (bindAlipay == null) {
        break missingId;
      }

      id = R.id.commonHead;
      // The header comes fourth in lookup order, so it is only searched once the three views
      // before it are found.
      View commonHead = rootView.findViewById(id);
      if (commonHead == null) {
        break missingId;
      }
      CommonHeadBinding binding_commonHead = CommonHeadBinding.bind(commonHead);

      id = R.id.contactPhone;
      EditText contactPhone = rootView.findViewById(id);
      if (contactPhone == null) {
        break missingId;
      }

      id = R.id.explain;
      TextView explain = rootView.findViewById(id);
      if (explain == null) {
        break missingId;
      }

      // Every child is non-null here because each lookup above breaks out on null; the cast of the
      // root to LinearLayout can still throw ClassCastException.
      return new ActivityBindAlipayBinding((LinearLayout) rootView, alipayAccount, alipayName,
          bindAlipay, binding_commonHead, contactPhone, explain);
    }
    // Example: with explain absent, the first five lookups succeed and the message ends in
    // id/explain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
