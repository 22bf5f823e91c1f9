/*
 * Binds twenty-four views of the publish-marry layout to final fields under a LinearLayout root:
 * fifteen base-prefixed TextViews, a marryStatus TextView, four EditTexts, two LinearLayouts, a
 * MaxRecyclerView and an included header. inflate builds the tree from
 * R.layout.activity_publish_marry and hands the root to bind, which can also be called directly on
 * a root inflated elsewhere. bind checks every view in declaration order and builds the binding
 * only when all twenty-four are present; otherwise it throws naming the first absent one. Once
 * built, every public field is non-null.
 */
package com.renvorix.mimi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvorix.mimi.R;
import com.renvorix.mimi.views.MaxRecyclerView;

public final class ActivityPublishMarryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The fifteen base-prefixed TextViews are plain lookups with no nested binding; each is checked
   * in declaration order during bind, from baseAge to baseWeight.
   */
  @NonNull
  public final TextView baseAge;

  @NonNull
  public final TextView baseCar;

  @NonNull
  public final TextView baseEducation;

  @NonNull
  public final TextView baseHeight;

  @NonNull
  public final TextView baseHouse;

  @NonNull
  public final TextView baseInCome;

  @NonNull
  public final TextView baseJob;

  @NonNull
  public final TextView baseLinear;

  @NonNull
  public final TextView baseMarry;

  @NonNull
  public final TextView baseNativePlace;

  @NonNull
  public final TextView baseOffSite;

  @NonNull
  public final TextView baseResidence;

  @NonNull
  public final TextView baseSexMarry;

  @NonNull
  public final TextView baseStar;

  @NonNull
  public final TextView baseWeight;

  @NonNull
  public final LinearLayout chooseAlubm;

  /**
   * Nested binding for the included header, the only field built through another binding's bind.
   */
  @NonNull
  public final CommonHeadBinding commonHead;

  /**
   * MaxRecyclerView comes from the app's views package; the lookup assigns to it directly, so a
   * view with this id of another class throws ClassCastException.
   */
  @NonNull
  public final MaxRecyclerView imageRecycle;

  @NonNull
  public final EditText introduceEt;

  @NonNull
  public final TextView marryStatus;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final LinearLayout post;

  @NonNull
  public final EditText qqEt;

  @NonNull
  public final EditText wchatEt;

  /**
   * Parameters follow the same order as the fields and as the arguments passed in bind. Adding a
   * view means updating all three in step: the constructor is positional and many arguments share
   * the TextView or EditText type, so a swapped pair would still compile.
   */
  private ActivityPublishMarryBinding(@NonNull LinearLayout rootView, @NonNull TextView baseAge,
      @NonNull TextView baseCar, @NonNull TextView baseEducation, @NonNull TextView baseHeight,
      @NonNull TextView baseHouse, @NonNull TextView baseInCome, @NonNull TextView baseJob,
      @NonNull TextView baseLinear, @NonNull TextView baseMarry, @NonNull TextView baseNativePlace,
      @NonNull TextView baseOffSite, @NonNull TextView baseResidence,
      @NonNull TextView baseSexMarry, @NonNull TextView baseStar, @NonNull TextView baseWeight,
      @NonNull LinearLayout chooseAlubm, @NonNull CommonHeadBinding commonHead,
      @NonNull MaxRecyclerView imageRecycle, @NonNull EditText introduceEt,
      @NonNull TextView marryStatus, @NonNull EditText phoneEt, @NonNull LinearLayout post,
      @NonNull EditText qqEt, @NonNull EditText wchatEt) {
    this.rootView = rootView;
    this.baseAge = baseAge;
    this.baseCar = baseCar;
    this.baseEducation = baseEducation;
    this.baseHeight = baseHeight;
    this.baseHouse = baseHouse;
    this.baseInCome = baseInCome;
    this.baseJob = baseJob;
    this.baseLinear = baseLinear;
    this.baseMarry = baseMarry;
    this.baseNativePlace = baseNativePlace;
    this.baseOffSite = baseOffSite;
    this.baseResidence = baseResidence;
    this.baseSexMarry = baseSexMarry;
    this.baseStar = baseStar;
    this.baseWeight = baseWeight;
    this.chooseAlubm = chooseAlubm;
    this.commonHead = commonHead;
    this.imageRecycle = imageRecycle;
    this.introduceEt = introduceEt;
    this.marryStatus = marryStatus;
    this.phoneEt = phoneEt;
    this.post = post;
    this.qqEt = qqEt;
    this.wchatEt = wchatEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishMarryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_publish_marry without letting the inflater attach; attachToParent true then
   * needs a non-null parent because addView is called on it.
   */
  @NonNull
  public static ActivityPublishMarryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_publish_marry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishMarryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Twenty-four lookups run in field order. In a layout missing only phoneEt, the first twenty
    // succeed, id ends as R.id.phoneEt, and the exception names that view.
    missingId: {
      id = R.id.baseAge;
      TextView baseAge = rootView.findViewById(id);
      if (baseAge == null) {
        break missingId;
      }

      id = R.id.baseCar;
      TextView baseCar = rootView.findViewById(id);
      if (baseCar == null) {
        break missingId;
      }

      id = R.id.baseEducation;
      TextView baseEducation = rootView.findViewById(id);
      if (baseEducation == null) {
        break missingId;
      }

      id = R.id.baseHeight;
      TextView baseHeight = rootView.findViewById(id);
      if (baseHeight == null) {
        break missingId;
      }

      id = R.id.baseHouse;
      TextView baseHouse = rootView.findViewById(id);
      if (baseHouse == null) {
        break missingId;
      }

      id = R.id.baseInCome;
      TextView baseInCome = rootView.findViewById(id);
      if (baseInCome == null) {
        break missingId;
      }

      id = R.id.baseJob;
      TextView baseJob = rootView.findViewById(id);
      if (baseJob == null) {
        break missingId;
      }

      id = R.id.baseLinear;
      TextView baseLinear = rootView.findViewById(id);
      if (baseLinear == null) {
        break missingId;
      }

      id = R.id.baseMarry;
      TextView baseMarry = rootView.findViewById(id);
      if (baseMarry == null) {
        break missingId;
      }

      id = R.id.baseNativePlace;
      TextView baseNativePlace = rootView.findViewById(id);
      if (baseNativePlace == null) {
        break missingId;
      }

      id = R.id.baseOffSite;
      TextView baseOffSite = rootView.findViewById(id);
      if (baseOffSite == null) {
        break missingId;
      }

      id = R.id.baseResidence;
      TextView baseResidence = rootView.findViewById(id);
      if (baseResidence == null) {
        break missingId;
      }

      id = R.id.baseSexMarry;
      TextView baseSexMarry = rootView.findViewById(id);
      if (baseSexMarry == null) {
        break missingId;
      }

      id = R.id.baseStar;
      TextView baseStar = rootView.findViewById(id);
      if (baseStar == null) {
        break missingId;
      }

      id = R.id.baseWeight;
      TextView baseWeight = rootView.findViewById(id);
      if (baseWeight == null) {
        break missingId;
      }

      id = R.id.chooseAlubm;
      LinearLayout chooseAlubm = rootView.findViewById(id);
      if (chooseAlubm == null) {
        break missingId;
      }

      // The header is found only as a plain View; its children are bound next by
      // CommonHeadBinding.bind, before the remaining lookups.
      id = R.id.commonHead;
      View commonHead = rootView.findViewById(id);
      if (commonHead == null) {
        break missingId;
      }
      CommonHeadBinding binding_commonHead = CommonHeadBinding.bind(commonHead);

      id = R.id.imageRecycle;
      MaxRecyclerView imageRecycle = rootView.findViewById(id);
      if (imageRecycle == null) {
        break missingId;
      }

      id = R.id.introduceEt;
      EditText introduceEt = rootView.findViewById(id);
      if (introduceEt == null) {
        break missingId;
      }

      id = R.id.marryStatus;
      TextView marryStatus = rootView.findViewById(id);
      if (marryStatus == null) {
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

      id = R.id.wchatEt;
      EditText wchatEt = rootView.findViewById(id);
      if (wchatEt == null) {
        break missingId;
      }

      // Arguments must match the constructor order exactly, and the root cast requires a
      // LinearLayout or throws ClassCastException.
      return new ActivityPublishMarryBinding((LinearLayout) rootView, baseAge, baseCar,
          baseEducation, baseHeight, baseHouse, baseInCome, baseJob, baseLinear, baseMarry,
          baseNativePlace, baseOffSite, baseResidence, baseSexMarry, baseStar, baseWeight,
          chooseAlubm, binding_commonHead, imageRecycle, introduceEt, marryStatus, phoneEt, post,
          qqEt, wchatEt);
    }
    // After a break, id names the first absent view; getResourceName gives its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
