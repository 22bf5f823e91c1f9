/*
 * Holds typed references to a FrameLayout root that contains a CaptureLayout and a TextureView.
 * The inflate overloads create the tree and delegate to bind. bind looks up captureLayout first
 * and localView second, and builds the instance only when both are found. If one is absent, it
 * throws a NullPointerException that names the first missing view in that order.
 */
package com.renvorix.mimi.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvorix.mimi.R;
import com.mimi.videolib.CaptureLayout;

public final class ActivityTakeVideoThirdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CaptureLayout captureLayout;

  @NonNull
  public final TextureView localView;

  private ActivityTakeVideoThirdBinding(@NonNull FrameLayout rootView,
      @NonNull CaptureLayout captureLayout, @NonNull TextureView localView) {
    this.rootView = rootView;
    this.captureLayout = captureLayout;
    this.localView = localView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTakeVideoThirdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTakeVideoThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, because attachToRoot is false. Attaching is done by
    // hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_take_video_third, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTakeVideoThirdBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // id is reassigned before each lookup, so at a break it holds the failing ID. For example,
      // if captureLayout is found and localView is not, id holds the localView ID and the message
      // names localView.
      id = R.id.captureLayout;
      CaptureLayout captureLayout = (CaptureLayout) rootView.findViewById(id);
      if (captureLayout == null) {
        break missingId;
      }

      id = R.id.localView;
      // The cast assumes the view under this ID is a TextureView. Any other type throws a
      // ClassCastException rather than the missing-view exception.
      TextureView localView = (TextureView) rootView.findViewById(id);
      if (localView == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws.
      return new ActivityTakeVideoThirdBinding((FrameLayout) rootView, captureLayout, localView);
    }
    // getResourceName converts the numeric ID into its readable resource name, so the error
    // identifies the view without a lookup table.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
