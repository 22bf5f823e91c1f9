/*
 * Wraps the activity_advert layout, whose root FrameLayout is itself the only exposed view:
 * inflate builds the tree and optionally attaches it, then bind checks the root and stores it
 * twice.
 */
package com.renvorix.mimi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvorix.mimi.R;

public final class ActivityAdvertBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout advertRelative;

  private ActivityAdvertBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout advertRelative) {
    this.rootView = rootView;
    this.advertRelative = advertRelative;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdvertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_advert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdvertBinding bind(@NonNull View rootView) {
    // No child is searched here, so a null root is the only missing-view case.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // advertRelative is the root itself, so rootView and advertRelative refer to one object; a
    // root that is not a FrameLayout throws ClassCastException.
    FrameLayout advertRelative = (FrameLayout) rootView;

    return new ActivityAdvertBinding((FrameLayout) rootView, advertRelative);
  }
}
