/*
 * Holds the activity_launch layout's FrameLayout root and the one RelativeLayout found under it by
 * id. inflate builds the tree and passes it to bind, which looks up the single required id and
 * either builds the holder or throws naming that id.
 */
package com.renvorix.mimi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvorix.mimi.R;

public final class ActivityLaunchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout advertRelative;

  private ActivityLaunchBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout advertRelative) {
    this.rootView = rootView;
    this.advertRelative = advertRelative;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent only shapes the root's layout params;
    // the addView below performs the attachment.
    View root = inflater.inflate(R.layout.activity_launch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaunchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.advertRelative;
      RelativeLayout advertRelative = (RelativeLayout) rootView.findViewById(id);
      if (advertRelative == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast fails with ClassCastException.
      return new ActivityLaunchBinding((FrameLayout) rootView, advertRelative);
    }
    // With only one lookup, a failure here always reports R.id.advertRelative.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
