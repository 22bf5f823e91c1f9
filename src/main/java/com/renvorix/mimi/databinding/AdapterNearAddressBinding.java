/*
 * Wraps the adapter_near_address layout, which exposes no child views, so the binding carries only
 * its CardView root. inflate creates the tree and routes it through bind, which checks for null
 * and casts.
 */
package com.renvorix.mimi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.renvorix.mimi.R;

public final class AdapterNearAddressBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private AdapterNearAddressBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterNearAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterNearAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attaching is done by addView below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.adapter_near_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterNearAddressBinding bind(@NonNull View rootView) {
    // Without children to look up, this explicit check is the only null guard. It throws with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view is not a CardView.
    return new AdapterNearAddressBinding((CardView) rootView);
  }
}
