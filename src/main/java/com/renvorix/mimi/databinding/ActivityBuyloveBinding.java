/*
 * Binds the activity_buylove layout: a LinearLayout root with fifteen exposed children. These are
 * a header sub-binding, a NoScrollGridView, a CircleTextImageView, six TextViews, three ImageViews
 * and three nested layouts. inflate creates the tree and hands its root to bind, which walks
 * fifteen ids in a fixed order. The binding is built only when every lookup succeeds; the first
 * failure ends the walk with a NullPointerException naming that id. Callers use getRoot for the
 * screen and the public final fields for each child.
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
import com.renvorix.mimi.views.NoScrollGridView;

public final class ActivityBuyloveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ageAndSex is a container LinearLayout; ageAndSexTv is a separate TextView looked up under its
   * own id.
   */
  @NonNull
  public final LinearLayout ageAndSex;

  @NonNull
  public final TextView ageAndSexTv;

  @NonNull
  public final CommonHeadBinding commonHead;

  @NonNull
  public final NoScrollGridView gridView;

  @NonNull
  public final CircleTextImageView headImage;

  @NonNull
  public final ImageView identify;

  @NonNull
  public final TextView mimiIdCard;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView payAmount;

  @NonNull
  public final LinearLayout post;

  @NonNull
  public final TextView rechargeExplain;

  @NonNull
  public final TextView rechargeTv;

  /**
   * Only the view reference is kept; this class tracks no selection state for it.
   */
  @NonNull
  public final ImageView selectBox;

  @NonNull
  public final RelativeLayout userInfoRelative;

  @NonNull
  public final ImageView vipIcon;

  /**
   * Sixteen parameters: the root first, then the fifteen children in the same order bind looks
   * them up.
   */
  private ActivityBuyloveBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ageAndSex,
      @NonNull TextView ageAndSexTv, @NonNull CommonHeadBinding commonHead,
      @NonNull NoScrollGridView gridView, @NonNull CircleTextImageView headImage,
      @NonNull ImageView identify, @NonNull TextView mimiIdCard, @NonNull TextView name,
      @NonNull TextView payAmount, @NonNull LinearLayout post,
      @NonNull TextView rechargeExplain, @NonNull TextView rechargeTv,
      @NonNull ImageView selectBox, @NonNull RelativeLayout userInfoRelative,
      @NonNull ImageView vipIcon) {
    this.rootView = rootView;
    this.ageAndSex = ageAndSex;
    this.ageAndSexTv = ageAndSexTv;
    this.commonHead = commonHead;
    this.gridView = gridView;
    this.headImage = headImage;
    this.identify = identify;
    this.mimiIdCard = mimiIdCard;
    this.name = name;
    this.payAmount = payAmount;
    this.post = post;
    this.rechargeExplain = rechargeExplain;
    this.rechargeTv = rechargeTv;
    this.selectBox = selectBox;
    this.userInfoRelative = userInfoRelative;
    this.vipIcon = vipIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuyloveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyloveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attachToParent is true, because addView below does
    // the attaching; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_buylove, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuyloveBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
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

      id = R.id.commonHead;
      View commonHead = rootView.findViewById(id);
      if (commonHead == null) {
        break missingId;
      }
      // The header binding is created as soon as its view is found, so an exception from
      // CommonHeadBinding.bind is raised before gridView is searched.
      CommonHeadBinding binding_commonHead = CommonHeadBinding.bind(commonHead);

      id = R.id.gridView;
      NoScrollGridView gridView = rootView.findViewById(id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.headImage;
      CircleTextImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.identify;
      ImageView identify = rootView.findViewById(id);
      if (identify == null) {
        break missingId;
      }

      id = R.id.mimiIdCard;
      TextView mimiIdCard = rootView.findViewById(id);
      if (mimiIdCard == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.payAmount;
      TextView payAmount = rootView.findViewById(id);
      if (payAmount == null) {
        break missingId;
      }

      id = R.id.post;
      // post is held as a LinearLayout; a view with this id of another type throws
      // ClassCastException at this assignment.
      LinearLayout post = rootView.findViewById(id);
      if (post == null) {
        break missingId;
      }

      id = R.id.rechargeExplain;
      TextView rechargeExplain = rootView.findViewById(id);
      if (rechargeExplain == null) {
        break missingId;
      }

      id = R.id.rechargeTv;
      TextView rechargeTv = rootView.findViewById(id);
      if (rechargeTv == null) {
        break missingId;
      }

      id = R.id.selectBox;
      ImageView selectBox = rootView.findViewById(id);
      if (selectBox == null) {
        break missingId;
      }

      id = R.id.userInfoRelative;
      RelativeLayout userInfoRelative = rootView.findViewById(id);
      if (userInfoRelative == null) {
        break missingId;
      }

      id = R.id.vipIcon;
      ImageView vipIcon = rootView.findViewById(id);
      if (vipIcon == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; otherwise ClassCastException is thrown after all
      // fifteen lookups have succeeded.
      return new ActivityBuyloveBinding((LinearLayout) rootView, ageAndSex, ageAndSexTv,
          binding_commonHead, gridView, headImage, identify, mimiIdCard, name, payAmount, post,
          rechargeExplain, rechargeTv, selectBox, userInfoRelative, vipIcon);
    }
    // Example: if userInfoRelative is missing, thirteen lookups succeed, id holds
    // R.id.userInfoRelative, and getResourceName yields a name ending in id/userInfoRelative for
    // the message; vipIcon is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
