/*
 * Holds typed references to the drag-image item layout: a LinearLayout root, a close ImageView,
 * and a RoundImageView named dargImage. Inflation delegates to bind. bind looks up close, then
 * dargImage, and constructs the instance only when both are present. Otherwise it throws a
 * NullPointerException naming the first missing ID.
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

public final class AdapterDragImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RoundImageView dargImage;

  private AdapterDragImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull RoundImageView dargImage) {
    this.rootView = rootView;
    this.close = close;
    this.dargImage = dargImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDragImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDragImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching gives the view the parent's layout params.
    // attachToParent with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.adapter_drag_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDragImageBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // close is checked first, so when both views are absent, the message names close.
      id = R.id.close;
      ImageView close = (ImageView) rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.dargImage;
      // The cast requires a RoundImageView under this ID. Another class throws a
      // ClassCastException rather than the missing-view exception.
      RoundImageView dargImage = (RoundImageView) rootView.findViewById(id);
      if (dargImage == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to hold.
      return new AdapterDragImageBinding((LinearLayout) rootView, close, dargImage);
    }
    // id still holds the ID of the lookup that returned null, and getResourceName gives its
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
