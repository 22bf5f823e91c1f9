/*
 * Gives typed access to the activity_personal layout, whose root must be a RelativeLayout: 42
 * public view fields, including MaxRecyclerView, HeadZoomScrollView and WarpLinearLayout children.
 * Both inflate methods end in bind, which looks up 41 of the views by ID in field-name order and
 * stops at the first one missing. The remaining field, personRe, is not looked up but is the root
 * itself, so it and getRoot return the same object. Only after every lookup succeeds does bind
 * call the private constructor, which fixes all fields for the life of the instance.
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
import com.renvorix.mimi.views.HeadZoomScrollView;
import com.renvorix.mimi.views.MaxRecyclerView;
import com.renvorix.mimi.views.WarpLinearLayout;

public final class ActivityPersonalBinding implements ViewBinding {
  /**
   * The same object is also passed in as personRe, so the root is reachable through both this
   * field and the public personRe field.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is non-null by construction, because bind's only constructor call comes
   * after all of its null checks.
   */
  @NonNull
  public final LinearLayout ageAndSex;

  @NonNull
  public final TextView ageAndSexTv;

  @NonNull
  public final LinearLayout bottomLinear;

  /**
   * A plain RelativeLayout rather than a nested binding. headLeftBack, headRightTv and headTitle
   * are bound on their own below.
   */
  @NonNull
  public final RelativeLayout commonHead;

  @NonNull
  public final TextView contactAlert;

  @NonNull
  public final TextView contactHead;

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
  public final TextView dynamicHead;

  @NonNull
  public final RelativeLayout dynamicLayout;

  /**
   * One of two MaxRecyclerView fields, with photoRecycle. The types match, so only the IDs in bind
   * keep them apart.
   */
  @NonNull
  public final MaxRecyclerView dynamicRecycle;

  @NonNull
  public final ImageView headLeftBack;

  @NonNull
  public final TextView headRightTv;

  @NonNull
  public final TextView headTitle;

  @NonNull
  public final ImageView identify;

  @NonNull
  public final ImageView introBackground;

  @NonNull
  public final TextView loveContent;

  @NonNull
  public final TextView loveHead;

  @NonNull
  public final TextView loveUnlock;

  @NonNull
  public final TextView mimiIdCard;

  @NonNull
  public final TextView mineEvalue;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView noDynamic;

  @NonNull
  public final TextView nomoreAlert;

  /**
   * Holds the same object as rootView. bind casts the root instead of searching for it, so no
   * R.id.personRe lookup happens.
   */
  @NonNull
  public final RelativeLayout personRe;

  @NonNull
  public final TextView photoHead;

  @NonNull
  public final MaxRecyclerView photoRecycle;

  @NonNull
  public final ImageView report;

  @NonNull
  public final HeadZoomScrollView scrollview;

  @NonNull
  public final LinearLayout sendLove;

  @NonNull
  public final LinearLayout sendLoveLinear;

  @NonNull
  public final LinearLayout sendMessage;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final TextView vipUnlock;

  /**
   * The four WarpLinearLayout fields share a type, so a mixed-up ID or argument order would
   * compile and silently bind the wrong container.
   */
  @NonNull
  public final WarpLinearLayout wrapAimLinear;

  @NonNull
  public final WarpLinearLayout wrapEvaluLinear;

  @NonNull
  public final WarpLinearLayout wrapLinear;

  @NonNull
  public final WarpLinearLayout wrapTypeLinear;

  /**
   * Takes the root first and then the 42 views in the same name order as the fields, so any added
   * view must keep bind's argument list in step.
   */
  private ActivityPersonalBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout ageAndSex,
      @NonNull TextView ageAndSexTv, @NonNull LinearLayout bottomLinear,
      @NonNull RelativeLayout commonHead, @NonNull TextView contactAlert,
      @NonNull TextView contactHead, @NonNull LinearLayout contactLinear,
      @NonNull RelativeLayout contactLockLinear, @NonNull TextView contactMobile,
      @NonNull TextView contactQQ, @NonNull TextView contactWchat, @NonNull TextView describ,
      @NonNull TextView dynamicHead, @NonNull RelativeLayout dynamicLayout,
      @NonNull MaxRecyclerView dynamicRecycle, @NonNull ImageView headLeftBack,
      @NonNull TextView headRightTv, @NonNull TextView headTitle, @NonNull ImageView identify,
      @NonNull ImageView introBackground, @NonNull TextView loveContent,
      @NonNull TextView loveHead, @NonNull TextView loveUnlock, @NonNull TextView mimiIdCard,
      @NonNull TextView mineEvalue, @NonNull TextView name, @NonNull ImageView noDynamic,
      @NonNull TextView nomoreAlert, @NonNull RelativeLayout personRe, @NonNull TextView photoHead,
      @NonNull MaxRecyclerView photoRecycle, @NonNull ImageView report,
      @NonNull HeadZoomScrollView scrollview, @NonNull LinearLayout sendLove,
      @NonNull LinearLayout sendLoveLinear, @NonNull LinearLayout sendMessage,
      @NonNull ImageView vipIcon, @NonNull TextView vipUnlock,
      @NonNull WarpLinearLayout wrapAimLinear, @NonNull WarpLinearLayout wrapEvaluLinear,
      @NonNull WarpLinearLayout wrapLinear, @NonNull WarpLinearLayout wrapTypeLinear) {
    this.rootView = rootView;
    this.ageAndSex = ageAndSex;
    this.ageAndSexTv = ageAndSexTv;
    this.bottomLinear = bottomLinear;
    this.commonHead = commonHead;
    this.contactAlert = contactAlert;
    this.contactHead = contactHead;
    this.contactLinear = contactLinear;
    this.contactLockLinear = contactLockLinear;
    this.contactMobile = contactMobile;
    this.contactQQ = contactQQ;
    this.contactWchat = contactWchat;
    this.describ = describ;
    this.dynamicHead = dynamicHead;
    this.dynamicLayout = dynamicLayout;
    this.dynamicRecycle = dynamicRecycle;
    this.headLeftBack = headLeftBack;
    this.headRightTv = headRightTv;
    this.headTitle = headTitle;
    this.identify = identify;
    this.introBackground = introBackground;
    this.loveContent = loveContent;
    this.loveHead = loveHead;
    this.loveUnlock = loveUnlock;
    this.mimiIdCard = mimiIdCard;
    this.mineEvalue = mineEvalue;
    this.name = name;
    this.noDynamic = noDynamic;
    this.nomoreAlert = nomoreAlert;
    this.personRe = personRe;
    this.photoHead = photoHead;
    this.photoRecycle = photoRecycle;
    this.report = report;
    this.scrollview = scrollview;
    this.sendLove = sendLove;
    this.sendLoveLinear = sendLoveLinear;
    this.sendMessage = sendMessage;
    this.vipIcon = vipIcon;
    this.vipUnlock = vipUnlock;
    this.wrapAimLinear = wrapAimLinear;
    this.wrapEvaluLinear = wrapEvaluLinear;
    this.wrapLinear = wrapLinear;
    this.wrapTypeLinear = wrapTypeLinear;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout as personRe, typed narrower than the View that ViewBinding
    // declares.
    return rootView;
  }

  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container layout parameters and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false is fixed. The parent only shapes the root's layout parameters, and attaching is
    // done by addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds whatever was inflated, whether or not it was attached, so the resulting references are
    // the same in both cases.
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID so the error can name it.
    int id;
    missingId: {
      // Lookups run in field-name order and stop at the first miss. If ageAndSex and report are
      // both absent, the error names ageAndSex and the other 40 lookups never run.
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

      id = R.id.bottomLinear;
      LinearLayout bottomLinear = rootView.findViewById(id);
      if (bottomLinear == null) {
        break missingId;
      }

      id = R.id.commonHead;
      // findViewById searches the root and every descendant, so these lookups work however deeply
      // a view is nested.
      RelativeLayout commonHead = rootView.findViewById(id);
      if (commonHead == null) {
        break missingId;
      }

      id = R.id.contactAlert;
      TextView contactAlert = rootView.findViewById(id);
      if (contactAlert == null) {
        break missingId;
      }

      id = R.id.contactHead;
      TextView contactHead = rootView.findViewById(id);
      if (contactHead == null) {
        break missingId;
      }

      id = R.id.contactLinear;
      LinearLayout contactLinear = rootView.findViewById(id);
      if (contactLinear == null) {
        break missingId;
      }

      id = R.id.contactLockLinear;
      // contactLockLinear is a RelativeLayout while contactLinear is a LinearLayout. The declared
      // local type decides the cast, so changing a view's class in the layout means changing it
      // here and in the field.
      RelativeLayout contactLockLinear = rootView.findViewById(id);
      if (contactLockLinear == null) {
        break missingId;
      }

      id = R.id.contactMobile;
      TextView contactMobile = rootView.findViewById(id);
      if (contactMobile == null) {
        break missingId;
      }

      id = R.id.contactQQ;
      TextView contactQQ = rootView.findViewById(id);
      if (contactQQ == null) {
        break missingId;
      }

      id = R.id.contactWchat;
      TextView contactWchat = rootView.findViewById(id);
      if (contactWchat == null) {
        break missingId;
      }

      id = R.id.describ;
      TextView describ = rootView.findViewById(id);
      if (describ == null) {
        break missingId;
      }

      id = R.id.dynamicHead;
      TextView dynamicHead = rootView.findViewById(id);
      if (dynamicHead == null) {
        break missingId;
      }

      id = R.id.dynamicLayout;
      RelativeLayout dynamicLayout = rootView.findViewById(id);
      if (dynamicLayout == null) {
        break missingId;
      }

      id = R.id.dynamicRecycle;
      // The generic findViewById casts on assignment. A view with this ID that is not a
      // MaxRecyclerView throws ClassCastException instead of breaking out.
      MaxRecyclerView dynamicRecycle = rootView.findViewById(id);
      if (dynamicRecycle == null) {
        break missingId;
      }

      id = R.id.headLeftBack;
      ImageView headLeftBack = rootView.findViewById(id);
      if (headLeftBack == null) {
        break missingId;
      }

      id = R.id.headRightTv;
      TextView headRightTv = rootView.findViewById(id);
      if (headRightTv == null) {
        break missingId;
      }

      id = R.id.headTitle;
      TextView headTitle = rootView.findViewById(id);
      if (headTitle == null) {
        break missingId;
      }

      id = R.id.identify;
      ImageView identify = rootView.findViewById(id);
      if (identify == null) {
        break missingId;
      }

      id = R.id.introBackground;
      ImageView introBackground = rootView.findViewById(id);
      if (introBackground == null) {
        break missingId;
      }

      id = R.id.loveContent;
      TextView loveContent = rootView.findViewById(id);
      if (loveContent == null) {
        break missingId;
      }

      id = R.id.loveHead;
      TextView loveHead = rootView.findViewById(id);
      if (loveHead == null) {
        break missingId;
      }

      id = R.id.loveUnlock;
      TextView loveUnlock = rootView.findViewById(id);
      if (loveUnlock == null) {
        break missingId;
      }

      id = R.id.mimiIdCard;
      TextView mimiIdCard = rootView.findViewById(id);
      if (mimiIdCard == null) {
        break missingId;
      }

      id = R.id.mineEvalue;
      TextView mineEvalue = rootView.findViewById(id);
      if (mineEvalue == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.noDynamic;
      ImageView noDynamic = rootView.findViewById(id);
      if (noDynamic == null) {
        break missingId;
      }

      id = R.id.nomoreAlert;
      TextView nomoreAlert = rootView.findViewById(id);
      if (nomoreAlert == null) {
        break missingId;
      }

      // The cast sits between nomoreAlert and photoHead in lookup order. With a root of the wrong
      // type and photoHead missing, ClassCastException is thrown here before photoHead is checked,
      // while a view missing earlier, such as name, is still reported first.
      RelativeLayout personRe = (RelativeLayout) rootView;

      id = R.id.photoHead;
      TextView photoHead = rootView.findViewById(id);
      if (photoHead == null) {
        break missingId;
      }

      id = R.id.photoRecycle;
      MaxRecyclerView photoRecycle = rootView.findViewById(id);
      if (photoRecycle == null) {
        break missingId;
      }

      id = R.id.report;
      ImageView report = rootView.findViewById(id);
      if (report == null) {
        break missingId;
      }

      id = R.id.scrollview;
      HeadZoomScrollView scrollview = rootView.findViewById(id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.sendLove;
      LinearLayout sendLove = rootView.findViewById(id);
      if (sendLove == null) {
        break missingId;
      }

      id = R.id.sendLoveLinear;
      LinearLayout sendLoveLinear = rootView.findViewById(id);
      if (sendLoveLinear == null) {
        break missingId;
      }

      id = R.id.sendMessage;
      LinearLayout sendMessage = rootView.findViewById(id);
      if (sendMessage == null) {
        break missingId;
      }

      id = R.id.vipIcon;
      ImageView vipIcon = rootView.findViewById(id);
      if (vipIcon == null) {
        break missingId;
      }

      id = R.id.vipUnlock;
      TextView vipUnlock = rootView.findViewById(id);
      if (vipUnlock == null) {
        break missingId;
      }

      id = R.id.wrapAimLinear;
      // These four lookups return the same type, so only the ID constants distinguish them, and
      // swapping two would pass every null check.
      WarpLinearLayout wrapAimLinear = rootView.findViewById(id);
      if (wrapAimLinear == null) {
        break missingId;
      }

      id = R.id.wrapEvaluLinear;
      WarpLinearLayout wrapEvaluLinear = rootView.findViewById(id);
      if (wrapEvaluLinear == null) {
        break missingId;
      }

      id = R.id.wrapLinear;
      WarpLinearLayout wrapLinear = rootView.findViewById(id);
      if (wrapLinear == null) {
        break missingId;
      }

      id = R.id.wrapTypeLinear;
      // This is the last lookup, so reaching the return below means all 41 searches succeeded.
      WarpLinearLayout wrapTypeLinear = rootView.findViewById(id);
      if (wrapTypeLinear == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView through the cast and once as personRe. Every
      // other argument must line up with the constructor's parameter order.
      return new ActivityPersonalBinding((RelativeLayout) rootView, ageAndSex, ageAndSexTv,
          bottomLinear, commonHead, contactAlert, contactHead, contactLinear, contactLockLinear,
          contactMobile, contactQQ, contactWchat, describ, dynamicHead, dynamicLayout,
          dynamicRecycle, headLeftBack, headRightTv, headTitle, identify, introBackground,
          loveContent, loveHead, loveUnlock, mimiIdCard, mineEvalue, name, noDynamic,
          nomoreAlert, personRe, photoHead, photoRecycle, report, scrollview, sendLove,
          sendLoveLinear, sendMessage, vipIcon, vipUnlock, wrapAimLinear, wrapEvaluLinear,
          wrapLinear, wrapTypeLinear);
    }
    // No binding is returned on failure, so a caller sees either a fully populated object or this
    // NullPointerException carrying the name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
