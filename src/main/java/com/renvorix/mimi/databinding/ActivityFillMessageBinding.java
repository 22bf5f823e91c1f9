/*
 * Binds the activity_fill_message layout, whose LinearLayout root must contain seven required
 * views, one of which, commonHead, is wrapped in its own CommonHeadBinding. The inflate overloads
 * build the tree and pass it to bind. bind looks up each id in turn and constructs the object only
 * when none is missing; otherwise it throws NullPointerException naming the first absent id.
 */
package com.renvorix.mimi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvorix.mimi.R;
import com.renvorix.mimi.views.CircleTextImageView;

/**
 * Exposes the root and seven child views as final fields; instances come only from bind, because
 * the constructor is private.
 */
public final class ActivityFillMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonHeadBinding commonHead;

  @NonNull
  public final CircleTextImageView headImage;

  @NonNull
  public final EditText nickName;

  @NonNull
  public final TextView selectFeMale;

  @NonNull
  public final TextView selectMale;

  @NonNull
  public final TextView sureMessage;

  @NonNull
  public final FrameLayout takePhoto;

  private ActivityFillMessageBinding(@NonNull LinearLayout rootView,
      @NonNull CommonHeadBinding commonHead, @NonNull CircleTextImageView headImage,
      @NonNull EditText nickName, @NonNull TextView selectFeMale, @NonNull TextView selectMale,
      @NonNull TextView sureMessage, @NonNull FrameLayout takePhoto) {
    // Stores the references unchanged; bind passes them in field order after checking each for
    // null.
    this.rootView = rootView;
    this.commonHead = commonHead;
    this.headImage = headImage;
    this.nickName = nickName;
    this.selectFeMale = selectFeMale;
    this.selectMale = selectMale;
    this.sureMessage = sureMessage;
    this.takePhoto = takePhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFillMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFillMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind always gets this layout's own root; parent still
    // supplies the LayoutParams, and it must be non-null when attachToParent is true because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.activity_fill_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFillMessageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // commonHead is checked first in this layout, so a tree missing both commonHead and
      // takePhoto reports commonHead; its nested bind runs before the other six lookups.
      id = R.id.commonHead;
      View commonHead = rootView.findViewById(id);
      if (commonHead == null) {
        break missingId;
      }
      CommonHeadBinding binding_commonHead = CommonHeadBinding.bind(commonHead);

      id = R.id.headImage;
      CircleTextImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.nickName;
      EditText nickName = rootView.findViewById(id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.selectFeMale;
      TextView selectFeMale = rootView.findViewById(id);
      if (selectFeMale == null) {
        break missingId;
      }

      id = R.id.selectMale;
      TextView selectMale = rootView.findViewById(id);
      if (selectMale == null) {
        break missingId;
      }

      id = R.id.sureMessage;
      TextView sureMessage = rootView.findViewById(id);
      if (sureMessage == null) {
        break missingId;
      }

      id = R.id.takePhoto;
      FrameLayout takePhoto = rootView.findViewById(id);
      if (takePhoto == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after every id was found, so a root of another type fails
      // with ClassCastException rather than the missing-view message.
      return new ActivityFillMessageBinding((LinearLayout) rootView, binding_commonHead, headImage,
          nickName, selectFeMale, selectMale, sureMessage, takePhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
