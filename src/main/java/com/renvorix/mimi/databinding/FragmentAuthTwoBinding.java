/*
 * Binds the fragment_auth_two layout, whose ScrollView root contains three TextViews and an
 * ImageView somewhere in its tree. The inflate overloads produce the tree, optionally add it to a
 * parent, and hand it to bind. bind searches the whole subtree for each id in a fixed order and
 * throws with the name of the first one it cannot find. It builds the instance only when all four
 * are found.
 */
package com.renvorix.mimi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvorix.mimi.R;

/**
 * A view binding for the `fragment_auth_two.xml` layout file.
 * Provides direct access to the views within the layout file.
 */
public final class FragmentAuthTwoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView alertTv;

  @NonNull
  public final TextView faceAgreement;

  @NonNull
  public final TextView nextStep;

  @NonNull
  public final ImageView selectPrivacy;

  private FragmentAuthTwoBinding(@NonNull ScrollView rootView, @NonNull TextView alertTv,
      @NonNull TextView faceAgreement, @NonNull TextView nextStep,
      @NonNull ImageView selectPrivacy) {
    this.rootView = rootView;
    this.alertTv = alertTv;
    this.faceAgreement = faceAgreement;
    this.nextStep = nextStep;
    this.selectPrivacy = selectPrivacy;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form returns a detached tree whose root lacks container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout parameters only; attachment, if any, happens on the next
    // lines.
    View root = inflater.inflate(R.layout.fragment_auth_two, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthTwoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // findViewById searches all descendants, so these views can sit at any depth below the scroll
    // view's single direct child.
    missingId: {
      id = R.id.alertTv;
      TextView alertTv = rootView.findViewById(id);
      if (alertTv == null) {
        break missingId;
      }

      id = R.id.faceAgreement;
      TextView faceAgreement = rootView.findViewById(id);
      if (faceAgreement == null) {
        break missingId;
      }

      id = R.id.nextStep;
      TextView nextStep = rootView.findViewById(id);
      if (nextStep == null) {
        break missingId;
      }

      // Checked last, so selectPrivacy is reported only when alertTv, faceAgreement and nextStep
      // were all found.
      id = R.id.selectPrivacy;
      ImageView selectPrivacy = rootView.findViewById(id);
      if (selectPrivacy == null) {
        break missingId;
      }

      // The cast needs a ScrollView root; any other root class throws ClassCastException.
      return new FragmentAuthTwoBinding((ScrollView) rootView, alertTv, faceAgreement, nextStep,
          selectPrivacy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
