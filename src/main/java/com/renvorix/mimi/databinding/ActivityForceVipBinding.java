/*
 * Binds the activity_force_vip layout, whose root must be a RelativeLayout holding five required
 * views: backGround, buyVip, price, testApp and testLinear. inflate creates the tree without
 * attaching it during inflation and hands it to bind. bind checks each id in that order and builds
 * the object only when all five are present; otherwise it throws NullPointerException for the
 * first missing one.
 */
package com.renvorix.mimi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvorix.mimi.R;
import com.renvorix.mimi.views.RoundImageView;

/**
 * Unlike the two bindings above, the root is a RelativeLayout and no field is a nested binding, so
 * bind does plain view lookups only.
 */
public final class ActivityForceVipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView backGround;

  @NonNull
  public final LinearLayout buyVip;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView testApp;

  @NonNull
  public final LinearLayout testLinear;

  private ActivityForceVipBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView backGround, @NonNull LinearLayout buyVip, @NonNull TextView price,
      @NonNull TextView testApp, @NonNull LinearLayout testLinear) {
    this.rootView = rootView;
    this.backGround = backGround;
    this.buyVip = buyVip;
    this.price = price;
    this.testApp = testApp;
    this.testLinear = testLinear;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForceVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForceVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so bind receives this layout's root; a null parent with
    // attachToParent true throws at addView below.
    View root = inflater.inflate(R.layout.activity_force_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForceVipBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // If both backGround and testLinear are absent, bind stops here and the message names
      // backGround, since ids are checked in this fixed order.
      id = R.id.backGround;
      RoundImageView backGround = rootView.findViewById(id);
      if (backGround == null) {
        break missingId;
      }

      id = R.id.buyVip;
      LinearLayout buyVip = rootView.findViewById(id);
      if (buyVip == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.testApp;
      TextView testApp = rootView.findViewById(id);
      if (testApp == null) {
        break missingId;
      }

      id = R.id.testLinear;
      LinearLayout testLinear = rootView.findViewById(id);
      if (testLinear == null) {
        break missingId;
      }

      // Reached only when all five views exist; the RelativeLayout cast then throws
      // ClassCastException if the root is some other view type.
      return new ActivityForceVipBinding((RelativeLayout) rootView, backGround, buyVip, price,
          testApp, testLinear);
    }
    // Resolves the failed id to its resource name, for example "com.renvorix.mimi:id/price".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
