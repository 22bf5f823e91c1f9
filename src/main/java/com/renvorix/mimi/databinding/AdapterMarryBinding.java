/*
 * Holds the CardView root of the adapter_marry layout together with its two text views and one
 * image view. An instance comes either from inflating the layout or from passing an existing root
 * to bind. Both paths end in the same id lookups, so a binding exists only when all three children
 * were found.
 */
package com.renvorix.mimi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.renvorix.mimi.R;

public final class AdapterMarryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView userDetail;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userIntro;

  private AdapterMarryBinding(@NonNull CardView rootView, @NonNull TextView userDetail,
      @NonNull ImageView userImage, @NonNull TextView userIntro) {
    this.rootView = rootView;
    this.userDetail = userDetail;
    this.userImage = userImage;
    this.userIntro = userIntro;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMarryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMarryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is called on it. The parent
    // otherwise only supplies LayoutParams.
    View root = inflater.inflate(R.layout.adapter_marry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMarryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups go userDetail, userImage, userIntro and stop at the first null, so the exception
    // names only that first missing id.
    missingId: {
      id = R.id.userDetail;
      TextView userDetail = rootView.findViewById(id);
      if (userDetail == null) {
        break missingId;
      }

      id = R.id.userImage;
      // findViewById is cast to ImageView at this assignment, so a view with this id of an
      // unrelated class fails with ClassCastException rather than being reported as missing.
      ImageView userImage = rootView.findViewById(id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.userIntro;
      TextView userIntro = rootView.findViewById(id);
      if (userIntro == null) {
        break missingId;
      }

      // The root must be a CardView for this cast to succeed.
      return new AdapterMarryBinding((CardView) rootView, userDetail, userImage, userIntro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
