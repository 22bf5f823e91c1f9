/*
 * Holds typed references to the take-video layout: a LinearLayout root and one JCameraView. Both
 * inflate overloads build the view tree and pass it to bind. bind finds the camera view under that
 * root and only then calls the private constructor, so an instance exists only when every field is
 * non-null.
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
import com.mimi.videolib.JCameraView;

public final class ActivityTakeVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JCameraView cameraview;

  private ActivityTakeVideoBinding(@NonNull LinearLayout rootView,
      @NonNull JCameraView cameraview) {
    this.rootView = rootView;
    this.cameraview = cameraview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTakeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTakeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attachToRoot is forced to false, so the inflater can take layout
    // params from the parent without adding the view. Adding happens below only when asked, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_take_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTakeVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cameraview;
      // findViewById searches rootView and its descendants and returns null if no view has this
      // ID. A view of another type under the ID fails the cast with a ClassCastException instead.
      JCameraView cameraview = (JCameraView) rootView.findViewById(id);
      if (cameraview == null) {
        break missingId;
      }

      // The root cast requires the layout's top-level view to be a LinearLayout.
      return new ActivityTakeVideoBinding((LinearLayout) rootView, cameraview);
    }
    // This is reached only through the break, while id still holds the ID whose lookup failed, so
    // getResourceName turns that number into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
