/*
 * Binds the four text views of the adapter_phone_record layout to final fields, with a CardView as
 * root. inflate creates the tree and hands it to bind. bind resolves transPoint, transStatus,
 * transTime and transTitle in that order and constructs the binding only when all four exist. A
 * lookup that returns null stops the sequence, and bind throws an exception naming that id.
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

public final class AdapterPhoneRecordBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView transPoint;

  @NonNull
  public final TextView transStatus;

  @NonNull
  public final TextView transTime;

  @NonNull
  public final TextView transTitle;

  /**
   * Private, so every instance is built by bind with four checked, non-null views.
   */
  private AdapterPhoneRecordBinding(@NonNull CardView rootView, @NonNull TextView transPoint,
      @NonNull TextView transStatus, @NonNull TextView transTime, @NonNull TextView transTitle) {
    this.rootView = rootView;
    this.transPoint = transPoint;
    this.transStatus = transStatus;
    this.transTime = transTime;
    this.transTitle = transTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPhoneRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPhoneRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. With attachToParent true, addView runs below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_phone_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPhoneRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Stops at the first null. For example, if transPoint and transStatus exist but transTime does
    // not, id holds R.id.transTime at the break, and transTitle is never searched.
    missingId: {
      id = R.id.transPoint;
      TextView transPoint = rootView.findViewById(id);
      if (transPoint == null) {
        break missingId;
      }

      id = R.id.transStatus;
      TextView transStatus = rootView.findViewById(id);
      if (transStatus == null) {
        break missingId;
      }

      id = R.id.transTime;
      TextView transTime = rootView.findViewById(id);
      if (transTime == null) {
        break missingId;
      }

      id = R.id.transTitle;
      TextView transTitle = rootView.findViewById(id);
      if (transTitle == null) {
        break missingId;
      }

      // The cast requires the passed root to be a CardView, or it throws ClassCastException.
      return new AdapterPhoneRecordBinding((CardView) rootView, transPoint, transStatus, transTime,
          transTitle);
    }
    // id still holds the failed lookup, and getResourceName gives its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
