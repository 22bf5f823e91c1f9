/*
 * Binds eight views of the publish-video layout to final fields under a LinearLayout root: an
 * included header, a content EditText with a length TextView, an alert TextView, a FrameLayout, a
 * RoundImageView, and two LinearLayouts named chooseAlubm and post. inflate builds the tree from
 * R.layout.activity_publish_video and calls bind. bind looks up all eight views in order and
 * constructs the binding only when every one is present, otherwise throwing with the first missing
 * view's name.
 */
package com.renvorix.mimi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvorix.mimi.R;
import com.renvorix.mimi.views.RoundImageView;

public final class ActivityPublishVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, so the view with this id in the layout must be a LinearLayout or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout chooseAlubm;

  /**
   * Header binding produced from the included view by CommonHeadBinding.bind.
   */
  @NonNull
  public final CommonHeadBinding commonHead;

  @NonNull
  public final EditText content;

  @NonNull
  public final TextView contentLength;

  @NonNull
  public final LinearLayout post;

  @NonNull
  public final TextView sweetAlert;

  @NonNull
  public final FrameLayout videoFrame;

  @NonNull
  public final RoundImageView videoImage;

  /**
   * Parameter order matches the field order and the call at the end of bind; several parameters
   * share the LinearLayout or TextView type, so a swapped pair would still compile.
   */
  private ActivityPublishVideoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chooseAlubm, @NonNull CommonHeadBinding commonHead,
      @NonNull EditText content, @NonNull TextView contentLength, @NonNull LinearLayout post,
      @NonNull TextView sweetAlert, @NonNull FrameLayout videoFrame,
      @NonNull RoundImageView videoImage) {
    this.rootView = rootView;
    this.chooseAlubm = chooseAlubm;
    this.commonHead = commonHead;
    this.content = content;
    this.contentLength = contentLength;
    this.post = post;
    this.sweetAlert = sweetAlert;
    this.videoFrame = videoFrame;
    this.videoImage = videoImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root carries no container layout params.
   */
  @NonNull
  public static ActivityPublishVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added to parent by hand below,
    // which throws if parent is null.
    View root = inflater.inflate(R.layout.activity_publish_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups follow field order; a layout lacking only videoImage passes the first seven checks
    // and throws with videoImage's name.
    missingId: {
      id = R.id.chooseAlubm;
      LinearLayout chooseAlubm = rootView.findViewById(id);
      if (chooseAlubm == null) {
        break missingId;
      }

      id = R.id.commonHead;
      View commonHead = rootView.findViewById(id);
      if (commonHead == null) {
        break missingId;
      }
      CommonHeadBinding binding_commonHead = CommonHeadBinding.bind(commonHead);

      id = R.id.content;
      EditText content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentLength;
      TextView contentLength = rootView.findViewById(id);
      if (contentLength == null) {
        break missingId;
      }

      id = R.id.post;
      LinearLayout post = rootView.findViewById(id);
      if (post == null) {
        break missingId;
      }

      id = R.id.sweetAlert;
      TextView sweetAlert = rootView.findViewById(id);
      if (sweetAlert == null) {
        break missingId;
      }

      id = R.id.videoFrame;
      FrameLayout videoFrame = rootView.findViewById(id);
      if (videoFrame == null) {
        break missingId;
      }

      id = R.id.videoImage;
      RoundImageView videoImage = rootView.findViewById(id);
      if (videoImage == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout; any other root type throws ClassCastException here.
      return new ActivityPublishVideoBinding((LinearLayout) rootView, chooseAlubm,
          binding_commonHead, content, contentLength, post, sweetAlert, videoFrame, videoImage);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
