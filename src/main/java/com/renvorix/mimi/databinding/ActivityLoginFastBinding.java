/*
 * Holds the activity_login_fast layout's LinearLayout root, a nested commonHead holder, a TextView
 * and an EditText. bind checks commonHead first, wrapping it with CommonHeadBinding.bind, then
 * checks getCode and phoneEdit. Any missing id ends the lookups with an exception naming it;
 * otherwise the private constructor stores all three.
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

public final class ActivityLoginFastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonHeadBinding commonHead;

  @NonNull
  public final TextView getCode;

  /**
   * The only editable widget in this holder. bind casts the view at R.id.phoneEdit to EditText, so
   * another widget type there raises ClassCastException.
   */
  @NonNull
  public final EditText phoneEdit;

  private ActivityLoginFastBinding(@NonNull LinearLayout rootView,
      @NonNull CommonHeadBinding commonHead, @NonNull TextView getCode,
      @NonNull EditText phoneEdit) {
    this.rootView = rootView;
    this.commonHead = commonHead;
    this.getCode = getCode;
    this.phoneEdit = phoneEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginFastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginFastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching: parent only supplies layout params, and the
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_login_fast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginFastBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.commonHead;
      // commonHead is checked first here, so if the layout lacks it the exception names commonHead
      // even when getCode and phoneEdit are also absent.
      View commonHead = rootView.findViewById(id);
      if (commonHead == null) {
        break missingId;
      }
      CommonHeadBinding binding_commonHead = CommonHeadBinding.bind(commonHead);

      id = R.id.getCode;
      TextView getCode = (TextView) rootView.findViewById(id);
      if (getCode == null) {
        break missingId;
      }

      id = R.id.phoneEdit;
      EditText phoneEdit = (EditText) rootView.findViewById(id);
      if (phoneEdit == null) {
        break missingId;
      }

      return new ActivityLoginFastBinding((LinearLayout) rootView, binding_commonHead, getCode,
          phoneEdit);
    }
    // getResourceName gives the package:type/entry form of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
