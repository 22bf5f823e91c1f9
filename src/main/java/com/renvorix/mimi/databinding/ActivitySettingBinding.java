/*
 * Gives typed, direct access to the views of the activity_setting layout, so callers read fields
 * instead of searching the tree. A caller either uses an inflate method, which builds the tree and
 * passes its root to bind, or calls bind on a tree it already has. bind looks up twelve required
 * ids and wraps the included commonHead view in its own CommonHeadBinding. It then hands
 * everything to the private constructor, and if any id is absent it throws rather than return a
 * partly filled object.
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

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Holds the view bind was given, exposed only through getRoot; bind casts it to LinearLayout, so
   * a tree whose root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bindAlipay;

  /**
   * Not a view but a nested binding, built by CommonHeadBinding.bind from the view whose id is
   * commonHead.
   */
  @NonNull
  public final CommonHeadBinding commonHead;

  @NonNull
  public final RelativeLayout contactOur;

  @NonNull
  public final LinearLayout exitLogin;

  @NonNull
  public final ImageView isShowSameCity;

  @NonNull
  public final LinearLayout lovePriceLinear;

  @NonNull
  public final RelativeLayout phoneRecordLinear;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final RelativeLayout privicyContent;

  @NonNull
  public final RelativeLayout serviceContent;

  @NonNull
  public final RelativeLayout suggestionBack;

  @NonNull
  public final RelativeLayout unRegisterAccount;

  /**
   * Only bind calls this, after every lookup has found a view, so each field of an existing
   * instance is non-null and none is reassigned afterwards.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bindAlipay, @NonNull CommonHeadBinding commonHead,
      @NonNull RelativeLayout contactOur, @NonNull LinearLayout exitLogin,
      @NonNull ImageView isShowSameCity, @NonNull LinearLayout lovePriceLinear,
      @NonNull RelativeLayout phoneRecordLinear, @NonNull TextView priceTv,
      @NonNull RelativeLayout privicyContent, @NonNull RelativeLayout serviceContent,
      @NonNull RelativeLayout suggestionBack, @NonNull RelativeLayout unRegisterAccount) {
    this.rootView = rootView;
    this.bindAlipay = bindAlipay;
    this.commonHead = commonHead;
    this.contactOur = contactOur;
    this.exitLogin = exitLogin;
    this.isShowSameCity = isShowSameCity;
    this.lovePriceLinear = lovePriceLinear;
    this.phoneRecordLinear = phoneRecordLinear;
    this.priceTv = priceTv;
    this.privicyContent = privicyContent;
    this.serviceContent = serviceContent;
    this.suggestionBack = suggestionBack;
    this.unRegisterAccount = unRegisterAccount;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to LinearLayout, the type bind cast the
   * root to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the tree with no parent and leaves it unattached; placing the returned root is up to
   * the caller.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the layout's own root rather than the
    // parent, which is the view bind needs; a non-null parent still supplies the root's layout
    // params.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // Attaching by hand after inflation keeps the returned view the layout root; parent must be
    // non-null whenever attachToParent is true, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // Each lookup breaks out of this block at its first null, in alphabetical order of id name, so
    // if both contactOur and suggestionBack were missing only contactOur would be reported.
    missingId: {
      id = R.id.bindAlipay;
      // findViewById searches rootView and its descendants; if a view with this id exists but is
      // not a RelativeLayout, the cast throws ClassCastException instead of reaching the null
      // check.
      RelativeLayout bindAlipay = (RelativeLayout) rootView.findViewById(id);
      if (bindAlipay == null) {
        break missingId;
      }

      id = R.id.commonHead;
      View commonHead = rootView.findViewById(id);
      if (commonHead == null) {
        break missingId;
      }
      // The header binding is built as soon as its view is found, before any of the later ids are
      // checked.
      CommonHeadBinding binding_commonHead = CommonHeadBinding.bind(commonHead);

      id = R.id.contactOur;
      RelativeLayout contactOur = (RelativeLayout) rootView.findViewById(id);
      if (contactOur == null) {
        break missingId;
      }

      id = R.id.exitLogin;
      LinearLayout exitLogin = (LinearLayout) rootView.findViewById(id);
      if (exitLogin == null) {
        break missingId;
      }

      id = R.id.isShowSameCity;
      ImageView isShowSameCity = (ImageView) rootView.findViewById(id);
      if (isShowSameCity == null) {
        break missingId;
      }

      id = R.id.lovePriceLinear;
      LinearLayout lovePriceLinear = (LinearLayout) rootView.findViewById(id);
      if (lovePriceLinear == null) {
        break missingId;
      }

      id = R.id.phoneRecordLinear;
      RelativeLayout phoneRecordLinear = (RelativeLayout) rootView.findViewById(id);
      if (phoneRecordLinear == null) {
        break missingId;
      }

      id = R.id.priceTv;
      TextView priceTv = (TextView) rootView.findViewById(id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.privicyContent;
      RelativeLayout privicyContent = (RelativeLayout) rootView.findViewById(id);
      if (privicyContent == null) {
        break missingId;
      }

      id = R.id.serviceContent;
      RelativeLayout serviceContent = (RelativeLayout) rootView.findViewById(id);
      if (serviceContent == null) {
        break missingId;
      }

      id = R.id.suggestionBack;
      RelativeLayout suggestionBack = (RelativeLayout) rootView.findViewById(id);
      if (suggestionBack == null) {
        break missingId;
      }

      id = R.id.unRegisterAccount;
      RelativeLayout unRegisterAccount = (RelativeLayout) rootView.findViewById(id);
      if (unRegisterAccount == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view.
      return new ActivitySettingBinding((LinearLayout) rootView, bindAlipay, binding_commonHead,
          contactOur, exitLogin, isShowSameCity, lovePriceLinear, phoneRecordLinear, priceTv,
          privicyContent, serviceContent, suggestionBack, unRegisterAccount);
    }
    // Gives the full resource name, for example com.renvorix.mimi:id/priceTv, so the message
    // names the view and not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
