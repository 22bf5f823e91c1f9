/*
 * Binds the adapter_mine_dynamic layout: a LinearLayout root holding a RoundImageView and an
 * ImageView. inflate produces the view tree and calls bind, which resolves dargImage and then
 * icPlay by id. The binding is built only after both are found, and a missing one raises a
 * NullPointerException naming its id.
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
import com.renvorix.mimi.views.RoundImageView;

public final class AdapterMineDynamicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView dargImage;

  @NonNull
  public final ImageView icPlay;

  private AdapterMineDynamicBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView dargImage, @NonNull ImageView icPlay) {
    this.rootView = rootView;
    this.dargImage = dargImage;
    this.icPlay = icPlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMineDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMineDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, the view is added below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_mine_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMineDynamicBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If dargImage is absent, icPlay is not looked up, so the message names dargImage even when
    // both views are missing.
    missingId: {
      id = R.id.dargImage;
      // The declared type is enforced at this assignment, so a view with this id of a class that
      // is not a RoundImageView throws ClassCastException.
      RoundImageView dargImage = rootView.findViewById(id);
      if (dargImage == null) {
        break missingId;
      }

      id = R.id.icPlay;
      ImageView icPlay = rootView.findViewById(id);
      if (icPlay == null) {
        break missingId;
      }

      // The cast requires the passed root to be a LinearLayout.
      return new AdapterMineDynamicBinding((LinearLayout) rootView, dargImage, icPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
