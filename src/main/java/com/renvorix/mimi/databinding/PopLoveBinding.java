/*
 * Gives typed, non-null access to the views of the pop_love layout: a LinearLayout root holding
 * eleven required descendants. Callers get an instance through one of the inflate overloads, or
 * through bind on an existing tree. Only bind checks the IDs, in the order the fields are
 * declared, and the constructor just stores its results.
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

/**
 * Instances come only from the static factories, since the constructor is private.
 */
public final class PopLoveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ageAndSex;

  @NonNull
  public final TextView ageAndSexTv;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final ImageView isVip;

  /**
   * Typed as LinearLayout, so the view under iv_marketBuy_add must be a LinearLayout or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout ivMarketBuyAdd;

  @NonNull
  public final LinearLayout ivMarketBuyReduce;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout numLinear;

  @NonNull
  public final ImageView realPerson;

  @NonNull
  public final TextView tvMarketBuyNum;

  @NonNull
  public final TextView tvMarketBuySure;

  /**
   * Stores the references as given and does no checks, because bind has already rejected any null.
   */
  private PopLoveBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ageAndSex,
      @NonNull TextView ageAndSexTv, @NonNull ImageView headImage, @NonNull ImageView isVip,
      @NonNull LinearLayout ivMarketBuyAdd, @NonNull LinearLayout ivMarketBuyReduce,
      @NonNull TextView name, @NonNull LinearLayout numLinear, @NonNull ImageView realPerson,
      @NonNull TextView tvMarketBuyNum, @NonNull TextView tvMarketBuySure) {
    this.rootView = rootView;
    this.ageAndSex = ageAndSex;
    this.ageAndSexTv = ageAndSexTv;
    this.headImage = headImage;
    this.isVip = isVip;
    this.ivMarketBuyAdd = ivMarketBuyAdd;
    this.ivMarketBuyReduce = ivMarketBuyReduce;
    this.name = name;
    this.numLinear = numLinear;
    this.realPerson = realPerson;
    this.tvMarketBuyNum = tvMarketBuyNum;
    this.tvMarketBuySure = tvMarketBuySure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that bind received, narrowed to LinearLayout.
    return rootView;
  }

  @NonNull
  public static PopLoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached even when attachToParent is true; parent then receives it
    // through addView, which fails if parent is null.
    View root = inflater.inflate(R.layout.pop_love, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLoveBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its ID.
    int id;
    // On success the block returns, so the throw after it runs only after a break.
    missingId: {
      id = R.id.ageAndSex;
      LinearLayout ageAndSex = rootView.findViewById(id);
      if (ageAndSex == null) {
        break missingId;
      }

      id = R.id.ageAndSexTv;
      TextView ageAndSexTv = rootView.findViewById(id);
      if (ageAndSexTv == null) {
        break missingId;
      }

      id = R.id.headImage;
      ImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.isVip;
      ImageView isVip = rootView.findViewById(id);
      if (isVip == null) {
        break missingId;
      }

      id = R.id.iv_marketBuy_add;
      LinearLayout ivMarketBuyAdd = rootView.findViewById(id);
      if (ivMarketBuyAdd == null) {
        break missingId;
      }

      id = R.id.iv_marketBuy_reduce;
      LinearLayout ivMarketBuyReduce = rootView.findViewById(id);
      if (ivMarketBuyReduce == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.numLinear;
      LinearLayout numLinear = rootView.findViewById(id);
      if (numLinear == null) {
        break missingId;
      }

      id = R.id.realPerson;
      ImageView realPerson = rootView.findViewById(id);
      if (realPerson == null) {
        break missingId;
      }

      id = R.id.tv_marketBuy_num;
      TextView tvMarketBuyNum = rootView.findViewById(id);
      if (tvMarketBuyNum == null) {
        break missingId;
      }

      id = R.id.tv_marketBuy_sure;
      TextView tvMarketBuySure = rootView.findViewById(id);
      if (tvMarketBuySure == null) {
        break missingId;
      }

      // The root is cast only after the lookups, so a root of another type fails with
      // ClassCastException only once all eleven views are found.
      return new PopLoveBinding((LinearLayout) rootView, ageAndSex, ageAndSexTv, headImage, isVip,
          ivMarketBuyAdd, ivMarketBuyReduce, name, numLinear, realPerson, tvMarketBuyNum,
          tvMarketBuySure);
    }
    // Example: if tv_marketBuy_sure is missing, ten lookups succeed and the eleventh breaks with
    // id = R.id.tv_marketBuy_sure, whose resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
