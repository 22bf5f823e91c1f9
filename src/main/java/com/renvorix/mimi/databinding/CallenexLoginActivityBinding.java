/*
 * Wraps the inflated callenex_login_activity layout in an object holding fourteen typed, non-null
 * view references plus the root. inflate builds the tree detached, adds it to the parent only when
 * asked, and defers to bind. bind resolves each ID under the root in a fixed order. It then either
 * builds the binding through the private constructor or throws, naming the first ID it could not
 * find. No field is the root itself; each one comes from an ID lookup.
 */
package com.renvorix.mimi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvorix.mimi.R;
import com.renvorix.mimi.views.RoundImageView;
import com.callenex.onelogin.sdk.ui.LoadingView;

/**
 * Typed references to the views of the callenex_login_activity layout. The root must be a
 * LinearLayout holding all fourteen listed descendants.
 */
public final class CallenexLoginActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout callenexLoginAgreeLayout;

  @NonNull
  public final TextView callenexLoginAgreement;

  @NonNull
  public final TextView callenexLoginAgreementPrimary1;

  @NonNull
  public final TextView callenexLoginAgreementPrimary2;

  @NonNull
  public final CheckBox callenexLoginCheckbox;

  /**
   * Declared as the app's RoundImageView, so the view under callenex_login_logo must be that class
   * or a subclass, or the assignment in bind fails with ClassCastException.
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
  public final RelativeLayout callenexLoginSubmitLayout;

  /**
   * Uses the imported login SDK's LoadingView type; the same runtime cast in bind applies to it.
   */
  @NonNull
  public final LoadingView callenexLoginSubmitLoading;

  @NonNull
  public final TextView callenexLoginSubmitTxt;

  @NonNull
  public final TextView callenexLoginSwitchTv;

  @NonNull
  public final RelativeLayout titleBarLayout;

  /**
   * Only bind calls this, after it has checked that every argument is non-null. The fields are
   * final, so a binding never changes which views it refers to.
   */
  private CallenexLoginActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout callenexLoginAgreeLayout, @NonNull TextView callenexLoginAgreement,
      @NonNull TextView callenexLoginAgreementPrimary1,
      @NonNull TextView callenexLoginAgreementPrimary2, @NonNull CheckBox callenexLoginCheckbox,
      @NonNull RoundImageView callenexLoginLogo, @NonNull ImageView callenexLoginNavBack,
      @NonNull TextView callenexLoginNumber, @NonNull TextView callenexLoginProvider,
      @NonNull RelativeLayout callenexLoginSubmitLayout,
      @NonNull LoadingView callenexLoginSubmitLoading, @NonNull TextView callenexLoginSubmitTxt,
      @NonNull TextView callenexLoginSwitchTv, @NonNull RelativeLayout titleBarLayout) {
    this.rootView = rootView;
    this.callenexLoginAgreeLayout = callenexLoginAgreeLayout;
    this.callenexLoginAgreement = callenexLoginAgreement;
    this.callenexLoginAgreementPrimary1 = callenexLoginAgreementPrimary1;
    this.callenexLoginAgreementPrimary2 = callenexLoginAgreementPrimary2;
    this.callenexLoginCheckbox = callenexLoginCheckbox;
    this.callenexLoginLogo = callenexLoginLogo;
    this.callenexLoginNavBack = callenexLoginNavBack;
    this.callenexLoginNumber = callenexLoginNumber;
    this.callenexLoginProvider = callenexLoginProvider;
    this.callenexLoginSubmitLayout = callenexLoginSubmitLayout;
    this.callenexLoginSubmitLoading = callenexLoginSubmitLoading;
    this.callenexLoginSubmitTxt = callenexLoginSubmitTxt;
    this.callenexLoginSwitchTv = callenexLoginSwitchTv;
    this.titleBarLayout = titleBarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallenexLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root is left detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallenexLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. If it were true, inflate would return parent instead of
    // the layout's root, and bind would then receive the wrong view.
    View root = inflater.inflate(R.layout.callenex_login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallenexLoginActivityBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its ID.
    int id;
    // The checks run in field order, so when several views are absent, the earliest in this
    // sequence is the one reported.
    missingId: {
      id = R.id.callenex_login_agree_layout;
      // findViewById searches the root and all its descendants, so a view nested at any depth
      // satisfies the lookup.
      LinearLayout callenexLoginAgreeLayout = rootView.findViewById(id);
      if (callenexLoginAgreeLayout == null) {
        break missingId;
      }

      id = R.id.callenex_login_agreement;
      TextView callenexLoginAgreement = rootView.findViewById(id);
      if (callenexLoginAgreement == null) {
        break missingId;
      }

      id = R.id.callenex_login_agreement_primary1;
      TextView callenexLoginAgreementPrimary1 = rootView.findViewById(id);
      if (callenexLoginAgreementPrimary1 == null) {
        break missingId;
      }

      id = R.id.callenex_login_agreement_primary2;
      TextView callenexLoginAgreementPrimary2 = rootView.findViewById(id);
      if (callenexLoginAgreementPrimary2 == null) {
        break missingId;
      }

      id = R.id.callenex_login_checkbox;
      CheckBox callenexLoginCheckbox = rootView.findViewById(id);
      if (callenexLoginCheckbox == null) {
        break missingId;
      }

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

      id = R.id.callenex_login_submit_layout;
      RelativeLayout callenexLoginSubmitLayout = rootView.findViewById(id);
      if (callenexLoginSubmitLayout == null) {
        break missingId;
      }

      id = R.id.callenex_login_submit_loading;
      LoadingView callenexLoginSubmitLoading = rootView.findViewById(id);
      if (callenexLoginSubmitLoading == null) {
        break missingId;
      }

      id = R.id.callenex_login_submit_txt;
      TextView callenexLoginSubmitTxt = rootView.findViewById(id);
      if (callenexLoginSubmitTxt == null) {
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

      // The cast is reached only after all fourteen lookups succeed, so a root that is not a
      // LinearLayout passes every lookup and then fails here with ClassCastException.
      return new CallenexLoginActivityBinding((LinearLayout) rootView, callenexLoginAgreeLayout,
          callenexLoginAgreement, callenexLoginAgreementPrimary1, callenexLoginAgreementPrimary2,
          callenexLoginCheckbox, callenexLoginLogo, callenexLoginNavBack, callenexLoginNumber,
          callenexLoginProvider, callenexLoginSubmitLayout, callenexLoginSubmitLoading,
          callenexLoginSubmitTxt, callenexLoginSwitchTv, titleBarLayout);
    }
    // Example: a layout lacking title_bar_layout passes the first thirteen checks and breaks at
    // the last with id equal to R.id.title_bar_layout. The exception then carries that entry's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
