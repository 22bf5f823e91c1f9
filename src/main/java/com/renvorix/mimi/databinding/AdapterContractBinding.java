/*
 * Holds typed references to the contract list-item layout: a CardView root and eighteen child
 * views. These include text views, image views, inner LinearLayouts, a CircleTextImageView and a
 * PileAvertView. Both inflate overloads build the tree and call bind. bind looks the eighteen IDs
 * up one by one in a fixed order and breaks out at the first null. It then reports that ID's
 * resource name in a NullPointerException, so an instance is only ever built with all eighteen
 * references found.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.renvorix.mimi.R;
import com.renvorix.mimi.views.CircleTextImageView;
import com.renvorix.mimi.views.PileAvertView;

public final class AdapterContractBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView address;

  @NonNull
  public final LinearLayout ageAndSex;

  @NonNull
  public final TextView ageAndSexTv;

  @NonNull
  public final TextView alertText;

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

  /**
   * This is declared with the custom view type, so callers can use its own methods without
   * casting. bind enforces the type with a cast.
   */
  @NonNull
  public final CircleTextImageView headImage;

  /**
   * Also typed as a custom view. If the layout puts a different class under this ID, bind fails
   * with a ClassCastException, not the missing-view message.
   */
  @NonNull
  public final PileAvertView headImageLinear;

  @NonNull
  public final ImageView identify;

  @NonNull
  public final TextView ladyNumberTv;

  @NonNull
  public final LinearLayout ladyWillingLinear;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout userInfoRelative;

  @NonNull
  public final ImageView vipIcon;

  /**
   * The constructor is private, so bind is the only caller. Its parameter order must match the
   * argument list in bind exactly.
   */
  private AdapterContractBinding(@NonNull CardView rootView, @NonNull ImageView address,
      @NonNull LinearLayout ageAndSex, @NonNull TextView ageAndSexTv, @NonNull TextView alertText,
      @NonNull TextView clickCancle, @NonNull TextView clickSure, @NonNull TextView contractDetail,
      @NonNull TextView contractOwn, @NonNull TextView contractState,
      @NonNull CircleTextImageView headImage, @NonNull PileAvertView headImageLinear,
      @NonNull ImageView identify, @NonNull TextView ladyNumberTv,
      @NonNull LinearLayout ladyWillingLinear, @NonNull TextView mainTitle, @NonNull TextView name,
      @NonNull LinearLayout userInfoRelative, @NonNull ImageView vipIcon) {
    this.rootView = rootView;
    this.address = address;
    this.ageAndSex = ageAndSex;
    this.ageAndSexTv = ageAndSexTv;
    this.alertText = alertText;
    this.clickCancle = clickCancle;
    this.clickSure = clickSure;
    this.contractDetail = contractDetail;
    this.contractOwn = contractOwn;
    this.contractState = contractState;
    this.headImage = headImage;
    this.headImageLinear = headImageLinear;
    this.identify = identify;
    this.ladyNumberTv = ladyNumberTv;
    this.ladyWillingLinear = ladyWillingLinear;
    this.mainTitle = mainTitle;
    this.name = name;
    this.userInfoRelative = userInfoRelative;
    this.vipIcon = vipIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterContractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params. When attachToParent is true, the view is
    // added afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.adapter_contract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterContractBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Inside this block, each lookup records its ID in id before searching. The first null breaks
    // out of the block, and every later lookup is skipped.
    missingId: {
      id = R.id.address;
      // findViewById searches this root and all its descendants. If address is present but
      // ageAndSex is absent, the break leaves id at the ageAndSex ID, and that name is reported.
      ImageView address = (ImageView) rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.ageAndSex;
      LinearLayout ageAndSex = (LinearLayout) rootView.findViewById(id);
      if (ageAndSex == null) {
        break missingId;
      }

      id = R.id.ageAndSexTv;
      TextView ageAndSexTv = (TextView) rootView.findViewById(id);
      if (ageAndSexTv == null) {
        break missingId;
      }

      id = R.id.alertText;
      TextView alertText = (TextView) rootView.findViewById(id);
      if (alertText == null) {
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
      // The cast requires a CircleTextImageView. A plain ImageView under this ID would compile but
      // throw a ClassCastException at runtime.
      CircleTextImageView headImage = (CircleTextImageView) rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.headImageLinear;
      // The same rule holds here: the view under headImageLinear must be a PileAvertView for the
      // cast to succeed.
      PileAvertView headImageLinear = (PileAvertView) rootView.findViewById(id);
      if (headImageLinear == null) {
        break missingId;
      }

      id = R.id.identify;
      ImageView identify = (ImageView) rootView.findViewById(id);
      if (identify == null) {
        break missingId;
      }

      id = R.id.ladyNumberTv;
      TextView ladyNumberTv = (TextView) rootView.findViewById(id);
      if (ladyNumberTv == null) {
        break missingId;
      }

      id = R.id.ladyWillingLinear;
      LinearLayout ladyWillingLinear = (LinearLayout) rootView.findViewById(id);
      if (ladyWillingLinear == null) {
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

      // The root must be a CardView. Many arguments share the TextView type, so swapping two of
      // them would still compile but would bind the wrong views to the wrong fields.
      return new AdapterContractBinding((CardView) rootView, address, ageAndSex, ageAndSexTv,
          alertText, clickCancle, clickSure, contractDetail, contractOwn, contractState, headImage,
          headImageLinear, identify, ladyNumberTv, ladyWillingLinear, mainTitle, name,
          userInfoRelative, vipIcon);
    }
    // id names the first view in lookup order that was missing. getResourceName makes it readable
    // in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
