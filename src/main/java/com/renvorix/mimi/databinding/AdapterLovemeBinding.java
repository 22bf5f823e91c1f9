/*
 * Binds the four text views of the adapter_loveme layout, which has a CardView root. inflate
 * creates the views and delegates to bind. bind looks the children up in the order lovePoint,
 * loveRest, loveTime, loveTitle and passes them with the root to the private constructor. The
 * resulting instance holds only final references and keeps no other state.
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

public final class AdapterLovemeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView lovePoint;

  @NonNull
  public final TextView loveRest;

  @NonNull
  public final TextView loveTime;

  @NonNull
  public final TextView loveTitle;

  /**
   * Private, so every instance comes from bind, with all four views already checked non-null.
   */
  private AdapterLovemeBinding(@NonNull CardView rootView, @NonNull TextView lovePoint,
      @NonNull TextView loveRest, @NonNull TextView loveTime, @NonNull TextView loveTitle) {
    this.rootView = rootView;
    this.lovePoint = lovePoint;
    this.loveRest = loveRest;
    this.loveTime = loveTime;
    this.loveTitle = loveTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLovemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLovemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams here; attaching is left to the addView call
    // that follows.
    View root = inflater.inflate(R.layout.adapter_loveme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLovemeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Only the first missing id is reported. For example, with loveRest and loveTime both absent,
    // id equals R.id.loveRest at the break, and loveTime is never searched.
    missingId: {
      id = R.id.lovePoint;
      TextView lovePoint = rootView.findViewById(id);
      if (lovePoint == null) {
        break missingId;
      }

      id = R.id.loveRest;
      TextView loveRest = rootView.findViewById(id);
      if (loveRest == null) {
        break missingId;
      }

      id = R.id.loveTime;
      TextView loveTime = rootView.findViewById(id);
      if (loveTime == null) {
        break missingId;
      }

      id = R.id.loveTitle;
      TextView loveTitle = rootView.findViewById(id);
      if (loveTitle == null) {
        break missingId;
      }

      // All four lookups succeeded by this point. The cast still throws ClassCastException if the
      // root is not a CardView.
      return new AdapterLovemeBinding((CardView) rootView, lovePoint, loveRest, loveTime,
          loveTitle);
    }
    // Here id is the one whose lookup returned null, and it is converted to its resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
