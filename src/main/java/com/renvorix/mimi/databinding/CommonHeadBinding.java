/*
 * Binds a header bar layout with a back icon, a left cancel text, two right-hand texts and a
 * title, all under a RelativeLayout root. inflate builds R.layout.common_head and hands it to
 * bind, which requires all five children. A layout that hides some of them still has to contain
 * them, since visibility does not affect the lookups.
 */
package com.renvorix.mimi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvorix.mimi.R;

public final class CommonHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView headLeftBack;

  @NonNull
  public final TextView headLeftCancle;

  @NonNull
  public final TextView headRightSure;

  @NonNull
  public final TextView headRightTv;

  @NonNull
  public final TextView headTitle;

  /**
   * Private and reached only from bind. The parameter order must match that call because four
   * parameters are TextViews and a swap would compile.
   */
  private CommonHeadBinding(@NonNull RelativeLayout rootView, @NonNull ImageView headLeftBack,
      @NonNull TextView headLeftCancle, @NonNull TextView headRightSure,
      @NonNull TextView headRightTv, @NonNull TextView headTitle) {
    this.rootView = rootView;
    this.headLeftBack = headLeftBack;
    this.headLeftCancle = headLeftCancle;
    this.headRightSure = headRightSure;
    this.headRightTv = headRightTv;
    this.headTitle = headTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches through addView only when asked; attachToParent true with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.common_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonHeadBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Example: with headRightSure missing, headLeftBack and headLeftCancle are found, headRightTv
    // and headTitle are never searched, and the message names headRightSure.
    missingId: {
      id = R.id.headLeftBack;
      ImageView headLeftBack = rootView.findViewById(id);
      if (headLeftBack == null) {
        break missingId;
      }

      id = R.id.headLeftCancle;
      TextView headLeftCancle = rootView.findViewById(id);
      if (headLeftCancle == null) {
        break missingId;
      }

      id = R.id.headRightSure;
      TextView headRightSure = rootView.findViewById(id);
      if (headRightSure == null) {
        break missingId;
      }

      id = R.id.headRightTv;
      TextView headRightTv = rootView.findViewById(id);
      if (headRightTv == null) {
        break missingId;
      }

      id = R.id.headTitle;
      TextView headTitle = rootView.findViewById(id);
      if (headTitle == null) {
        break missingId;
      }

      // Needs the root to be a RelativeLayout, matching getRoot's return type; other roots throw
      // ClassCastException.
      return new CommonHeadBinding((RelativeLayout) rootView, headLeftBack, headLeftCancle,
          headRightSure, headRightTv, headTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
