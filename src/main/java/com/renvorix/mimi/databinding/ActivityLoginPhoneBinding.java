/*
 * Gives typed access to the views of the activity_login_phone layout. Both inflate methods end in
 * bind, which can also take a root inflated elsewhere. bind finds loginNow and phoneEdit by ID and
 * hands the commonHead view to CommonHeadBinding.bind, keeping that nested binding instead of the
 * raw view.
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

public final class ActivityLoginPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonHeadBinding commonHead;

  @NonNull
  public final TextView loginNow;

  @NonNull
  public final EditText phoneEdit;

  private ActivityLoginPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull CommonHeadBinding commonHead, @NonNull TextView loginNow,
      @NonNull EditText phoneEdit) {
    this.rootView = rootView;
    this.commonHead = commonHead;
    this.loginNow = loginNow;
    this.phoneEdit = phoneEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for the root, while false keeps it
    // detached. When attachToParent is true the parent must be non-null, since addView is called
    // on it.
    View root = inflater.inflate(R.layout.activity_login_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginPhoneBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID so the error can name it.
    int id;
    missingId: {
      View commonHead;
      id = R.id.commonHead;
      commonHead = rootView.findViewById(id);
      if (commonHead == null) {
        break missingId;
      }
      CommonHeadBinding binding_commonHead = CommonHeadBinding.bind(commonHead);

      id = R.id.loginNow;
      TextView loginNow = rootView.findViewById(id);
      if (loginNow == null) {
        break missingId;
      }

      id = R.id.phoneEdit;
      EditText phoneEdit = rootView.findViewById(id);
      if (phoneEdit == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException even after
      // every child was found.
      return new ActivityLoginPhoneBinding((LinearLayout) rootView, binding_commonHead, loginNow,
          phoneEdit);
    }
    // getResourceName gives the full name in package:type/entry form, so a missing phoneEdit is
    // reported by name rather than as a raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
