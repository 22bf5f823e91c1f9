/*
 * Binds the login screen layout: a RoundImageView logo, a back icon, number, provider and switch
 * TextViews, and a RelativeLayout title bar under a LinearLayout root. inflate creates
 * R.layout.cm_login_activity and passes it to bind, which resolves the six children by ID and
 * throws on the first one missing. Views come back as final public fields, so a caller reads them
 * without further lookups.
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
import com.renvorix.mimi.views.RoundImageView;

public final class CmLoginActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as RoundImageView, so bind assigns the lookup result to that class; a different view
   * class under this ID would fail that assignment with ClassCastException.
   */
  @NonNull
  public final RoundImageView callenexLoginLogo;

  @NonNull
  public final ImageView callenexLoginNavBack;

  @NonNull
  public final TextView callenexLoginNumber;

  @NonNull
  public final TextView callenexLoginProvider;

  @NonNull
  public final TextView callenexLoginSwitchTv;

  @NonNull
  public final RelativeLayout titleBarLayout;

  /**
   * Private; bind is the only caller and passes views that were all confirmed non-null.
   */
  private CmLoginActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView callenexLoginLogo, @NonNull ImageView callenexLoginNavBack,
      @NonNull TextView callenexLoginNumber, @NonNull TextView callenexLoginProvider,
      @NonNull TextView callenexLoginSwitchTv, @NonNull RelativeLayout titleBarLayout) {
    this.rootView = rootView;
    this.callenexLoginLogo = callenexLoginLogo;
    this.callenexLoginNavBack = callenexLoginNavBack;
    this.callenexLoginNumber = callenexLoginNumber;
    this.callenexLoginProvider = callenexLoginProvider;
    this.callenexLoginSwitchTv = callenexLoginSwitchTv;
    this.titleBarLayout = titleBarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below, with parent used only for layout params;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.cm_login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmLoginActivityBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // For example, if callenex_login_provider is absent, the logo, back icon and number are found,
    // the switch text and title bar are not searched, and the error reports
    // callenex_login_provider.
    missingId: {
      id = R.id.callenex_login_logo;
      RoundImageView callenexLoginLogo = rootView.findViewById(id);
      if (callenexLoginLogo == null) {
        break missingId;
      }

      id = R.id.callenex_login_nav_back;
      ImageView callenexLoginNavBack = rootView.findViewById(id);
      if (callenexLoginNavBack == null) {
        break missingId;
      }

      id = R.id.callenex_login_number;
      TextView callenexLoginNumber = rootView.findViewById(id);
      if (callenexLoginNumber == null) {
        break missingId;
      }

      id = R.id.callenex_login_provider;
      TextView callenexLoginProvider = rootView.findViewById(id);
      if (callenexLoginProvider == null) {
        break missingId;
      }

      id = R.id.callenex_login_switch_tv;
      TextView callenexLoginSwitchTv = rootView.findViewById(id);
      if (callenexLoginSwitchTv == null) {
        break missingId;
      }

      id = R.id.title_bar_layout;
      RelativeLayout titleBarLayout = rootView.findViewById(id);
      if (titleBarLayout == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout for this cast to succeed.
      return new CmLoginActivityBinding((LinearLayout) rootView, callenexLoginLogo,
          callenexLoginNavBack, callenexLoginNumber, callenexLoginProvider, callenexLoginSwitchTv,
          titleBarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
