/*
 * Binds a LinearLayout-rooted row with three TextViews to typed fields. The two inflate overloads
 * load the layout and call bind, and bind can also be used on a view inflated elsewhere.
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

public final class AdapterSystemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView look;

  @NonNull
  public final TextView systemTime;

  /**
   * Stores references only; all three TextViews must already be known non-null, which bind
   * guarantees.
   */
  private AdapterSystemBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull TextView look, @NonNull TextView systemTime) {
    this.rootView = rootView;
    this.content = content;
    this.look = look;
    this.systemTime = systemTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSystemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience for detached use: no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the layout root rather than the parent is what lets bind cast it to LinearLayout
    // below.
    View root = inflater.inflate(R.layout.adapter_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSystemBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    // Lookups run content, look, systemTime in that order; the first null stops the search with id
    // still set to that ID.
    missingId: {
      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.look;
      TextView look = rootView.findViewById(id);
      if (look == null) {
        break missingId;
      }

      id = R.id.systemTime;
      TextView systemTime = rootView.findViewById(id);
      if (systemTime == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a LinearLayout; any other root type throws here
      // after all lookups pass.
      return new AdapterSystemBinding((LinearLayout) rootView, content, look, systemTime);
    }
    // For a root missing only systemTime, the first two lookups pass and the message names
    // systemTime's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
