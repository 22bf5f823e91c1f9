/*
 * Holds typed references to the video-trim layout: a LinearLayout root and one VideoTrimmerView.
 * The inflate overloads create the tree and hand it to bind. bind casts the root, finds the
 * trimmer view beneath it, and throws a NullPointerException naming the trimmer ID if it is
 * absent.
 */
package com.renvorix.mimi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvorix.mimi.R;
import com.renvorix.mimi.views.trim.VideoTrimmerView;

public final class ActivityVideoTrimBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final VideoTrimmerView trimmerView;

  private ActivityVideoTrimBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linear,
      @NonNull VideoTrimmerView trimmerView) {
    this.rootView = rootView;
    this.linear = linear;
    this.trimmerView = trimmerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoTrimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoTrimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params. Attaching happens after
    // inflation and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_video_trim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoTrimBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // linear is the root itself, cast rather than looked up. It cannot be missing, and it sets
      // no id, so the linear field and getRoot() return the same object.
      LinearLayout linear = (LinearLayout) rootView;

      id = R.id.trimmerView;
      // This is the only lookup here. If findViewById returns null, the break leaves id holding
      // the trimmerView ID for the message below.
      VideoTrimmerView trimmerView = (VideoTrimmerView) rootView.findViewById(id);
      if (trimmerView == null) {
        break missingId;
      }

      return new ActivityVideoTrimBinding((LinearLayout) rootView, linear, trimmerView);
    }
    // id is always assigned when control reaches here, because the only break follows the
    // trimmerView assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
