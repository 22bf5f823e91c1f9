/*
 * Gives typed access to the views of the activity_contract_video layout, in which two TextureViews
 * sit inside their own parent containers and three action areas are included layouts. inflate
 * builds the tree and passes its root to bind. bind looks up each id in order and wraps
 * connectedActionContainer, incomingActionContainer and outgoingActionContainer in their own
 * binding types. It then calls the private constructor, so no instance ever exists with a missing
 * view. A missing id stops the lookups at that point and bind throws with its resource name.
 */
package com.renvorix.mimi.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvorix.mimi.R;
import com.renvorix.mimi.views.DragRelativeLayout;

public final class ActivityContractVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a nested binding rather than a View, as do incomingActionContainer and
   * outgoingActionContainer. The inner views of those includes are reached through these objects.
   */
  @NonNull
  public final AvP2pVideoConnectedActionBinding connectedActionContainer;

  @NonNull
  public final TextView descTextView;

  @NonNull
  public final AvP2pVideoIncomingActionBinding incomingActionContainer;

  @NonNull
  public final LinearLayout inviteeInfoContainer;

  /**
   * Field names are camel case while some ids use underscores. This field comes from
   * R.id.local_view and localViewParent from R.id.local_view_parent, and remoteView and
   * remoteViewParent follow the same pattern.
   */
  @NonNull
  public final TextureView localView;

  @NonNull
  public final DragRelativeLayout localViewParent;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final AvP2pVideoOutgoingActionBinding outgoingActionContainer;

  @NonNull
  public final ImageView portraitImageView;

  @NonNull
  public final TextureView remoteView;

  @NonNull
  public final RelativeLayout remoteViewParent;

  /**
   * Parameters of the same type sit side by side, such as localView and remoteView as
   * TextureViews. bind must pass them in this order, since a swap would compile and bind the wrong
   * view.
   */
  private ActivityContractVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull AvP2pVideoConnectedActionBinding connectedActionContainer,
      @NonNull TextView descTextView,
      @NonNull AvP2pVideoIncomingActionBinding incomingActionContainer,
      @NonNull LinearLayout inviteeInfoContainer, @NonNull TextureView localView,
      @NonNull DragRelativeLayout localViewParent, @NonNull TextView nameTextView,
      @NonNull AvP2pVideoOutgoingActionBinding outgoingActionContainer,
      @NonNull ImageView portraitImageView, @NonNull TextureView remoteView,
      @NonNull RelativeLayout remoteViewParent) {
    this.rootView = rootView;
    this.connectedActionContainer = connectedActionContainer;
    this.descTextView = descTextView;
    this.incomingActionContainer = incomingActionContainer;
    this.inviteeInfoContainer = inviteeInfoContainer;
    this.localView = localView;
    this.localViewParent = localViewParent;
    this.nameTextView = nameTextView;
    this.outgoingActionContainer = outgoingActionContainer;
    this.portraitImageView = portraitImageView;
    this.remoteView = remoteView;
    this.remoteViewParent = remoteViewParent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContractVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContractVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take the root's layout parameters
    // from that container. The actual attach is left to the check below.
    View root = inflater.inflate(R.layout.activity_contract_video, parent, false);
    // True requires a non-null parent; with null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContractVideoBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.connectedActionContainer;
      // Looked up as a plain View and wrapped afterwards. Any exception from the wrapping bind
      // call is not caught here.
      View connectedActionContainer = rootView.findViewById(id);
      if (connectedActionContainer == null) {
        break missingId;
      }
      AvP2pVideoConnectedActionBinding binding_connectedActionContainer = AvP2pVideoConnectedActionBinding.bind(connectedActionContainer);

      id = R.id.descTextView;
      TextView descTextView = rootView.findViewById(id);
      if (descTextView == null) {
        break missingId;
      }

      id = R.id.incomingActionContainer;
      View incomingActionContainer = rootView.findViewById(id);
      if (incomingActionContainer == null) {
        break missingId;
      }
      AvP2pVideoIncomingActionBinding binding_incomingActionContainer = AvP2pVideoIncomingActionBinding.bind(incomingActionContainer);

      id = R.id.inviteeInfoContainer;
      LinearLayout inviteeInfoContainer = rootView.findViewById(id);
      if (inviteeInfoContainer == null) {
        break missingId;
      }

      id = R.id.local_view;
      TextureView localView = rootView.findViewById(id);
      if (localView == null) {
        break missingId;
      }

      id = R.id.local_view_parent;
      // Must be a DragRelativeLayout. Any other view class under this id makes the cast on
      // assignment throw ClassCastException.
      DragRelativeLayout localViewParent = rootView.findViewById(id);
      if (localViewParent == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = rootView.findViewById(id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.outgoingActionContainer;
      View outgoingActionContainer = rootView.findViewById(id);
      if (outgoingActionContainer == null) {
        break missingId;
      }
      AvP2pVideoOutgoingActionBinding binding_outgoingActionContainer = AvP2pVideoOutgoingActionBinding.bind(outgoingActionContainer);

      id = R.id.portraitImageView;
      ImageView portraitImageView = rootView.findViewById(id);
      if (portraitImageView == null) {
        break missingId;
      }

      id = R.id.remote_view;
      TextureView remoteView = rootView.findViewById(id);
      if (remoteView == null) {
        break missingId;
      }

      id = R.id.remote_view_parent;
      RelativeLayout remoteViewParent = rootView.findViewById(id);
      if (remoteViewParent == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after every lookup has passed. A wrong root type
      // therefore throws ClassCastException, not the missing-view error.
      return new ActivityContractVideoBinding((RelativeLayout) rootView,
          binding_connectedActionContainer, descTextView, binding_incomingActionContainer,
          inviteeInfoContainer, localView, localViewParent, nameTextView,
          binding_outgoingActionContainer, portraitImageView, remoteView, remoteViewParent);
    }
    // For example, a missing remote view is reported as "com.renvorix.mimi:id/remote_view_parent"
    // or "com.renvorix.mimi:id/remote_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
