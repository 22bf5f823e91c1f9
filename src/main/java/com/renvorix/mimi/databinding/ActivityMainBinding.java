/*
 * Gives typed access to the eight child views of the activity_main layout, whose root must be a
 * LinearLayout. Either inflate method flows into bind, which looks each view up by ID in name
 * order and builds the object only once all of them are found. The fields are set once in the
 * private constructor, so an instance never holds a null view.
 */
package com.renvorix.mimi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvorix.mimi.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout centerLinear;

  @NonNull
  public final ImageView centerLinearImage;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout friendLinear;

  @NonNull
  public final LinearLayout marryLinear;

  @NonNull
  public final LinearLayout mineLinear;

  @NonNull
  public final TextView newsAmount;

  @NonNull
  public final LinearLayout newsLinear;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout centerLinear,
      @NonNull ImageView centerLinearImage, @NonNull FrameLayout frameLayout,
      @NonNull LinearLayout friendLinear, @NonNull LinearLayout marryLinear,
      @NonNull LinearLayout mineLinear, @NonNull TextView newsAmount,
      @NonNull LinearLayout newsLinear) {
    this.rootView = rootView;
    this.centerLinear = centerLinear;
    this.centerLinearImage = centerLinearImage;
    this.frameLayout = frameLayout;
    this.friendLinear = friendLinear;
    this.marryLinear = marryLinear;
    this.mineLinear = mineLinear;
    this.newsAmount = newsAmount;
    this.newsLinear = newsLinear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching, so the root gets no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here is fixed. attachToParent is honoured by the addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID so the error can name it.
    int id;
    missingId: {
      // Checks stop at the first absent view, so the message names only one. If both centerLinear
      // and newsAmount are missing, only centerLinear is reported and newsAmount is never looked
      // up.
      id = R.id.centerLinear;
      LinearLayout centerLinear = rootView.findViewById(id);
      if (centerLinear == null) {
        break missingId;
      }

      id = R.id.centerLinearImage;
      ImageView centerLinearImage = rootView.findViewById(id);
      if (centerLinearImage == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.friendLinear;
      LinearLayout friendLinear = rootView.findViewById(id);
      if (friendLinear == null) {
        break missingId;
      }

      id = R.id.marryLinear;
      LinearLayout marryLinear = rootView.findViewById(id);
      if (marryLinear == null) {
        break missingId;
      }

      id = R.id.mineLinear;
      LinearLayout mineLinear = rootView.findViewById(id);
      if (mineLinear == null) {
        break missingId;
      }

      id = R.id.newsAmount;
      TextView newsAmount = rootView.findViewById(id);
      if (newsAmount == null) {
        break missingId;
      }

      id = R.id.newsLinear;
      LinearLayout newsLinear = rootView.findViewById(id);
      if (newsLinear == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Five of the child views are
      // LinearLayouts, so swapping two of them would still compile and bind the wrong views.
      return new ActivityMainBinding((LinearLayout) rootView, centerLinear, centerLinearImage,
          frameLayout, friendLinear, marryLinear, mineLinear, newsAmount, newsLinear);
    }
    // The failure surfaces as NullPointerException and no partial binding is ever returned, so
    // callers get either every view or this exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
