/*
 * Holds the activity_login layout's RelativeLayout root and twelve child views looked up by id: a
 * MyImageView, four LinearLayouts, three TextViews and four ImageViews. inflate creates the tree
 * and passes its root to bind. bind checks the ids in declaration order and either returns the
 * populated holder or throws, naming the first id it could not find. The fields are final and
 * public, so the holder is a fixed index into one inflated tree.
 */
package com.renvorix.mimi.databinding;

import android.view.LayoutInflater;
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
import com.renvorix.mimi.views.MyImageView;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Unlike the FrameLayout-rooted holders in this package, this one requires a RelativeLayout at
   * the root, and bind casts to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as MyImageView, so bind's cast requires the layout to declare that class or a subclass
   * at R.id.backGround.
   */
  @NonNull
  public final MyImageView backGround;

  @NonNull
  public final LinearLayout bottomLinear;

  @NonNull
  public final LinearLayout codeLogin;

  @NonNull
  public final LinearLayout fastLogin;

  @NonNull
  public final ImageView loginQq;

  @NonNull
  public final ImageView loginWchat;

  @NonNull
  public final LinearLayout phoneLogin;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final TextView policy;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final ImageView selectPrivacy;

  @NonNull
  public final ImageView yujian;

  /**
   * Private. Only bind calls it, after every one of the twelve lookups has succeeded, so no field
   * is null.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull MyImageView backGround,
      @NonNull LinearLayout bottomLinear, @NonNull LinearLayout codeLogin,
      @NonNull LinearLayout fastLogin, @NonNull ImageView loginQq, @NonNull ImageView loginWchat,
      @NonNull LinearLayout phoneLogin, @NonNull TextView phoneNumber, @NonNull TextView policy,
      @NonNull TextView privacy, @NonNull ImageView selectPrivacy, @NonNull ImageView yujian) {
    this.rootView = rootView;
    this.backGround = backGround;
    this.bottomLinear = bottomLinear;
    this.codeLogin = codeLogin;
    this.fastLogin = fastLogin;
    this.loginQq = loginQq;
    this.loginWchat = loginWchat;
    this.phoneLogin = phoneLogin;
    this.phoneNumber = phoneNumber;
    this.policy = policy;
    this.privacy = privacy;
    this.selectPrivacy = selectPrivacy;
    this.yujian = yujian;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root gets no container layout params, and the caller must
    // place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so parent only provides layout params and the
    // returned view is the layout's own root.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after addView, so when an id is missing, parent already holds the new tree at
    // the moment the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: if backGround through phoneLogin are all present but phoneNumber is absent, the
    // block exits with id equal to R.id.phoneNumber. policy, privacy, selectPrivacy and yujian are
    // then never searched.
    missingId: {
      id = R.id.backGround;
      MyImageView backGround = (MyImageView) rootView.findViewById(id);
      if (backGround == null) {
        break missingId;
      }

      id = R.id.bottomLinear;
      LinearLayout bottomLinear = (LinearLayout) rootView.findViewById(id);
      if (bottomLinear == null) {
        break missingId;
      }

      id = R.id.codeLogin;
      LinearLayout codeLogin = (LinearLayout) rootView.findViewById(id);
      if (codeLogin == null) {
        break missingId;
      }

      id = R.id.fastLogin;
      LinearLayout fastLogin = (LinearLayout) rootView.findViewById(id);
      if (fastLogin == null) {
        break missingId;
      }

      id = R.id.loginQq;
      ImageView loginQq = (ImageView) rootView.findViewById(id);
      if (loginQq == null) {
        break missingId;
      }

      id = R.id.loginWchat;
      ImageView loginWchat = (ImageView) rootView.findViewById(id);
      if (loginWchat == null) {
        break missingId;
      }

      id = R.id.phoneLogin;
      LinearLayout phoneLogin = (LinearLayout) rootView.findViewById(id);
      if (phoneLogin == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      TextView phoneNumber = (TextView) rootView.findViewById(id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.policy;
      TextView policy = (TextView) rootView.findViewById(id);
      if (policy == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacy = (TextView) rootView.findViewById(id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.selectPrivacy;
      ImageView selectPrivacy = (ImageView) rootView.findViewById(id);
      if (selectPrivacy == null) {
        break missingId;
      }

      id = R.id.yujian;
      ImageView yujian = (ImageView) rootView.findViewById(id);
      if (yujian == null) {
        break missingId;
      }

      // Reached only after all twelve views were found. The root cast throws ClassCastException if
      // the tree's root is not a RelativeLayout.
      return new ActivityLoginBinding((RelativeLayout) rootView, backGround, bottomLinear,
          codeLogin, fastLogin, loginQq, loginWchat, phoneLogin, phoneNumber, policy, privacy,
          selectPrivacy, yujian);
    }
    // getResourceName gives the package:type/entry form of the id and throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
