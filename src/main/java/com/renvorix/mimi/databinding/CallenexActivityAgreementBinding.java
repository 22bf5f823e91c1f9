/*
 * Wraps the inflated callenex_activity_agreement layout in an object holding typed, non-null view
 * references. Both inflate overloads create the view tree without attaching it, add it to the
 * parent only when asked, and pass the root to bind. bind does every lookup, and the private
 * constructor only stores what bind found. The root itself doubles as the background layout, so
 * getRoot and callenexLoginWebBgLayout return the same object.
 */
package com.renvorix.mimi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvorix.mimi.R;

/**
 * Typed references to the views of the callenex_activity_agreement layout. The root and four
 * descendants are required.
 */
public final class CallenexActivityAgreementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind takes it from the root by a cast, not by an ID lookup.
   */
  @NonNull
  public final RelativeLayout callenexLoginWebBgLayout;

  @NonNull
  public final ImageView callenexLoginWebNavIv;

  @NonNull
  public final RelativeLayout callenexLoginWebNavLayout;

  @NonNull
  public final TextView callenexLoginWebNavTitle;

  @NonNull
  public final WebView callenexLoginWebview;

  private CallenexActivityAgreementBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout callenexLoginWebBgLayout, @NonNull ImageView callenexLoginWebNavIv,
      @NonNull RelativeLayout callenexLoginWebNavLayout, @NonNull TextView callenexLoginWebNavTitle,
      @NonNull WebView callenexLoginWebview) {
    this.rootView = rootView;
    this.callenexLoginWebBgLayout = callenexLoginWebBgLayout;
    this.callenexLoginWebNavIv = callenexLoginWebNavIv;
    this.callenexLoginWebNavLayout = callenexLoginWebNavLayout;
    this.callenexLoginWebNavTitle = callenexLoginWebNavTitle;
    this.callenexLoginWebview = callenexLoginWebview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallenexActivityAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the inflated root are not turned into LayoutParams
    // until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallenexActivityAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply LayoutParams, while this
    // method decides whether to add the view. Passing attachToParent true needs a non-null parent,
    // or addView fails.
    View root = inflater.inflate(R.layout.callenex_activity_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallenexActivityAgreementBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its ID.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException rather than the missing-view error below.
      RelativeLayout callenexLoginWebBgLayout = (RelativeLayout) rootView;

      id = R.id.callenex_login_web_nav_iv;
      ImageView callenexLoginWebNavIv = rootView.findViewById(id);
      if (callenexLoginWebNavIv == null) {
        break missingId;
      }

      id = R.id.callenex_login_web_nav_layout;
      RelativeLayout callenexLoginWebNavLayout = rootView.findViewById(id);
      if (callenexLoginWebNavLayout == null) {
        break missingId;
      }

      id = R.id.callenex_login_web_nav_title;
      TextView callenexLoginWebNavTitle = rootView.findViewById(id);
      if (callenexLoginWebNavTitle == null) {
        break missingId;
      }

      id = R.id.callenex_login_webview;
      WebView callenexLoginWebview = rootView.findViewById(id);
      if (callenexLoginWebview == null) {
        break missingId;
      }

      return new CallenexActivityAgreementBinding((RelativeLayout) rootView,
          callenexLoginWebBgLayout, callenexLoginWebNavIv, callenexLoginWebNavLayout,
          callenexLoginWebNavTitle, callenexLoginWebview);
    }
    // Reached only through a break, with id naming the first absent view. For example, without the
    // nav title the message ends in a name of the form package:id/callenex_login_web_nav_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
