/*
 * Holds typed references to the contract-center item layout: a LinearLayout root and thirteen
 * child views, including a CircleTextImageView. The inflate overloads build the tree and call
 * bind. bind resolves the thirteen IDs in a fixed order, aborts at the first null, and reports
 * that ID by name. The instance therefore exists only when every lookup succeeded.
 */
package com.renvorix.mimi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvorix.mimi.R;
import com.renvorix.mimi.views.CircleTextImageView;

public final class AdapterContractCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ageAndSex;

  @NonNull
  public final TextView ageAndSexTv;

  @NonNull
  public final TextView clickCancle;

  @NonNull
  public final TextView clickSure;

  @NonNull
  public final TextView contractDetail;

  @NonNull
  public final TextView contractOwn;

  @NonNull
  public final TextView contractState;

  @NonNull
  public final CircleTextImageView headImage;

  @NonNull
  public final ImageView identify;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout userInfoRelative;

  @NonNull
  public final ImageView vipIcon;

  /**
   * Only bind calls this private constructor. Its arguments must line up with the parameters in
   * the same order.
   */
  private AdapterContractCenterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ageAndSex, @NonNull TextView ageAndSexTv,
      @NonNull TextView clickCancle, @NonNull TextView clickSure,
      @NonNull TextView contractDetail, @NonNull TextView contractOwn,
      @NonNull TextView contractState, @NonNull CircleTextImageView headImage,
      @NonNull ImageView identify, @NonNull TextView mainTitle, @NonNull TextView name,
      @NonNull LinearLayout userInfoRelative, @NonNull ImageView vipIcon) {
    this.rootView = rootView;
    this.ageAndSex = ageAndSex;
    this.ageAndSexTv = ageAndSexTv;
    this.clickCancle = clickCancle;
    this.clickSure = clickSure;
    this.contractDetail = contractDetail;
    this.contractOwn = contractOwn;
    this.contractState = contractState;
    this.headImage = headImage;
    this.identify = identify;
    this.mainTitle = mainTitle;
    this.name = name;
    this.userInfoRelative = userInfoRelative;
    this.vipIcon = vipIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterContractCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterContractCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only contributes layout params. Attaching afterwards
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_contract_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterContractCenterBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // id is overwritten before every lookup, and a null result breaks out with id still pointing
    // at the failing ID. The last successful lookup value is never reported.
    missingId: {
      id = R.id.ageAndSex;
      // Lookups start here. If ageAndSex is found but clickSure is not, the checks for ageAndSexTv
      // and clickCancle pass first, and the message then names clickSure.
      LinearLayout ageAndSex = (LinearLayout) rootView.findViewById(id);
      if (ageAndSex == null) {
        break missingId;
      }

      id = R.id.ageAndSexTv;
      TextView ageAndSexTv = (TextView) rootView.findViewById(id);
      if (ageAndSexTv == null) {
        break missingId;
      }

      id = R.id.clickCancle;
      TextView clickCancle = (TextView) rootView.findViewById(id);
      if (clickCancle == null) {
        break missingId;
      }

      id = R.id.clickSure;
      TextView clickSure = (TextView) rootView.findViewById(id);
      if (clickSure == null) {
        break missingId;
      }

      id = R.id.contractDetail;
      TextView contractDetail = (TextView) rootView.findViewById(id);
      if (contractDetail == null) {
        break missingId;
      }

      id = R.id.contractOwn;
      TextView contractOwn = (TextView) rootView.findViewById(id);
      if (contractOwn == null) {
        break missingId;
      }

      id = R.id.contractState;
      TextView contractState = (TextView) rootView.findViewById(id);
      if (contractState == null) {
        break missingId;
      }

      id = R.id.headImage;
      // The cast requires a CircleTextImageView. A view of a different class under this ID throws
      // a ClassCastException before any null check.
      CircleTextImageView headImage = (CircleTextImageView) rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.identify;
      ImageView identify = (ImageView) rootView.findViewById(id);
      if (identify == null) {
        break missingId;
      }

      id = R.id.mainTitle;
      TextView mainTitle = (TextView) rootView.findViewById(id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.userInfoRelative;
      LinearLayout userInfoRelative = (LinearLayout) rootView.findViewById(id);
      if (userInfoRelative == null) {
        break missingId;
      }

      id = R.id.vipIcon;
      ImageView vipIcon = (ImageView) rootView.findViewById(id);
      if (vipIcon == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Several same-typed TextView arguments sit in a row, so
      // their order must follow the constructor's parameters or views land in the wrong fields.
      return new AdapterContractCenterBinding((LinearLayout) rootView, ageAndSex, ageAndSexTv,
          clickCancle, clickSure, contractDetail, contractOwn, contractState, headImage, identify,
          mainTitle, name, userInfoRelative, vipIcon);
    }
    // Reached only by a break, after the loop of lookups has stopped at the first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
