/*
 * Binds a layout whose root is a CardView containing one TextView and one ImageView; inflate
 * delegates to bind, which finds both children and exposes them as typed fields next to the root.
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

public final class AdapterShowFieldBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView showContent;

  @NonNull
  public final ImageView showVideoCover;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private AdapterShowFieldBinding(@NonNull CardView rootView, @NonNull TextView showContent,
      @NonNull ImageView showVideoCover) {
    this.rootView = rootView;
    this.showContent = showContent;
    this.showVideoCover = showVideoCover;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterShowFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterShowFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the CardView root; a true attachToParent
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.adapter_show_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterShowFieldBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.showContent;
      TextView showContent = rootView.findViewById(id);
      if (showContent == null) {
        break missingId;
      }

      id = R.id.showVideoCover;
      ImageView showVideoCover = rootView.findViewById(id);
      if (showVideoCover == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the view passed to bind is itself a CardView, so
      // a container that merely holds this layout is rejected.
      return new AdapterShowFieldBinding((CardView) rootView, showContent, showVideoCover);
    }
    // With two lookups, the message names showContent if the first fails and showVideoCover if
    // only the second does.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
