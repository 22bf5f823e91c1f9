/*
 * Binds the dialog_share layout, whose LinearLayout root holds five TextViews. Either inflate
 * overload creates the tree, optionally adds it to a parent, and delegates to bind. bind checks
 * the ids one after another and returns a filled instance only if every view exists; any gap ends
 * in a NullPointerException that carries the resource name of the first missing id. Callers
 * therefore get either a complete binding or an exception, never a partly filled one.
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

/**
 * A view binding for the `dialog_share.xml` layout file.
 * Provides direct access to the views within the layout file.
 */
public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvShareCancel;

  @NonNull
  public final TextView tvShareQq;

  @NonNull
  public final TextView tvShareQqZone;

  @NonNull
  public final TextView tvShareWeChat;

  @NonNull
  public final TextView tvShareWeChatZone;

  private DialogShareBinding(@NonNull LinearLayout rootView, @NonNull TextView tvShareCancel,
      @NonNull TextView tvShareQq, @NonNull TextView tvShareQqZone,
      @NonNull TextView tvShareWeChat, @NonNull TextView tvShareWeChatZone) {
    this.rootView = rootView;
    this.tvShareCancel = tvShareCancel;
    this.tvShareQq = tvShareQq;
    this.tvShareQqZone = tvShareQqZone;
    this.tvShareWeChat = tvShareWeChat;
    this.tvShareWeChatZone = tvShareWeChatZone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for trees that will be placed later, for example as a dialog's content
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is hard-wired to false, so the inflater returns the inflated root itself rather
    // than the parent, which bind needs as its argument.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      // Adding the view manually after a non-attaching inflate places it as the parent's last
      // child with the layout parameters generated above.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of the checks fixes which id is reported: with tv_share_qq and tv_share_weChat
    // both absent, the message names tv_share_qq.
    missingId: {
      id = R.id.tv_share_cancel;
      TextView tvShareCancel = rootView.findViewById(id);
      if (tvShareCancel == null) {
        break missingId;
      }

      id = R.id.tv_share_qq;
      TextView tvShareQq = rootView.findViewById(id);
      if (tvShareQq == null) {
        break missingId;
      }

      id = R.id.tv_share_qqZone;
      TextView tvShareQqZone = rootView.findViewById(id);
      if (tvShareQqZone == null) {
        break missingId;
      }

      id = R.id.tv_share_weChat;
      TextView tvShareWeChat = rootView.findViewById(id);
      if (tvShareWeChat == null) {
        break missingId;
      }

      id = R.id.tv_share_weChatZone;
      TextView tvShareWeChatZone = rootView.findViewById(id);
      if (tvShareWeChatZone == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind only accepts a root of that class.
      return new DialogShareBinding((LinearLayout) rootView, tvShareCancel, tvShareQq, tvShareQqZone,
          tvShareWeChat, tvShareWeChatZone);
    }
    // getResourceName yields a package:type/name string, which makes the message identify the
    // layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
