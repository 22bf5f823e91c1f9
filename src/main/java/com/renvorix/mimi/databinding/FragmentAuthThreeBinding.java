/*
 * Binds the fragment_auth_three layout: a RelativeLayout root with one ImageView and one TextView.
 * The inflate overloads inflate without attaching, attach on request, and pass the root to bind.
 * bind requires both ids and otherwise throws with the name of the first missing one. The returned
 * instance keeps the root and both children.
 */
package com.renvorix.mimi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvorix.mimi.R;

/**
 * A view binding for the `fragment_auth_three.xml` layout file.
 * Provides direct access to the views within the layout file.
 */
public final class FragmentAuthThreeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView identifySecure;

  @NonNull
  public final TextView nextStep;

  private FragmentAuthThreeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView identifySecure, @NonNull TextView nextStep) {
    this.rootView = rootView;
    this.identifySecure = identifySecure;
    this.nextStep = nextStep;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root is returned detached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.fragment_auth_three, parent, false);
    if (attachToParent) {
      // Runs only on request; a null parent at this point causes NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthThreeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Two lookups in fixed order: if both ids are absent, identifySecure is the one reported.
    missingId: {
      id = R.id.identifySecure;
      ImageView identifySecure = rootView.findViewById(id);
      if (identifySecure == null) {
        break missingId;
      }

      id = R.id.nextStep;
      TextView nextStep = rootView.findViewById(id);
      if (nextStep == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only once both children are found; a root of another
      // class throws ClassCastException.
      return new FragmentAuthThreeBinding((RelativeLayout) rootView, identifySecure, nextStep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
