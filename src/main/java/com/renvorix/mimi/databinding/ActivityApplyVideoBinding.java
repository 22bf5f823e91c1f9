/*
 * Binds the activity_apply_video layout: a RelativeLayout root holding a CircleTextImageView and
 * four TextViews (accept, refuse, nickName, priceVt). inflate creates the tree and hands the root
 * to bind. bind resolves the five children by id in a fixed order and builds the binding only when
 * all five are present; a missing one aborts with a NullPointerException that names it.
 */
package com.renvorix.mimi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvorix.mimi.R;
import com.renvorix.mimi.views.CircleTextImageView;

public final class ActivityApplyVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView accept;

  @NonNull
  public final CircleTextImageView headImage;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final TextView priceVt;

  @NonNull
  public final TextView refuse;

  private ActivityApplyVideoBinding(@NonNull RelativeLayout rootView, @NonNull TextView accept,
      @NonNull CircleTextImageView headImage, @NonNull TextView nickName, @NonNull TextView priceVt,
      @NonNull TextView refuse) {
    this.rootView = rootView;
    this.accept = accept;
    this.headImage = headImage;
    this.nickName = nickName;
    this.priceVt = priceVt;
    this.refuse = refuse;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is attached afterwards by addView, and
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_apply_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyVideoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.accept;
      // findViewById matches rootView itself or any descendant and returns the first view found
      // with this id.
      TextView accept = rootView.findViewById(id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.headImage;
      CircleTextImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.nickName;
      TextView nickName = rootView.findViewById(id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.priceVt;
      TextView priceVt = rootView.findViewById(id);
      if (priceVt == null) {
        break missingId;
      }

      id = R.id.refuse;
      TextView refuse = rootView.findViewById(id);
      if (refuse == null) {
        break missingId;
      }

      // Constructor arguments follow the field order; the cast means a root other than
      // RelativeLayout throws ClassCastException even when every id was found.
      return new ActivityApplyVideoBinding((RelativeLayout) rootView, accept, headImage, nickName,
          priceVt, refuse);
    }
    // Example: if priceVt is absent, accept, headImage and nickName succeed, id holds
    // R.id.priceVt, and the message ends with the full resource name in package:id/priceVt form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
