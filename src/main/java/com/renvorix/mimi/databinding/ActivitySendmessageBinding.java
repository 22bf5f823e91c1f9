/*
 * Binds the send-message layout, a RelativeLayout root with a bottom LinearLayout, an included
 * header, a FrameLayout container and two further LinearLayouts, to final fields. inflate builds
 * the tree from R.layout.activity_sendmessage and passes it to bind. bind finds the five views in
 * order and throws naming the first one absent.
 */
package com.renvorix.mimi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvorix.mimi.R;

public final class ActivitySendmessageBinding implements ViewBinding {
  /**
   * The root is a RelativeLayout, so getRoot returns that type and bind casts to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLinear;

  @NonNull
  public final CommonHeadBinding commonHead;

  /**
   * FrameLayout found by id; the binding only holds the reference and adds nothing to it.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout openVideo;

  @NonNull
  public final LinearLayout openVip;

  private ActivitySendmessageBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLinear, @NonNull CommonHeadBinding commonHead,
      @NonNull FrameLayout container, @NonNull LinearLayout openVideo,
      @NonNull LinearLayout openVip) {
    this.rootView = rootView;
    this.bottomLinear = bottomLinear;
    this.commonHead = commonHead;
    this.container = container;
    this.openVideo = openVideo;
    this.openVip = openVip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendmessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only for layout params; attaching happens by hand and needs a
   * non-null parent when attachToParent is true.
   */
  @NonNull
  public static ActivitySendmessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sendmessage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendmessageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If only openVip is missing, the first four lookups and the header binding succeed and the
    // exception names openVip.
    missingId: {
      id = R.id.bottomLinear;
      LinearLayout bottomLinear = rootView.findViewById(id);
      if (bottomLinear == null) {
        break missingId;
      }

      id = R.id.commonHead;
      View commonHead = rootView.findViewById(id);
      if (commonHead == null) {
        break missingId;
      }
      CommonHeadBinding binding_commonHead = CommonHeadBinding.bind(commonHead);

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.openVideo;
      LinearLayout openVideo = rootView.findViewById(id);
      if (openVideo == null) {
        break missingId;
      }

      id = R.id.openVip;
      LinearLayout openVip = rootView.findViewById(id);
      if (openVip == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a RelativeLayout.
      return new ActivitySendmessageBinding((RelativeLayout) rootView, bottomLinear,
          binding_commonHead, container, openVideo, openVip);
    }
    // Converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
