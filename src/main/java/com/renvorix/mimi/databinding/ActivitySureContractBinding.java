/*
 * Gives typed access to the views of the activity_sure_contract layout. Either inflate method
 * builds the tree from that layout and passes its root to bind, which can also take a tree built
 * elsewhere. bind looks up eighteen required ids one after another and replaces the included
 * commonHead view with a CommonHeadBinding. Only when every lookup has succeeded does it call the
 * private constructor, which stores each result in a public final field. The first id not found
 * stops the search and is reported in a NullPointerException, and later ids are then never looked
 * up.
 */
package com.renvorix.mimi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvorix.mimi.R;
import com.renvorix.mimi.views.CircleTextImageView;

public final class ActivitySureContractBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout there and handed out by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ageAndSex;

  @NonNull
  public final TextView ageAndSexTv;

  /**
   * A nested binding over the included header, not a view; it is built the moment its view is
   * found.
   */
  @NonNull
  public final CommonHeadBinding commonHead;

  /**
   * The five contract TextViews are stored in the same order bind looks them up.
   */
  @NonNull
  public final TextView contractAddress;

  @NonNull
  public final TextView contractMoney;

  @NonNull
  public final TextView contractRequest;

  @NonNull
  public final TextView contractTime;

  @NonNull
  public final TextView contractTitle;

  /**
   * Typed as the custom CircleTextImageView, so the view under this id in the layout must be of
   * that class.
   */
  @NonNull
  public final CircleTextImageView headImage;

  @NonNull
  public final ImageView identify;

  @NonNull
  public final TextView loveNum;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout orderMeeting;

  @NonNull
  public final LinearLayout post;

  @NonNull
  public final TextView sweetAlert;

  @NonNull
  public final RelativeLayout userInfoRelative;

  @NonNull
  public final LinearLayout videoMeeting;

  @NonNull
  public final ImageView vipIcon;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only with eighteen
   * non-null views.
   */
  private ActivitySureContractBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ageAndSex, @NonNull TextView ageAndSexTv,
      @NonNull CommonHeadBinding commonHead, @NonNull TextView contractAddress,
      @NonNull TextView contractMoney, @NonNull TextView contractRequest,
      @NonNull TextView contractTime, @NonNull TextView contractTitle,
      @NonNull CircleTextImageView headImage, @NonNull ImageView identify,
      @NonNull TextView loveNum, @NonNull TextView name, @NonNull LinearLayout orderMeeting,
      @NonNull LinearLayout post, @NonNull TextView sweetAlert,
      @NonNull RelativeLayout userInfoRelative, @NonNull LinearLayout videoMeeting,
      @NonNull ImageView vipIcon) {
    this.rootView = rootView;
    this.ageAndSex = ageAndSex;
    this.ageAndSexTv = ageAndSexTv;
    this.commonHead = commonHead;
    this.contractAddress = contractAddress;
    this.contractMoney = contractMoney;
    this.contractRequest = contractRequest;
    this.contractTime = contractTime;
    this.contractTitle = contractTitle;
    this.headImage = headImage;
    this.identify = identify;
    this.loveNum = loveNum;
    this.name = name;
    this.orderMeeting = orderMeeting;
    this.post = post;
    this.sweetAlert = sweetAlert;
    this.userInfoRelative = userInfoRelative;
    this.videoMeeting = videoMeeting;
    this.vipIcon = vipIcon;
  }

  /**
   * Returns the root LinearLayout, narrowing the View type ViewBinding declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root detached.
   */
  @NonNull
  public static ActivitySureContractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySureContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_sure_contract, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySureContractBinding bind(@NonNull View rootView) {
    // Outside the labeled block so that after a break it still holds the id that was not found.
    int id;
    // The ids are checked in alphabetical order of name and the first null ends the block, so with
    // loveNum and sweetAlert both missing the exception names loveNum.
    missingId: {
      id = R.id.ageAndSex;
      // findViewById searches rootView and all its descendants; if two views share an id,
      // whichever it reaches first is bound.
      LinearLayout ageAndSex = (LinearLayout) rootView.findViewById(id);
      if (ageAndSex == null) {
        break missingId;
      }

      id = R.id.ageAndSexTv;
      TextView ageAndSexTv = (TextView) rootView.findViewById(id);
      if (ageAndSexTv == null) {
        break missingId;
      }

      id = R.id.commonHead;
      View commonHead = rootView.findViewById(id);
      if (commonHead == null) {
        break missingId;
      }
      // Built before the lookups that follow, so it exists before contractAddress is even checked.
      CommonHeadBinding binding_commonHead = CommonHeadBinding.bind(commonHead);

      id = R.id.contractAddress;
      TextView contractAddress = (TextView) rootView.findViewById(id);
      if (contractAddress == null) {
        break missingId;
      }

      id = R.id.contractMoney;
      TextView contractMoney = (TextView) rootView.findViewById(id);
      if (contractMoney == null) {
        break missingId;
      }

      id = R.id.contractRequest;
      TextView contractRequest = (TextView) rootView.findViewById(id);
      if (contractRequest == null) {
        break missingId;
      }

      id = R.id.contractTime;
      TextView contractTime = (TextView) rootView.findViewById(id);
      if (contractTime == null) {
        break missingId;
      }

      id = R.id.contractTitle;
      TextView contractTitle = (TextView) rootView.findViewById(id);
      if (contractTitle == null) {
        break missingId;
      }

      id = R.id.headImage;
      // A view under headImage that is not a CircleTextImageView makes this cast throw
      // ClassCastException rather than break.
      CircleTextImageView headImage = (CircleTextImageView) rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.identify;
      ImageView identify = (ImageView) rootView.findViewById(id);
      if (identify == null) {
        break missingId;
      }

      id = R.id.loveNum;
      TextView loveNum = (TextView) rootView.findViewById(id);
      if (loveNum == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.orderMeeting;
      LinearLayout orderMeeting = (LinearLayout) rootView.findViewById(id);
      if (orderMeeting == null) {
        break missingId;
      }

      id = R.id.post;
      LinearLayout post = (LinearLayout) rootView.findViewById(id);
      if (post == null) {
        break missingId;
      }

      id = R.id.sweetAlert;
      TextView sweetAlert = (TextView) rootView.findViewById(id);
      if (sweetAlert == null) {
        break missingId;
      }

      id = R.id.userInfoRelative;
      RelativeLayout userInfoRelative = (RelativeLayout) rootView.findViewById(id);
      if (userInfoRelative == null) {
        break missingId;
      }

      id = R.id.videoMeeting;
      LinearLayout videoMeeting = (LinearLayout) rootView.findViewById(id);
      if (videoMeeting == null) {
        break missingId;
      }

      id = R.id.vipIcon;
      ImageView vipIcon = (ImageView) rootView.findViewById(id);
      if (vipIcon == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups found their views.
      return new ActivitySureContractBinding((LinearLayout) rootView, ageAndSex, ageAndSexTv,
          binding_commonHead, contractAddress, contractMoney, contractRequest, contractTime,
          contractTitle, headImage, identify, loveNum, name, orderMeeting, post, sweetAlert,
          userInfoRelative, videoMeeting, vipIcon);
    }
    // The resource name, such as com.renvorix.mimi:id/loveNum, makes the exception name the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
