/*
 * Binds the float_notice layout, whose CardView root holds three TextViews. The inflate overloads
 * inflate the tree without attaching it, optionally add it to a parent afterwards, and finish in
 * bind. bind requires all three ids and otherwise throws with the name of the first one it could
 * not find. The resulting object keeps the root and the children together.
 */
package com.renvorix.mimi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.renvorix.mimi.R;

/**
 * A view binding for the `float_notice.xml` layout file.
 * Provides direct access to the views within the layout file.
 */
public final class FloatNoticeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView noticeLook;

  @NonNull
  public final TextView noticeTitle;

  @NonNull
  public final TextView noticeTitleX;

  private FloatNoticeBinding(@NonNull CardView rootView, @NonNull TextView noticeLook,
      @NonNull TextView noticeTitle, @NonNull TextView noticeTitleX) {
    this.rootView = rootView;
    this.noticeLook = noticeLook;
    this.noticeTitle = noticeTitle;
    this.noticeTitleX = noticeTitleX;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout parameters for the card root; the caller supplies them
    // when adding it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view equal to the CardView root,
    // whatever parent is given.
    View root = inflater.inflate(R.layout.float_notice, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatNoticeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup jumps straight to the throw below, so later ids are not searched once one
    // is absent.
    missingId: {
      id = R.id.noticeLook;
      TextView noticeLook = rootView.findViewById(id);
      if (noticeLook == null) {
        break missingId;
      }

      id = R.id.noticeTitle;
      TextView noticeTitle = rootView.findViewById(id);
      if (noticeTitle == null) {
        break missingId;
      }

      id = R.id.noticeTitleX;
      TextView noticeTitleX = rootView.findViewById(id);
      if (noticeTitleX == null) {
        break missingId;
      }

      // The cast happens after the checks, so a root that is not a CardView fails with
      // ClassCastException, not the missing-view message.
      return new FloatNoticeBinding((CardView) rootView, noticeLook, noticeTitle, noticeTitleX);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
