/*
 * Binds the fragment_auth_one layout, whose LinearLayout root holds two TextViews and a
 * RoundImageView. The inflate overloads create the tree, optionally add it to a parent, and hand
 * it to bind. bind finds the three children by id, stopping at the first absent one and throwing
 * with its resource name. When all three are found, it returns an instance whose final fields keep
 * those references.
 */
package com.renvorix.mimi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvorix.mimi.R;
import com.renvorix.mimi.views.RoundImageView;

/**
 * A view binding for the `fragment_auth_one.xml` layout file.
 * Provides direct access to the views within the layout file.
 */
public final class FragmentAuthOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertTv;

  @NonNull
  public final TextView nextStep;

  @NonNull
  public final RoundImageView userIdentifyPic;

  private FragmentAuthOneBinding(@NonNull LinearLayout rootView, @NonNull TextView alertTv,
      @NonNull TextView nextStep, @NonNull RoundImageView userIdentifyPic) {
    this.rootView = rootView;
    this.alertTv = alertTv;
    this.nextStep = nextStep;
    this.userIdentifyPic = userIdentifyPic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here affects only the root's layout parameters; the view is not yet part
    // of the parent.
    View root = inflater.inflate(R.layout.fragment_auth_one, parent, false);
    if (attachToParent) {
      // Only this line can attach the view, and only when asked; passing true with a null parent
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthOneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.alertTv;
      TextView alertTv = rootView.findViewById(id);
      if (alertTv == null) {
        break missingId;
      }

      id = R.id.nextStep;
      TextView nextStep = rootView.findViewById(id);
      if (nextStep == null) {
        break missingId;
      }

      id = R.id.userIdentifyPic;
      // The generic return of findViewById is cast to RoundImageView on assignment, so a view of
      // another class under this id throws ClassCastException instead of reaching the missing-view
      // error.
      RoundImageView userIdentifyPic = rootView.findViewById(id);
      if (userIdentifyPic == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new FragmentAuthOneBinding((LinearLayout) rootView, alertTv, nextStep, userIdentifyPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
