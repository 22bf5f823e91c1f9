/*
 * Binds the item_addimage layout, a LinearLayout root holding a RoundImageView and an ImageView
 * called close. inflate creates the tree and calls bind, which finds addImage and then close. bind
 * returns an instance only when both are present and otherwise throws with the missing view's
 * name.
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

public final class ItemAddimageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's RoundImageView, so the view with this id must be that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundImageView addImage;

  @NonNull
  public final ImageView close;

  private ItemAddimageBinding(@NonNull LinearLayout rootView, @NonNull RoundImageView addImage,
      @NonNull ImageView close) {
    this.rootView = rootView;
    this.addImage = addImage;
    this.close = close;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddimageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below when requested.
    final View root = inflater.inflate(R.layout.item_addimage, parent, false);
    // parent is dereferenced when attachToParent is true, so it must not be null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return ItemAddimageBinding.bind(root);
  }

  @NonNull
  public static ItemAddimageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // addImage is checked before close, so it is the one reported if both are missing.
      id = R.id.addImage;
      RoundImageView addImage = rootView.findViewById(id);
      if (addImage == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new ItemAddimageBinding((LinearLayout) rootView, addImage, close);
    }
    // Reached only through a break; id holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
