/*
 * Binds a LinearLayout-rooted layout holding three TextViews, a LinearLayout and two PriceView
 * widgets to typed fields. Unlike the other children, priceView is not found by ID: bind uses the
 * root itself for it, so that field and getRoot return the same object. inflate loads the layout
 * and hands it to bind. bind fails with a NullPointerException naming the first missing child.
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
import com.renvorix.mimi.views.PriceView;

public final class AdapterVipviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView isWelcome;

  @NonNull
  public final LinearLayout openVipBg;

  @NonNull
  public final TextView openVipDiscount;

  @NonNull
  public final TextView openVipName;

  @NonNull
  public final PriceView openVipOriginPrice;

  @NonNull
  public final PriceView openVipPrice;

  /**
   * Refers to the same LinearLayout as rootView, so changes made through it, such as visibility or
   * padding, affect the whole item.
   */
  @NonNull
  public final LinearLayout priceView;

  /**
   * Seven view references plus the root; priceView arrives as the same object as rootView.
   */
  private AdapterVipviewBinding(@NonNull LinearLayout rootView, @NonNull TextView isWelcome,
      @NonNull LinearLayout openVipBg, @NonNull TextView openVipDiscount,
      @NonNull TextView openVipName, @NonNull PriceView openVipOriginPrice,
      @NonNull PriceView openVipPrice, @NonNull LinearLayout priceView) {
    this.rootView = rootView;
    this.isWelcome = isWelcome;
    this.openVipBg = openVipBg;
    this.openVipDiscount = openVipDiscount;
    this.openVipName = openVipName;
    this.openVipOriginPrice = openVipOriginPrice;
    this.openVipPrice = openVipPrice;
    this.priceView = priceView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterVipviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent supplies layout params and nothing is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterVipviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes this return the root LinearLayout, which bind also reuses
    // as priceView.
    View root = inflater.inflate(R.layout.adapter_vipview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterVipviewBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    // Six ID lookups run in field order; priceView needs none, so it can never be the ID reported
    // as missing.
    missingId: {
      id = R.id.isWelcome;
      TextView isWelcome = rootView.findViewById(id);
      if (isWelcome == null) {
        break missingId;
      }

      id = R.id.openVipBg;
      LinearLayout openVipBg = rootView.findViewById(id);
      if (openVipBg == null) {
        break missingId;
      }

      id = R.id.openVipDiscount;
      TextView openVipDiscount = rootView.findViewById(id);
      if (openVipDiscount == null) {
        break missingId;
      }

      id = R.id.openVipName;
      TextView openVipName = rootView.findViewById(id);
      if (openVipName == null) {
        break missingId;
      }

      id = R.id.openVipOriginPrice;
      // A view of a different class under this ID fails the implicit cast to PriceView here rather
      // than reaching the null check.
      PriceView openVipOriginPrice = rootView.findViewById(id);
      if (openVipOriginPrice == null) {
        break missingId;
      }

      id = R.id.openVipPrice;
      PriceView openVipPrice = rootView.findViewById(id);
      if (openVipPrice == null) {
        break missingId;
      }

      // The root layout itself is the price view.
      LinearLayout priceView = (LinearLayout) rootView;

      // By now rootView has already passed the LinearLayout cast made for priceView, so this cast
      // cannot fail.
      return new AdapterVipviewBinding((LinearLayout) rootView, isWelcome, openVipBg,
          openVipDiscount, openVipName, openVipOriginPrice, openVipPrice, priceView);
    }
    // For example, if openVipPrice is missing, five lookups pass, id equals R.id.openVipPrice, and
    // that resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
