/*
 * Binds nine views of the publish layout to final fields under a LinearLayout root: an included
 * header, a content EditText and a TextView for its length, a NoScrollGridView, two ImageViews, an
 * alert TextView, and a FrameLayout and RoundImageView. inflate builds the view tree from
 * R.layout.activity_publish and hands it to bind, and bind can also be called on a root inflated
 * elsewhere. Either way the private constructor runs only after all nine lookups succeed, so every
 * public field is non-null for the life of the binding.
 */
package com.renvorix.mimi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvorix.mimi.R;
import com.renvorix.mimi.views.NoScrollGridView;
import com.renvorix.mimi.views.RoundImageView;

public final class ActivityPublishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Header binding built by CommonHeadBinding.bind from the included view, giving access to the
   * header's own children.
   */
  @NonNull
  public final CommonHeadBinding commonHead;

  @NonNull
  public final EditText content;

  @NonNull
  public final TextView contentLength;

  @NonNull
  public final NoScrollGridView imageGrid;

  @NonNull
  public final ImageView lyImage;

  @NonNull
  public final ImageView lyVideo;

  @NonNull
  public final TextView sweetAlert;

  @NonNull
  public final FrameLayout videoFrame;

  /**
   * Found by searching the whole tree from the root, so the lookup does not depend on where it
   * sits relative to videoFrame.
   */
  @NonNull
  public final RoundImageView videoThumb;

  private ActivityPublishBinding(@NonNull LinearLayout rootView,
      @NonNull CommonHeadBinding commonHead, @NonNull EditText content,
      @NonNull TextView contentLength, @NonNull NoScrollGridView imageGrid,
      @NonNull ImageView lyImage, @NonNull ImageView lyVideo, @NonNull TextView sweetAlert,
      @NonNull FrameLayout videoFrame, @NonNull RoundImageView videoThumb) {
    this.rootView = rootView;
    this.commonHead = commonHead;
    this.content = content;
    this.contentLength = contentLength;
    this.imageGrid = imageGrid;
    this.lyImage = lyImage;
    this.lyVideo = lyVideo;
    this.sweetAlert = sweetAlert;
    this.videoFrame = videoFrame;
    this.videoThumb = videoThumb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_publish; the parent only supplies layout params unless attachToParent is
   * true, in which case parent must not be null because addView is called on it.
   */
  @NonNull
  public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The nine lookups run in field order, with commonHead first, so a missing header stops
    // binding before content is looked up and the message names commonHead.
    missingId: {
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

      // The found view is assigned straight to NoScrollGridView, so a view with this id of another
      // type fails with ClassCastException instead of the missing-view error.
      id = R.id.imageGrid;
      NoScrollGridView imageGrid = rootView.findViewById(id);
      if (imageGrid == null) {
        break missingId;
      }

      id = R.id.ly_image;
      ImageView lyImage = rootView.findViewById(id);
      if (lyImage == null) {
        break missingId;
      }

      id = R.id.ly_video;
      ImageView lyVideo = rootView.findViewById(id);
      if (lyVideo == null) {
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

      id = R.id.videoThumb;
      RoundImageView videoThumb = rootView.findViewById(id);
      if (videoThumb == null) {
        break missingId;
      }

      // Reached only when all nine views exist; the root itself must be a LinearLayout for this
      // cast.
      return new ActivityPublishBinding((LinearLayout) rootView, binding_commonHead, content,
          contentLength, imageGrid, lyImage, lyVideo, sweetAlert, videoFrame, videoThumb);
    }
    // Runs only after a break, when id holds the first missing view's id; getResourceName maps it
    // to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
