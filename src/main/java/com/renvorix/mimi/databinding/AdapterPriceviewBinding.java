/*
 * Binds the adapter_priceview layout, whose LinearLayout root holds two text views. bind finds
 * priceBottomTv and priceTopTv by id. priceLinear is not looked up: it is the root itself, so
 * priceLinear and getRoot return the same object. inflate builds the tree and delegates to bind.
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

public final class AdapterPriceviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView priceBottomTv;

  /**
   * Same object as rootView, so a change made through either reference affects the one
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout priceLinear;

  @NonNull
  public final TextView priceTopTv;

  private AdapterPriceviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView priceBottomTv, @NonNull LinearLayout priceLinear,
      @NonNull TextView priceTopTv) {
    this.rootView = rootView;
    this.priceBottomTv = priceBottomTv;
    this.priceLinear = priceLinear;
    this.priceTopTv = priceTopTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPriceviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPriceviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent for addView; otherwise the parent only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.adapter_priceview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPriceviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // If priceBottomTv is missing, the block exits before the root cast and before priceTopTv is
      // looked up, so the message names priceBottomTv.
      id = R.id.priceBottomTv;
      TextView priceBottomTv = rootView.findViewById(id);
      if (priceBottomTv == null) {
        break missingId;
      }

      // There is no lookup or null check here, because the root is reused. A root that is not a
      // LinearLayout throws ClassCastException before priceTopTv is searched.
      LinearLayout priceLinear = (LinearLayout) rootView;

      id = R.id.priceTopTv;
      TextView priceTopTv = rootView.findViewById(id);
      if (priceTopTv == null) {
        break missingId;
      }

      return new AdapterPriceviewBinding((LinearLayout) rootView, priceBottomTv, priceLinear,
          priceTopTv);
    }
    // id can only be priceBottomTv's or priceTopTv's, since priceLinear never sets it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
