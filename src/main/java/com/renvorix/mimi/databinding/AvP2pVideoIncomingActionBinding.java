/*
 * Binds the incoming video call action layout, exposing the accept and hang-up icons and their
 * LinearLayout containers as final typed fields. inflate builds
 * R.layout.av_p2p_video_incoming_action and passes the result to bind, which resolves four child
 * views by ID and fails fast on the first one that is absent.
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

public final class AvP2pVideoIncomingActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView acceptImageView;

  @NonNull
  public final LinearLayout acceptLinearLayout;

  @NonNull
  public final LinearLayout hangupLinearLayout;

  @NonNull
  public final ImageView incomingHangupImageView;

  /**
   * Private, so instances only come from bind, which has confirmed that all four views exist.
   */
  private AvP2pVideoIncomingActionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView acceptImageView, @NonNull LinearLayout acceptLinearLayout,
      @NonNull LinearLayout hangupLinearLayout, @NonNull ImageView incomingHangupImageView) {
    this.rootView = rootView;
    this.acceptImageView = acceptImageView;
    this.acceptLinearLayout = acceptLinearLayout;
    this.hangupLinearLayout = hangupLinearLayout;
    this.incomingHangupImageView = incomingHangupImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvP2pVideoIncomingActionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no parent-derived layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvP2pVideoIncomingActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; when attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.av_p2p_video_incoming_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvP2pVideoIncomingActionBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Lookup order decides the message: with both acceptImageView and hangupLinearLayout absent,
    // the break happens at acceptImageView and only that ID is reported.
    missingId: {
      id = R.id.acceptImageView;
      ImageView acceptImageView = rootView.findViewById(id);
      if (acceptImageView == null) {
        break missingId;
      }

      id = R.id.acceptLinearLayout;
      LinearLayout acceptLinearLayout = rootView.findViewById(id);
      if (acceptLinearLayout == null) {
        break missingId;
      }

      id = R.id.hangupLinearLayout;
      LinearLayout hangupLinearLayout = rootView.findViewById(id);
      if (hangupLinearLayout == null) {
        break missingId;
      }

      id = R.id.incomingHangupImageView;
      ImageView incomingHangupImageView = rootView.findViewById(id);
      if (incomingHangupImageView == null) {
        break missingId;
      }

      // Requires the root view to be a LinearLayout, matching getRoot's return type.
      return new AvP2pVideoIncomingActionBinding((LinearLayout) rootView, acceptImageView,
          acceptLinearLayout, hangupLinearLayout, incomingHangupImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
