/*
 * Holds typed references to the views of the dialog_quick_login layout: a LinearLayout root, four
 * TextViews, an ImageView and a second LinearLayout. Both inflate overloads build the view tree
 * and pass it to bind. bind looks up every child by id and creates an instance only when all six
 * are present; otherwise it throws, naming the first absent id. All fields are final, so after
 * construction callers can read them without null checks.
 */
package com.renvorix.mimi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvorix.mimi.R;

/**
 * Instances come only from bind, because the constructor is private; each instance owns no state
 * beyond the view references it was given.
 */
public final class DialogQuickLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDialogCancel;

  @NonNull
  public final TextView btnDialogOk;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final LinearLayout linearlayoutCancel;

  @NonNull
  public final TextView quickTitle;

  @NonNull
  public final TextView tvDialogMessage;

  private DialogQuickLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDialogCancel,
      @NonNull TextView btnDialogOk, @NonNull ImageView delete,
      @NonNull LinearLayout linearlayoutCancel, @NonNull TextView quickTitle,
      @NonNull TextView tvDialogMessage) {
    this.rootView = rootView;
    this.btnDialogCancel = btnDialogCancel;
    this.btnDialogOk = btnDialogOk;
    this.delete = delete;
    this.linearlayoutCancel = linearlayoutCancel;
    this.quickTitle = quickTitle;
    this.tvDialogMessage = tvDialogMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuickLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuickLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are built for it; attaching is
    // left to the next step, so the root is added at most once.
    View root = inflater.inflate(R.layout.dialog_quick_login, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws NullPointerException,
      // because the annotation does not stop one.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuickLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in a fixed order, so if btn_dialog_cancel and delete are both absent, the error
    // names btn_dialog_cancel.
    missingId: {
      id = R.id.btn_dialog_cancel;
      TextView btnDialogCancel = rootView.findViewById(id);
      if (btnDialogCancel == null) {
        break missingId;
      }

      id = R.id.btn_dialog_ok;
      TextView btnDialogOk = rootView.findViewById(id);
      if (btnDialogOk == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.linearlayout_cancel;
      LinearLayout linearlayoutCancel = rootView.findViewById(id);
      if (linearlayoutCancel == null) {
        break missingId;
      }

      id = R.id.quickTitle;
      TextView quickTitle = rootView.findViewById(id);
      if (quickTitle == null) {
        break missingId;
      }

      id = R.id.tv_dialog_message;
      TextView tvDialogMessage = rootView.findViewById(id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here instead.
      return new DialogQuickLoginBinding((LinearLayout) rootView, btnDialogCancel, btnDialogOk,
          delete, linearlayoutCancel, quickTitle, tvDialogMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
