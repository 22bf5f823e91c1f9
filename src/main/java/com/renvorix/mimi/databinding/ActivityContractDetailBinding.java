/*
 * Holds typed references to the views of the activity_contract_detail layout, so callers can reach
 * them without doing their own lookups. inflate builds the view tree from that layout and passes
 * its root to bind. bind finds each required view by id, wraps the commonEmpty include in its own
 * binding, and hands everything to the private constructor. bind is the only place an instance is
 * made, so every field of a returned object refers to a view that was found. If any id is absent,
 * bind stops at the first one it checks and throws instead of returning a partial binding.
 */
package com.renvorix.mimi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.renvorix.mimi.R;
import com.renvorix.mimi.views.CircleTextImageView;
import com.renvorix.mimi.views.MaxRecyclerView;

/**
 * Instances never change: every view field is final and is set once by the constructor. The object
 * keeps no state beyond these references.
 */
public final class ActivityContractDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout ageAndSex;

  @NonNull
  public final TextView ageAndSexTv;

  @NonNull
  public final LinearLayout bottomLinear;

  @NonNull
  public final TextView cancleAppoint;

  @NonNull
  public final CardView cardView;

  /**
   * Unlike the fields around it, this holds a binding object for an included layout rather than a
   * View, so the children of that include are reached through this object's own members.
   */
  @NonNull
  public final CommonEmptyBinding commonEmpty;

  @NonNull
  public final LinearLayout commonHead;

  @NonNull
  public final TextView contractDetail;

  @NonNull
  public final TextView contractOwn;

  @NonNull
  public final TextView contractState;

  @NonNull
  public final CircleTextImageView headImage;

  @NonNull
  public final ImageView headLeftBack;

  @NonNull
  public final TextView headTitle;

  @NonNull
  public final ImageView identify;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final ImageView meetDaohang;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView payNow;

  @NonNull
  public final MaxRecyclerView recycleview;

  @NonNull
  public final BGARefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout userInfoRelative;

  @NonNull
  public final ImageView vipIcon;

  /**
   * Private, so bind, which has checked every view for null, is the only path to an instance.
   * Several neighbouring parameters share a type, such as ageAndSex and bottomLinear as
   * LinearLayouts, so a swapped argument in bind would still compile and bind the wrong view.
   */
  private ActivityContractDetailBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout ageAndSex, @NonNull TextView ageAndSexTv,
      @NonNull LinearLayout bottomLinear, @NonNull TextView cancleAppoint,
      @NonNull CardView cardView, @NonNull CommonEmptyBinding commonEmpty,
      @NonNull LinearLayout commonHead, @NonNull TextView contractDetail,
      @NonNull TextView contractOwn, @NonNull TextView contractState,
      @NonNull CircleTextImageView headImage, @NonNull ImageView headLeftBack,
      @NonNull TextView headTitle, @NonNull ImageView identify, @NonNull TextView mainTitle,
      @NonNull ImageView meetDaohang, @NonNull TextView name, @NonNull TextView payNow,
      @NonNull MaxRecyclerView recycleview, @NonNull BGARefreshLayout refreshLayout,
      @NonNull LinearLayout userInfoRelative, @NonNull ImageView vipIcon) {
    this.rootView = rootView;
    this.ageAndSex = ageAndSex;
    this.ageAndSexTv = ageAndSexTv;
    this.bottomLinear = bottomLinear;
    this.cancleAppoint = cancleAppoint;
    this.cardView = cardView;
    this.commonEmpty = commonEmpty;
    this.commonHead = commonHead;
    this.contractDetail = contractDetail;
    this.contractOwn = contractOwn;
    this.contractState = contractState;
    this.headImage = headImage;
    this.headLeftBack = headLeftBack;
    this.headTitle = headTitle;
    this.identify = identify;
    this.mainTitle = mainTitle;
    this.meetDaohang = meetDaohang;
    this.name = name;
    this.payNow = payNow;
    this.recycleview = recycleview;
    this.refreshLayout = refreshLayout;
    this.userInfoRelative = userInfoRelative;
    this.vipIcon = vipIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContractDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContractDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A given parent is still used to build the root's
    // layout parameters from the XML, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_contract_detail, parent, false);
    // When attachToParent is true, parent must not be null, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach step, so if a view is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityContractDetailBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    // The lookup order decides which id is reported. If both cardView and vipIcon are absent, id
    // still holds R.id.cardView at the break, so cardView is the one named.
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

      id = R.id.bottomLinear;
      LinearLayout bottomLinear = rootView.findViewById(id);
      if (bottomLinear == null) {
        break missingId;
      }

      id = R.id.cancleAppoint;
      TextView cancleAppoint = rootView.findViewById(id);
      if (cancleAppoint == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.commonEmpty;
      // Looked up as a plain View and then wrapped by CommonEmptyBinding.bind. Any exception
      // thrown by that call is not caught here and leaves bind unchanged.
      View commonEmpty = rootView.findViewById(id);
      if (commonEmpty == null) {
        break missingId;
      }
      CommonEmptyBinding binding_commonEmpty = CommonEmptyBinding.bind(commonEmpty);

      id = R.id.commonHead;
      LinearLayout commonHead = rootView.findViewById(id);
      if (commonHead == null) {
        break missingId;
      }

      id = R.id.contractDetail;
      TextView contractDetail = rootView.findViewById(id);
      if (contractDetail == null) {
        break missingId;
      }

      id = R.id.contractOwn;
      TextView contractOwn = rootView.findViewById(id);
      if (contractOwn == null) {
        break missingId;
      }

      id = R.id.contractState;
      TextView contractState = rootView.findViewById(id);
      if (contractState == null) {
        break missingId;
      }

      id = R.id.headImage;
      // The generic findViewById result is cast to the local's declared type. If the view under
      // this id is not a CircleTextImageView, the cast throws ClassCastException even though a
      // view was found.
      CircleTextImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.headLeftBack;
      ImageView headLeftBack = rootView.findViewById(id);
      if (headLeftBack == null) {
        break missingId;
      }

      id = R.id.headTitle;
      TextView headTitle = rootView.findViewById(id);
      if (headTitle == null) {
        break missingId;
      }

      id = R.id.identify;
      ImageView identify = rootView.findViewById(id);
      if (identify == null) {
        break missingId;
      }

      id = R.id.mainTitle;
      TextView mainTitle = rootView.findViewById(id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.meetDaohang;
      ImageView meetDaohang = rootView.findViewById(id);
      if (meetDaohang == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.payNow;
      TextView payNow = rootView.findViewById(id);
      if (payNow == null) {
        break missingId;
      }

      id = R.id.recycleview;
      MaxRecyclerView recycleview = rootView.findViewById(id);
      if (recycleview == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      BGARefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.userInfoRelative;
      LinearLayout userInfoRelative = rootView.findViewById(id);
      if (userInfoRelative == null) {
        break missingId;
      }

      id = R.id.vipIcon;
      ImageView vipIcon = rootView.findViewById(id);
      if (vipIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout. It runs only after
      // every lookup has passed, so a missing view is reported before a wrong root type.
      return new ActivityContractDetailBinding((FrameLayout) rootView, ageAndSex, ageAndSexTv,
          bottomLinear, cancleAppoint, cardView, binding_commonEmpty, commonHead, contractDetail,
          contractOwn, contractState, headImage, headLeftBack, headTitle, identify, mainTitle,
          meetDaohang, name, payNow, recycleview, refreshLayout, userInfoRelative, vipIcon);
    }
    // Turns the numeric id into its full name, for example "com.renvorix.mimi:id/vipIcon" when
    // vipIcon is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not forced to declare or catch it. The message is the
    // fixed prefix followed by the full resource name of the first missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
