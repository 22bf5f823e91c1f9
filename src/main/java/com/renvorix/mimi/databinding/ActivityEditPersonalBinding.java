/*
 * Gives typed access to the views of the activity_edit_personal layout, so callers can reach its
 * text fields and other child views without their own lookups. Both inflate overloads build the
 * view tree and hand its root to bind. bind finds every required id under that root, wraps the
 * commonHead subtree in its own CommonHeadBinding, and only then calls the private constructor. A
 * missing id stops bind before construction, so an instance exists only when all 30 child views
 * were found. Every field is final and set once, so a binding never changes which views it points
 * to.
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
import com.renvorix.mimi.views.MaxRecyclerView;

/**
 * Instances come only from bind, because the constructor is private; callers use getRoot and the
 * public fields.
 */
public final class ActivityEditPersonalBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, typed as LinearLayout because bind casts it; getRoot hands back
   * this same reference on every call.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ageTv;

  @NonNull
  public final TextView aimTv;

  @NonNull
  public final LinearLayout chooseAge;

  @NonNull
  public final LinearLayout chooseAim;

  @NonNull
  public final LinearLayout chooseAlubm;

  @NonNull
  public final LinearLayout chooseCity;

  @NonNull
  public final LinearLayout chooseHeight;

  @NonNull
  public final LinearLayout chooseJob;

  @NonNull
  public final LinearLayout chooseObject;

  @NonNull
  public final LinearLayout chooseWeight;

  @NonNull
  public final TextView cityTv;

  /**
   * Held as a nested binding rather than a View: bind finds the commonHead view and passes it to
   * CommonHeadBinding.bind, so callers reach that subtree through the nested binding's members.
   */
  @NonNull
  public final CommonHeadBinding commonHead;

  @NonNull
  public final TextView heightTv;

  @NonNull
  public final MaxRecyclerView imageRecycle;

  @NonNull
  public final TextView jobTv;

  @NonNull
  public final FrameLayout myPhotoAlbum;

  @NonNull
  public final EditText nickNameEt;

  @NonNull
  public final TextView objectTv;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final LinearLayout post;

  @NonNull
  public final EditText qqEt;

  @NonNull
  public final EditText recommendCode;

  @NonNull
  public final TextView recommendCodeT;

  @NonNull
  public final LinearLayout recommendLinear;

  @NonNull
  public final TextView sexTv;

  @NonNull
  public final EditText signEt;

  @NonNull
  public final LinearLayout takePhoto;

  @NonNull
  public final CircleTextImageView userHeadUrl;

  @NonNull
  public final EditText wchatEt;

  @NonNull
  public final TextView weightTv;

  /**
   * Stores each argument by reference, with no null checks of its own; bind is the only caller and
   * passes views it has already checked for null, in field order.
   */
  private ActivityEditPersonalBinding(@NonNull LinearLayout rootView, @NonNull TextView ageTv,
      @NonNull TextView aimTv, @NonNull LinearLayout chooseAge, @NonNull LinearLayout chooseAim,
      @NonNull LinearLayout chooseAlubm, @NonNull LinearLayout chooseCity,
      @NonNull LinearLayout chooseHeight, @NonNull LinearLayout chooseJob,
      @NonNull LinearLayout chooseObject, @NonNull LinearLayout chooseWeight,
      @NonNull TextView cityTv, @NonNull CommonHeadBinding commonHead, @NonNull TextView heightTv,
      @NonNull MaxRecyclerView imageRecycle, @NonNull TextView jobTv,
      @NonNull FrameLayout myPhotoAlbum, @NonNull EditText nickNameEt, @NonNull TextView objectTv,
      @NonNull EditText phoneEt, @NonNull LinearLayout post, @NonNull EditText qqEt,
      @NonNull EditText recommendCode, @NonNull TextView recommendCodeT,
      @NonNull LinearLayout recommendLinear, @NonNull TextView sexTv, @NonNull EditText signEt,
      @NonNull LinearLayout takePhoto, @NonNull CircleTextImageView userHeadUrl,
      @NonNull EditText wchatEt, @NonNull TextView weightTv) {
    this.rootView = rootView;
    this.ageTv = ageTv;
    this.aimTv = aimTv;
    this.chooseAge = chooseAge;
    this.chooseAim = chooseAim;
    this.chooseAlubm = chooseAlubm;
    this.chooseCity = chooseCity;
    this.chooseHeight = chooseHeight;
    this.chooseJob = chooseJob;
    this.chooseObject = chooseObject;
    this.chooseWeight = chooseWeight;
    this.cityTv = cityTv;
    this.commonHead = commonHead;
    this.heightTv = heightTv;
    this.imageRecycle = imageRecycle;
    this.jobTv = jobTv;
    this.myPhotoAlbum = myPhotoAlbum;
    this.nickNameEt = nickNameEt;
    this.objectTv = objectTv;
    this.phoneEt = phoneEt;
    this.post = post;
    this.qqEt = qqEt;
    this.recommendCode = recommendCode;
    this.recommendCodeT = recommendCodeT;
    this.recommendLinear = recommendLinear;
    this.sexTv = sexTv;
    this.signEt = signEt;
    this.takePhoto = takePhoto;
    this.userHeadUrl = userHeadUrl;
    this.wchatEt = wchatEt;
    this.weightTv = weightTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The root is not attached anywhere by inflate(inflater), so the caller must add this view to
    // a window or parent itself.
    return rootView;
  }

  @NonNull
  public static ActivityEditPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the root's
    // layout_ attributes are not turned into LayoutParams and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. Passing parent still
    // lets the inflater build the root's LayoutParams from it. Attaching by hand below means bind
    // always receives this layout's own root, not the parent that inflate would return after
    // attaching.
    View root = inflater.inflate(R.layout.activity_edit_personal, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds these ids, whether it came from inflate or from an
   * existing hierarchy, since findViewById searches rootView and its descendants. It throws
   * NullPointerException for the first missing id, and ClassCastException if rootView is not a
   * LinearLayout.
   */
  @NonNull
  public static ActivityEditPersonalBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing the message names the
      // earliest one: with both ageTv and weightTv absent, bind stops here and reports ageTv.
      id = R.id.ageTv;
      TextView ageTv = rootView.findViewById(id);
      if (ageTv == null) {
        break missingId;
      }

      id = R.id.aimTv;
      TextView aimTv = rootView.findViewById(id);
      if (aimTv == null) {
        break missingId;
      }

      id = R.id.chooseAge;
      LinearLayout chooseAge = rootView.findViewById(id);
      if (chooseAge == null) {
        break missingId;
      }

      id = R.id.chooseAim;
      LinearLayout chooseAim = rootView.findViewById(id);
      if (chooseAim == null) {
        break missingId;
      }

      id = R.id.chooseAlubm;
      LinearLayout chooseAlubm = rootView.findViewById(id);
      if (chooseAlubm == null) {
        break missingId;
      }

      id = R.id.chooseCity;
      LinearLayout chooseCity = rootView.findViewById(id);
      if (chooseCity == null) {
        break missingId;
      }

      id = R.id.chooseHeight;
      LinearLayout chooseHeight = rootView.findViewById(id);
      if (chooseHeight == null) {
        break missingId;
      }

      id = R.id.chooseJob;
      LinearLayout chooseJob = rootView.findViewById(id);
      if (chooseJob == null) {
        break missingId;
      }

      id = R.id.chooseObject;
      LinearLayout chooseObject = rootView.findViewById(id);
      if (chooseObject == null) {
        break missingId;
      }

      id = R.id.chooseWeight;
      LinearLayout chooseWeight = rootView.findViewById(id);
      if (chooseWeight == null) {
        break missingId;
      }

      id = R.id.cityTv;
      TextView cityTv = rootView.findViewById(id);
      if (cityTv == null) {
        break missingId;
      }

      id = R.id.commonHead;
      View commonHead = rootView.findViewById(id);
      if (commonHead == null) {
        break missingId;
      }
      // CommonHeadBinding.bind runs as soon as commonHead is found, before the remaining lookups;
      // if a later id such as heightTv is missing, this nested binding is dropped along with
      // everything else.
      CommonHeadBinding binding_commonHead = CommonHeadBinding.bind(commonHead);

      id = R.id.heightTv;
      TextView heightTv = rootView.findViewById(id);
      if (heightTv == null) {
        break missingId;
      }

      id = R.id.imageRecycle;
      MaxRecyclerView imageRecycle = rootView.findViewById(id);
      if (imageRecycle == null) {
        break missingId;
      }

      id = R.id.jobTv;
      TextView jobTv = rootView.findViewById(id);
      if (jobTv == null) {
        break missingId;
      }

      id = R.id.myPhotoAlbum;
      FrameLayout myPhotoAlbum = rootView.findViewById(id);
      if (myPhotoAlbum == null) {
        break missingId;
      }

      id = R.id.nickNameEt;
      EditText nickNameEt = rootView.findViewById(id);
      if (nickNameEt == null) {
        break missingId;
      }

      id = R.id.objectTv;
      TextView objectTv = rootView.findViewById(id);
      if (objectTv == null) {
        break missingId;
      }

      id = R.id.phoneEt;
      EditText phoneEt = rootView.findViewById(id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.post;
      LinearLayout post = rootView.findViewById(id);
      if (post == null) {
        break missingId;
      }

      id = R.id.qqEt;
      EditText qqEt = rootView.findViewById(id);
      if (qqEt == null) {
        break missingId;
      }

      id = R.id.recommendCode;
      EditText recommendCode = rootView.findViewById(id);
      if (recommendCode == null) {
        break missingId;
      }

      id = R.id.recommendCodeT;
      TextView recommendCodeT = rootView.findViewById(id);
      if (recommendCodeT == null) {
        break missingId;
      }

      id = R.id.recommendLinear;
      LinearLayout recommendLinear = rootView.findViewById(id);
      if (recommendLinear == null) {
        break missingId;
      }

      id = R.id.sexTv;
      TextView sexTv = rootView.findViewById(id);
      if (sexTv == null) {
        break missingId;
      }

      id = R.id.signEt;
      EditText signEt = rootView.findViewById(id);
      if (signEt == null) {
        break missingId;
      }

      id = R.id.takePhoto;
      LinearLayout takePhoto = rootView.findViewById(id);
      if (takePhoto == null) {
        break missingId;
      }

      id = R.id.userHeadUrl;
      CircleTextImageView userHeadUrl = rootView.findViewById(id);
      if (userHeadUrl == null) {
        break missingId;
      }

      id = R.id.wchatEt;
      EditText wchatEt = rootView.findViewById(id);
      if (wchatEt == null) {
        break missingId;
      }

      id = R.id.weightTv;
      TextView weightTv = rootView.findViewById(id);
      if (weightTv == null) {
        break missingId;
      }

      // Reached only after all 30 lookups succeeded. The cast is the last check: a root of another
      // type passes every lookup and then fails here with ClassCastException instead of the
      // missing-view message.
      return new ActivityEditPersonalBinding((LinearLayout) rootView, ageTv, aimTv, chooseAge,
          chooseAim, chooseAlubm, chooseCity, chooseHeight, chooseJob, chooseObject, chooseWeight,
          cityTv, binding_commonHead, heightTv, imageRecycle, jobTv, myPhotoAlbum, nickNameEt,
          objectTv, phoneEt, post, qqEt, recommendCode, recommendCodeT, recommendLinear, sexTv,
          signEt, takePhoto, userHeadUrl, wchatEt, weightTv);
    }
    // id still holds the id whose lookup returned null. getResourceName turns it into a readable
    // name such as "com.renvorix.mimi:id/ageTv" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is an exception, not a null return, so a caller never receives a partly bound
    // object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
