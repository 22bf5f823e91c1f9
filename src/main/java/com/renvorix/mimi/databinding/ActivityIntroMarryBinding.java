/*
 * Wraps the inflated activity_intro_marry layout in a holder whose final fields point at
 * twenty-eight child views found by id, plus the FrameLayout root. Callers either inflate the
 * layout through inflate, which hands the new tree to bind, or pass an existing tree straight to
 * bind. bind looks up every id in a fixed order and builds the holder only when all of them are
 * present. Otherwise it throws, naming the first missing id. The fields are set once in the
 * private constructor, so the holder stays tied to that one tree.
 */
package com.renvorix.mimi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvorix.mimi.R;
import com.renvorix.mimi.views.CircleImageGroup;
import com.renvorix.mimi.views.HeadZoomScrollView;

public final class ActivityIntroMarryBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same View object that bind received,
   * cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout ageAndSex;

  @NonNull
  public final TextView ageAndSexTv;

  @NonNull
  public final LinearLayout bottomLinear;

  /**
   * Declared with a project view class, so bind casts the view found at this id to that class. A
   * layout that puts another view type here fails with ClassCastException rather than with the
   * missing-view error.
   */
  @NonNull
  public final CircleImageGroup circleImageGroup;

  /**
   * Held as a plain RelativeLayout rather than as a nested holder object, so anything inside it
   * has to be looked up through this view.
   */
  @NonNull
  public final RelativeLayout commonHead;

  @NonNull
  public final TextView contactAlert;

  @NonNull
  public final LinearLayout contactLinear;

  @NonNull
  public final RelativeLayout contactLockLinear;

  @NonNull
  public final TextView contactMobile;

  @NonNull
  public final TextView contactQQ;

  @NonNull
  public final TextView contactWchat;

  @NonNull
  public final TextView describ;

  @NonNull
  public final ImageView headLeftBack;

  @NonNull
  public final TextView headRightTv;

  @NonNull
  public final TextView headTitle;

  @NonNull
  public final ImageView introBackground;

  @NonNull
  public final ImageView isVip;

  @NonNull
  public final TextView leftBasic;

  @NonNull
  public final TextView loveUnlock;

  @NonNull
  public final TextView mimiIdCard;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView realPerson;

  @NonNull
  public final ImageView report;

  @NonNull
  public final TextView rightBasic;

  /**
   * Same cast rule as circleImageGroup: the layout must declare this id with HeadZoomScrollView or
   * a subclass.
   */
  @NonNull
  public final HeadZoomScrollView scrollview;

  @NonNull
  public final LinearLayout sendLove;

  @NonNull
  public final LinearLayout sendMessage;

  @NonNull
  public final TextView vipUnlock;

  /**
   * Private, so every instance comes from bind after all lookups have succeeded. The constructor
   * only stores the references and does no checks of its own.
   */
  private ActivityIntroMarryBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout ageAndSex,
      @NonNull TextView ageAndSexTv, @NonNull LinearLayout bottomLinear,
      @NonNull CircleImageGroup circleImageGroup, @NonNull RelativeLayout commonHead,
      @NonNull TextView contactAlert, @NonNull LinearLayout contactLinear,
      @NonNull RelativeLayout contactLockLinear, @NonNull TextView contactMobile,
      @NonNull TextView contactQQ, @NonNull TextView contactWchat, @NonNull TextView describ,
      @NonNull ImageView headLeftBack, @NonNull TextView headRightTv, @NonNull TextView headTitle,
      @NonNull ImageView introBackground, @NonNull ImageView isVip, @NonNull TextView leftBasic,
      @NonNull TextView loveUnlock, @NonNull TextView mimiIdCard, @NonNull TextView name,
      @NonNull ImageView realPerson, @NonNull ImageView report, @NonNull TextView rightBasic,
      @NonNull HeadZoomScrollView scrollview, @NonNull LinearLayout sendLove,
      @NonNull LinearLayout sendMessage, @NonNull TextView vipUnlock) {
    this.rootView = rootView;
    this.ageAndSex = ageAndSex;
    this.ageAndSexTv = ageAndSexTv;
    this.bottomLinear = bottomLinear;
    this.circleImageGroup = circleImageGroup;
    this.commonHead = commonHead;
    this.contactAlert = contactAlert;
    this.contactLinear = contactLinear;
    this.contactLockLinear = contactLockLinear;
    this.contactMobile = contactMobile;
    this.contactQQ = contactQQ;
    this.contactWchat = contactWchat;
    this.describ = describ;
    this.headLeftBack = headLeftBack;
    this.headRightTv = headRightTv;
    this.headTitle = headTitle;
    this.introBackground = introBackground;
    this.isVip = isVip;
    this.leftBasic = leftBasic;
    this.loveUnlock = loveUnlock;
    this.mimiIdCard = mimiIdCard;
    this.name = name;
    this.realPerson = realPerson;
    this.report = report;
    this.rightBasic = rightBasic;
    this.scrollview = scrollview;
    this.sendLove = sendLove;
    this.sendMessage = sendMessage;
    this.vipUnlock = vipUnlock;
  }

  /**
   * Returns the same FrameLayout on every call, the view that bind received.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument form with no parent and no attachment. The root's layout_
   * attributes are therefore not turned into layout params, and the caller must place the returned
   * root.
   */
  @NonNull
  public static ActivityIntroMarryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; when it is true, the method calls
   * addView on it.
   */
  @NonNull
  public static ActivityIntroMarryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies layout params
    // for the root, and the return value is the layout's own root rather than parent. The explicit
    // addView below then does the attaching.
    View root = inflater.inflate(R.layout.activity_intro_marry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional addView, so a missing id throws with the new tree already
    // inside parent.
    return bind(root);
  }

  /**
   * Works on any View whose tree holds the required ids, whether it came from inflate or from
   * elsewhere. rootView itself must be a FrameLayout, because it is cast before the constructor
   * runs.
   */
  @NonNull
  public static ActivityIntroMarryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step writes id before its lookup, so on a break id still holds the id that was not
    // found, and the order of the steps decides which id is reported when several are missing. For
    // example, if ageAndSex is found but ageAndSexTv is not, the block exits with id set to
    // R.id.ageAndSexTv and the later lookups never run.
    missingId: {
      id = R.id.ageAndSex;
      // findViewById checks rootView itself and then its descendants and returns the first match,
      // so a duplicated id binds whichever copy the search reaches first.
      LinearLayout ageAndSex = (LinearLayout) rootView.findViewById(id);
      if (ageAndSex == null) {
        break missingId;
      }

      id = R.id.ageAndSexTv;
      TextView ageAndSexTv = (TextView) rootView.findViewById(id);
      if (ageAndSexTv == null) {
        break missingId;
      }

      id = R.id.bottomLinear;
      LinearLayout bottomLinear = (LinearLayout) rootView.findViewById(id);
      if (bottomLinear == null) {
        break missingId;
      }

      id = R.id.circleImageGroup;
      CircleImageGroup circleImageGroup = (CircleImageGroup) rootView.findViewById(id);
      if (circleImageGroup == null) {
        break missingId;
      }

      id = R.id.commonHead;
      RelativeLayout commonHead = (RelativeLayout) rootView.findViewById(id);
      if (commonHead == null) {
        break missingId;
      }

      id = R.id.contactAlert;
      TextView contactAlert = (TextView) rootView.findViewById(id);
      if (contactAlert == null) {
        break missingId;
      }

      id = R.id.contactLinear;
      LinearLayout contactLinear = (LinearLayout) rootView.findViewById(id);
      if (contactLinear == null) {
        break missingId;
      }

      id = R.id.contactLockLinear;
      RelativeLayout contactLockLinear = (RelativeLayout) rootView.findViewById(id);
      if (contactLockLinear == null) {
        break missingId;
      }

      id = R.id.contactMobile;
      TextView contactMobile = (TextView) rootView.findViewById(id);
      if (contactMobile == null) {
        break missingId;
      }

      id = R.id.contactQQ;
      TextView contactQQ = (TextView) rootView.findViewById(id);
      if (contactQQ == null) {
        break missingId;
      }

      id = R.id.contactWchat;
      TextView contactWchat = (TextView) rootView.findViewById(id);
      if (contactWchat == null) {
        break missingId;
      }

      id = R.id.describ;
      TextView describ = (TextView) rootView.findViewById(id);
      if (describ == null) {
        break missingId;
      }

      id = R.id.headLeftBack;
      ImageView headLeftBack = (ImageView) rootView.findViewById(id);
      if (headLeftBack == null) {
        break missingId;
      }

      id = R.id.headRightTv;
      TextView headRightTv = (TextView) rootView.findViewById(id);
      if (headRightTv == null) {
        break missingId;
      }

      id = R.id.headTitle;
      TextView headTitle = (TextView) rootView.findViewById(id);
      if (headTitle == null) {
        break missingId;
      }

      id = R.id.introBackground;
      ImageView introBackground = (ImageView) rootView.findViewById(id);
      if (introBackground == null) {
        break missingId;
      }

      id = R.id.isVip;
      ImageView isVip = (ImageView) rootView.findViewById(id);
      if (isVip == null) {
        break missingId;
      }

      id = R.id.leftBasic;
      TextView leftBasic = (TextView) rootView.findViewById(id);
      if (leftBasic == null) {
        break missingId;
      }

      id = R.id.loveUnlock;
      TextView loveUnlock = (TextView) rootView.findViewById(id);
      if (loveUnlock == null) {
        break missingId;
      }

      id = R.id.mimiIdCard;
      TextView mimiIdCard = (TextView) rootView.findViewById(id);
      if (mimiIdCard == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.realPerson;
      ImageView realPerson = (ImageView) rootView.findViewById(id);
      if (realPerson == null) {
        break missingId;
      }

      id = R.id.report;
      ImageView report = (ImageView) rootView.findViewById(id);
      if (report == null) {
        break missingId;
      }

      id = R.id.rightBasic;
      TextView rightBasic = (TextView) rootView.findViewById(id);
      if (rightBasic == null) {
        break missingId;
      }

      id = R.id.scrollview;
      HeadZoomScrollView scrollview = (HeadZoomScrollView) rootView.findViewById(id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.sendLove;
      LinearLayout sendLove = (LinearLayout) rootView.findViewById(id);
      if (sendLove == null) {
        break missingId;
      }

      id = R.id.sendMessage;
      LinearLayout sendMessage = (LinearLayout) rootView.findViewById(id);
      if (sendMessage == null) {
        break missingId;
      }

      id = R.id.vipUnlock;
      TextView vipUnlock = (TextView) rootView.findViewById(id);
      if (vipUnlock == null) {
        break missingId;
      }

      // Reached only when all 28 lookups returned non-null.
      return new ActivityIntroMarryBinding((FrameLayout) rootView, ageAndSex, ageAndSexTv,
          bottomLinear, circleImageGroup, commonHead, contactAlert, contactLinear,
          contactLockLinear, contactMobile, contactQQ, contactWchat, describ, headLeftBack,
          headRightTv, headTitle, introBackground, isVip, leftBasic, loveUnlock, mimiIdCard, name,
          realPerson, report, rightBasic, scrollview, sendLove, sendMessage, vipUnlock);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate get either a fully
    // populated holder or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
