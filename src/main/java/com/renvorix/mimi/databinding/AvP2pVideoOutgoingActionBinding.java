/*
 * Binds the outgoing video call action layout, whose only required child is the hang-up icon.
 * inflate creates R.layout.av_p2p_video_outgoing_action and hands it to bind, which finds the icon
 * and wraps it together with the LinearLayout root.
 */
package com.renvorix.mimi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvorix.mimi.R;

public final class AvP2pVideoOutgoingActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView outgoingHangupImageView;

  private AvP2pVideoOutgoingActionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView outgoingHangupImageView) {
    this.rootView = rootView;
    this.outgoingHangupImageView = outgoingHangupImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvP2pVideoOutgoingActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvP2pVideoOutgoingActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params here; attaching with a null parent throws when addView
    // is called.
    View root = inflater.inflate(R.layout.av_p2p_video_outgoing_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvP2pVideoOutgoingActionBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // There is a single lookup, so when it fails the message always names
      // outgoingHangupImageView.
      id = R.id.outgoingHangupImageView;
      ImageView outgoingHangupImageView = rootView.findViewById(id);
      if (outgoingHangupImageView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new AvP2pVideoOutgoingActionBinding((LinearLayout) rootView, outgoingHangupImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
