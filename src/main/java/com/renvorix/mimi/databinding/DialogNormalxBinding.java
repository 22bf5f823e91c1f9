/*
 * Binds a dialog layout with title and message TextViews, OK and cancel TextViews, and a
 * LinearLayout named linearlayoutCancel, all under a LinearLayout root. inflate creates
 * R.layout.dialog_normalx and passes it to bind, which needs all five children. A dialog that
 * shows only an OK button still has to include the cancel views in its layout, since bind throws
 * if any ID is absent.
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

public final class DialogNormalxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDialogCancel;

  @NonNull
  public final TextView btnDialogOk;

  @NonNull
  public final LinearLayout linearlayoutCancel;

  @NonNull
  public final TextView tvDialogMessage;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Private; bind calls it after all lookups succeed. With four TextView parameters, the argument
   * order in that call must match this list.
   */
  private DialogNormalxBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDialogCancel,
      @NonNull TextView btnDialogOk, @NonNull LinearLayout linearlayoutCancel,
      @NonNull TextView tvDialogMessage, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnDialogCancel = btnDialogCancel;
    this.btnDialogOk = btnDialogOk;
    this.linearlayoutCancel = linearlayoutCancel;
    this.tvDialogMessage = tvDialogMessage;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNormalxBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root that the caller places itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNormalxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_normalx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNormalxBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // The buttons are checked before the message and title, so a layout missing both
    // btn_dialog_cancel and tv_dialog_title reports only btn_dialog_cancel.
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

      id = R.id.linearlayout_cancel;
      LinearLayout linearlayoutCancel = rootView.findViewById(id);
      if (linearlayoutCancel == null) {
        break missingId;
      }

      id = R.id.tv_dialog_message;
      TextView tvDialogMessage = rootView.findViewById(id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = rootView.findViewById(id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new DialogNormalxBinding((LinearLayout) rootView, btnDialogCancel, btnDialogOk,
          linearlayoutCancel, tvDialogMessage, tvDialogTitle);
    }
    // Reached only through a break. For example, a missing OK button gives "Missing required view
    // with ID: com.renvorix.mimi:id/btn_dialog_ok".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
