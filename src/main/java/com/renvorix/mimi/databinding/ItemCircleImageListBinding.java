/*
 * Binds the item_circle_image_list layout, whose root is a SquareLinearLayout holding a
 * RoundImageView called pic. inflate creates the tree and calls bind. bind uses the root itself as
 * llParent, so only pic is searched for, and it throws if pic is absent.
 */
package com.renvorix.mimi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvorix.mimi.R;
import com.renvorix.mimi.views.RoundImageView;
import com.renvorix.mimi.views.SquareLinearLayout;

public final class ItemCircleImageListBinding implements ViewBinding {
  @NonNull
  private final SquareLinearLayout rootView;

  /**
   * Refers to the same object as rootView, so changes made through either field affect the same
   * view.
   */
  @NonNull
  public final SquareLinearLayout llParent;

  @NonNull
  public final RoundImageView pic;

  private ItemCircleImageListBinding(@NonNull SquareLinearLayout rootView,
      @NonNull SquareLinearLayout llParent, @NonNull RoundImageView pic) {
    this.rootView = rootView;
    this.llParent = llParent;
    this.pic = pic;
  }

  @Override
  @NonNull
  public SquareLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCircleImageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCircleImageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the root is added below when attachToParent is true,
    // which needs a non-null parent.
    final View root = inflater.inflate(R.layout.item_circle_image_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ItemCircleImageListBinding.bind(root);
  }

  @NonNull
  public static ItemCircleImageListBinding bind(@NonNull View rootView) {
    // The root view itself is llParent.
    SquareLinearLayout llParent = (SquareLinearLayout) rootView;

    // Holds the id being looked up so the exception below can name it; pic is the only view
    // searched for.
    int id;
    missingId: {
      id = R.id.pic;
      RoundImageView pic = rootView.findViewById(id);
      if (pic == null) {
        break missingId;
      }

      // rootView and llParent are passed as the same object.
      return new ItemCircleImageListBinding((SquareLinearLayout) rootView, llParent, pic);
    }
    // Reached only when pic is missing, so id is always the pic id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
