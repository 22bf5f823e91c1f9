/*
 * Binds the four text views of the adapter_reword layout, whose root is a CardView. inflate builds
 * the tree and delegates to bind. bind resolves rewordPoint, rewordRest, rewordTime and
 * rewordTitle in that order and passes them with the root to the private constructor. If a lookup
 * returns null, the remaining ones are skipped and bind throws naming that id, so no partly filled
 * binding is ever returned.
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

public final class AdapterRewordBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView rewordPoint;

  @NonNull
  public final TextView rewordRest;

  @NonNull
  public final TextView rewordTime;

  @NonNull
  public final TextView rewordTitle;

  /**
   * Private, so construction always goes through bind's checked lookups.
   */
  private AdapterRewordBinding(@NonNull CardView rootView, @NonNull TextView rewordPoint,
      @NonNull TextView rewordRest, @NonNull TextView rewordTime, @NonNull TextView rewordTitle) {
    this.rootView = rootView;
    this.rewordPoint = rewordPoint;
    this.rewordRest = rewordRest;
    this.rewordTime = rewordTime;
    this.rewordTitle = rewordTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterRewordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterRewordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true, addView is called below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.adapter_reword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterRewordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups stop at the first null. For example, if only rewordTitle is absent, the first three
    // succeed and id equals R.id.rewordTitle at the break.
    missingId: {
      id = R.id.rewordPoint;
      TextView rewordPoint = rootView.findViewById(id);
      if (rewordPoint == null) {
        break missingId;
      }

      id = R.id.rewordRest;
      TextView rewordRest = rootView.findViewById(id);
      if (rewordRest == null) {
        break missingId;
      }

      id = R.id.rewordTime;
      TextView rewordTime = rootView.findViewById(id);
      if (rewordTime == null) {
        break missingId;
      }

      id = R.id.rewordTitle;
      TextView rewordTitle = rootView.findViewById(id);
      if (rewordTitle == null) {
        break missingId;
      }

      // All four views are non-null here. The root must be a CardView, or this cast throws
      // ClassCastException.
      return new AdapterRewordBinding((CardView) rootView, rewordPoint, rewordRest, rewordTime,
          rewordTitle);
    }
    // Reached only by a break, with id naming the lookup that failed. It is converted to a
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
