/*
 * Collects the views of the activity_show_video layout into typed public fields. The inflate
 * methods build the layout and hand its root to bind, and bind can also be called on a tree built
 * elsewhere. bind finds thirteen required ids in a fixed order and turns the included commonHead
 * view into a CommonHeadBinding. It casts the rest to their widget types, including the custom
 * CircleTextImageView and JzFullscreenView, and passes them to the private constructor. The first
 * missing id ends the search with a NullPointerException naming that id.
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
import com.renvorix.mimi.views.video.JzFullscreenView;

public final class ActivityShowVideoBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to LinearLayout, so the layout root must
   * be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ageAndSex;

  @NonNull
  public final TextView ageAndSexTv;

  /**
   * A nested binding built from the included view with id commonHead, not the view itself.
   */
  @NonNull
  public final CommonHeadBinding commonHead;

  @NonNull
  public final CircleTextImageView headImage;

  @NonNull
  public final ImageView identify;

  @NonNull
  public final TextView mimiIdCard;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout post;

  @NonNull
  public final ImageView report;

  @NonNull
  public final TextView showContent;

  @NonNull
  public final RelativeLayout userInfoRelative;

  @NonNull
  public final JzFullscreenView videoView;

  @NonNull
  public final ImageView vipIcon;

  /**
   * Called only from bind once all thirteen views are in hand, so no field of an instance is null.
   */
  private ActivityShowVideoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ageAndSex, @NonNull TextView ageAndSexTv,
      @NonNull CommonHeadBinding commonHead, @NonNull CircleTextImageView headImage,
      @NonNull ImageView identify, @NonNull TextView mimiIdCard, @NonNull TextView name,
      @NonNull LinearLayout post, @NonNull ImageView report, @NonNull TextView showContent,
      @NonNull RelativeLayout userInfoRelative, @NonNull JzFullscreenView videoView,
      @NonNull ImageView vipIcon) {
    this.rootView = rootView;
    this.ageAndSex = ageAndSex;
    this.ageAndSexTv = ageAndSexTv;
    this.commonHead = commonHead;
    this.headImage = headImage;
    this.identify = identify;
    this.mimiIdCard = mimiIdCard;
    this.name = name;
    this.post = post;
    this.report = report;
    this.showContent = showContent;
    this.userInfoRelative = userInfoRelative;
    this.videoView = videoView;
    this.vipIcon = vipIcon;
  }

  /**
   * Returns the same LinearLayout bind was given, typed more narrowly than ViewBinding requires.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching.
   */
  @NonNull
  public static ActivityShowVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root itself, which bind
    // then searches.
    View root = inflater.inflate(R.layout.activity_show_video, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowVideoBinding bind(@NonNull View rootView) {
    // Kept outside the block so the failing id survives the break and can be named in the
    // exception.
    int id;
    // Lookups run in alphabetical order of id name and stop at the first null, so with headImage
    // and vipIcon both absent the message names headImage only.
    missingId: {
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

      id = R.id.commonHead;
      // Left as a plain View because it is only passed to CommonHeadBinding.bind, not stored.
      View commonHead = rootView.findViewById(id);
      if (commonHead == null) {
        break missingId;
      }
      CommonHeadBinding binding_commonHead = CommonHeadBinding.bind(commonHead);

      id = R.id.headImage;
      // The cast to the custom view type throws ClassCastException if the view with this id is
      // some other class.
      CircleTextImageView headImage = (CircleTextImageView) rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.identify;
      ImageView identify = (ImageView) rootView.findViewById(id);
      if (identify == null) {
        break missingId;
      }

      id = R.id.mimiIdCard;
      TextView mimiIdCard = (TextView) rootView.findViewById(id);
      if (mimiIdCard == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.post;
      LinearLayout post = (LinearLayout) rootView.findViewById(id);
      if (post == null) {
        break missingId;
      }

      id = R.id.report;
      ImageView report = (ImageView) rootView.findViewById(id);
      if (report == null) {
        break missingId;
      }

      id = R.id.showContent;
      TextView showContent = (TextView) rootView.findViewById(id);
      if (showContent == null) {
        break missingId;
      }

      id = R.id.userInfoRelative;
      RelativeLayout userInfoRelative = (RelativeLayout) rootView.findViewById(id);
      if (userInfoRelative == null) {
        break missingId;
      }

      id = R.id.videoView;
      // A view with this id must be a JzFullscreenView or the cast fails before the null check.
      JzFullscreenView videoView = (JzFullscreenView) rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.vipIcon;
      ImageView vipIcon = (ImageView) rootView.findViewById(id);
      if (vipIcon == null) {
        break missingId;
      }

      // Reached only if every lookup above found a view.
      return new ActivityShowVideoBinding((LinearLayout) rootView, ageAndSex, ageAndSexTv,
          binding_commonHead, headImage, identify, mimiIdCard, name, post, report, showContent,
          userInfoRelative, videoView, vipIcon);
    }
    // Turns the int id left by the break back into its package, type and name, for example
    // com.renvorix.mimi:id/report, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
