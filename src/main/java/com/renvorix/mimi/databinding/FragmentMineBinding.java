/*
 * Holds direct references to the twenty-seven views of the fragment_mine layout, under a
 * RelativeLayout root, so callers reach them as final fields instead of searching the view tree.
 * Both inflate methods build the tree and pass it to bind. bind is the one place where references
 * are resolved: it looks up each view in a fixed order and hands them all to the private
 * constructor. If any lookup fails, bind throws instead of returning a partial object, so every
 * public field is non-null once an instance exists.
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
import com.renvorix.mimi.views.CircleTextImageView;

/**
 * Instances come only from bind, since the constructor is private and both inflate overloads end
 * in a call to bind.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts whatever view it receives to
   * RelativeLayout, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout ageAndSex;

  @NonNull
  public final TextView ageAndSexTv;

  @NonNull
  public final LinearLayout aixinLinear;

  @NonNull
  public final TextView aixinNumber;

  @NonNull
  public final TextView authState;

  @NonNull
  public final LinearLayout dynamicLinear;

  /**
   * findViewById is generic, so assigning its result to this custom type inserts a cast. The view
   * with this id must be a CircleTextImageView or a subclass, or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final CircleTextImageView headImage;

  @NonNull
  public final ImageView identify;

  @NonNull
  public final LinearLayout identifyLinear;

  @NonNull
  public final LinearLayout loginView;

  @NonNull
  public final LinearLayout loveLinear;

  @NonNull
  public final LinearLayout messageLinear;

  @NonNull
  public final TextView mimiIdCard;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView openVip;

  @NonNull
  public final LinearLayout oppintLinear;

  @NonNull
  public final LinearLayout rewordLinear;

  @NonNull
  public final TextView rewordNumber;

  @NonNull
  public final TextView rewordText;

  @NonNull
  public final ImageView setting;

  @NonNull
  public final TextView signView;

  /**
   * A RelativeLayout found inside the tree and separate from the root. findViewById searches the
   * root and all of its descendants.
   */
  @NonNull
  public final RelativeLayout userInfoRelative;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final TextView vipShow;

  @NonNull
  public final LinearLayout zanLinear;

  @NonNull
  public final TextView zanNumber;

  @NonNull
  public final TextView zanText;

  /**
   * Only stores references. Every lookup and null check has already happened in bind before this
   * runs.
   */
  private FragmentMineBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout ageAndSex,
      @NonNull TextView ageAndSexTv, @NonNull LinearLayout aixinLinear,
      @NonNull TextView aixinNumber, @NonNull TextView authState,
      @NonNull LinearLayout dynamicLinear, @NonNull CircleTextImageView headImage,
      @NonNull ImageView identify, @NonNull LinearLayout identifyLinear,
      @NonNull LinearLayout loginView, @NonNull LinearLayout loveLinear,
      @NonNull LinearLayout messageLinear, @NonNull TextView mimiIdCard, @NonNull TextView name,
      @NonNull TextView openVip, @NonNull LinearLayout oppintLinear,
      @NonNull LinearLayout rewordLinear, @NonNull TextView rewordNumber,
      @NonNull TextView rewordText, @NonNull ImageView setting, @NonNull TextView signView,
      @NonNull RelativeLayout userInfoRelative, @NonNull ImageView vipIcon,
      @NonNull TextView vipShow, @NonNull LinearLayout zanLinear, @NonNull TextView zanNumber,
      @NonNull TextView zanText) {
    this.rootView = rootView;
    this.ageAndSex = ageAndSex;
    this.ageAndSexTv = ageAndSexTv;
    this.aixinLinear = aixinLinear;
    this.aixinNumber = aixinNumber;
    this.authState = authState;
    this.dynamicLinear = dynamicLinear;
    this.headImage = headImage;
    this.identify = identify;
    this.identifyLinear = identifyLinear;
    this.loginView = loginView;
    this.loveLinear = loveLinear;
    this.messageLinear = messageLinear;
    this.mimiIdCard = mimiIdCard;
    this.name = name;
    this.openVip = openVip;
    this.oppintLinear = oppintLinear;
    this.rewordLinear = rewordLinear;
    this.rewordNumber = rewordNumber;
    this.rewordText = rewordText;
    this.setting = setting;
    this.signView = signView;
    this.userInfoRelative = userInfoRelative;
    this.vipIcon = vipIcon;
    this.vipShow = vipShow;
    this.zanLinear = zanLinear;
    this.zanNumber = zanNumber;
    this.zanText = zanText;
  }

  /**
   * Narrows the View return type that ViewBinding declares to RelativeLayout, giving back the same
   * object that bind received.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached; the
    // caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater create layout params for the root
    // from parent while leaving it unattached. Attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // parent is dereferenced here, so a call with attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflating and binding an existing view share this one lookup path.
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below. The return inside is
    // reached only when every view is found, so no partly filled binding is ever built.
    missingId: {
      // Lookups run in this fixed order and stop at the first missing view, so only that one is
      // reported even if later ones are missing as well.
      id = R.id.ageAndSex;
      LinearLayout ageAndSex = rootView.findViewById(id);
      if (ageAndSex == null) {
        break missingId;
      }

      id = R.id.ageAndSexTv;
      TextView ageAndSexTv = rootView.findViewById(id);
      if (ageAndSexTv == null) {
        break missingId;
      }

      id = R.id.aixinLinear;
      LinearLayout aixinLinear = rootView.findViewById(id);
      if (aixinLinear == null) {
        break missingId;
      }

      id = R.id.aixinNumber;
      TextView aixinNumber = rootView.findViewById(id);
      if (aixinNumber == null) {
        break missingId;
      }

      id = R.id.authState;
      TextView authState = rootView.findViewById(id);
      if (authState == null) {
        break missingId;
      }

      id = R.id.dynamicLinear;
      LinearLayout dynamicLinear = rootView.findViewById(id);
      if (dynamicLinear == null) {
        break missingId;
      }

      id = R.id.headImage;
      CircleTextImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.identify;
      ImageView identify = rootView.findViewById(id);
      if (identify == null) {
        break missingId;
      }

      id = R.id.identifyLinear;
      LinearLayout identifyLinear = rootView.findViewById(id);
      if (identifyLinear == null) {
        break missingId;
      }

      id = R.id.loginView;
      LinearLayout loginView = rootView.findViewById(id);
      if (loginView == null) {
        break missingId;
      }

      id = R.id.loveLinear;
      LinearLayout loveLinear = rootView.findViewById(id);
      if (loveLinear == null) {
        break missingId;
      }

      id = R.id.messageLinear;
      LinearLayout messageLinear = rootView.findViewById(id);
      if (messageLinear == null) {
        break missingId;
      }

      id = R.id.mimiIdCard;
      TextView mimiIdCard = rootView.findViewById(id);
      if (mimiIdCard == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.openVip;
      TextView openVip = rootView.findViewById(id);
      if (openVip == null) {
        break missingId;
      }

      id = R.id.oppintLinear;
      LinearLayout oppintLinear = rootView.findViewById(id);
      if (oppintLinear == null) {
        break missingId;
      }

      id = R.id.rewordLinear;
      LinearLayout rewordLinear = rootView.findViewById(id);
      if (rewordLinear == null) {
        break missingId;
      }

      id = R.id.rewordNumber;
      TextView rewordNumber = rootView.findViewById(id);
      if (rewordNumber == null) {
        break missingId;
      }

      id = R.id.rewordText;
      TextView rewordText = rootView.findViewById(id);
      if (rewordText == null) {
        break missingId;
      }

      id = R.id.setting;
      ImageView setting = rootView.findViewById(id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.signView;
      TextView signView = rootView.findViewById(id);
      if (signView == null) {
        break missingId;
      }

      id = R.id.userInfoRelative;
      RelativeLayout userInfoRelative = rootView.findViewById(id);
      if (userInfoRelative == null) {
        break missingId;
      }

      id = R.id.vipIcon;
      ImageView vipIcon = rootView.findViewById(id);
      if (vipIcon == null) {
        break missingId;
      }

      id = R.id.vipShow;
      TextView vipShow = rootView.findViewById(id);
      if (vipShow == null) {
        break missingId;
      }

      id = R.id.zanLinear;
      LinearLayout zanLinear = rootView.findViewById(id);
      if (zanLinear == null) {
        break missingId;
      }

      id = R.id.zanNumber;
      TextView zanNumber = rootView.findViewById(id);
      if (zanNumber == null) {
        break missingId;
      }

      // Example: if every view except zanText is found, id still holds the zanText id when the
      // break happens, and the exception names that resource.
      id = R.id.zanText;
      TextView zanText = rootView.findViewById(id);
      if (zanText == null) {
        break missingId;
      }

      // The root passed to bind must be a RelativeLayout for this cast to succeed.
      return new FragmentMineBinding((RelativeLayout) rootView, ageAndSex, ageAndSexTv,
          aixinLinear, aixinNumber, authState, dynamicLinear, headImage, identify, identifyLinear,
          loginView, loveLinear, messageLinear, mimiIdCard, name, openVip, oppintLinear,
          rewordLinear, rewordNumber, rewordText, setting, signView, userInfoRelative, vipIcon,
          vipShow, zanLinear, zanNumber, zanText);
    }
    // Reached only through a break, with id still set to the view that was not found.
    // getResourceName turns that id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
