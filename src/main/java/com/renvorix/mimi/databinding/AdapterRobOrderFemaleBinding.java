/*
 * Binds a list-item layout to typed final fields. The layout's root is a LinearLayout holding
 * eleven child views: a CircleTextImageView, five TextViews, three ImageViews and two
 * LinearLayouts. Callers either use one of the two inflate overloads, which both end in bind, or
 * pass an already inflated view straight to bind. bind resolves every child in a fixed order and
 * either returns a fully populated instance or throws. A caller therefore never sees a partly
 * filled binding.
 */
package com.renvorix.mimi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvorix.mimi.R;
import com.renvorix.mimi.views.CircleTextImageView;

public final class AdapterRobOrderFemaleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ageAndSex;

  @NonNull
  public final TextView ageAndSexTv;

  @NonNull
  public final TextView evalueAte;

  @NonNull
  public final TextView femaleDetail;

  @NonNull
  public final TextView goodEvalue;

  @NonNull
  public final CircleTextImageView headImage;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView realPerson;

  @NonNull
  public final ImageView selectImage;

  @NonNull
  public final ImageView selectTalk;

  @NonNull
  public final LinearLayout userInfoRelative;

  /**
   * Private, so instances come only from bind, which has checked every argument for null before
   * calling it.
   */
  private AdapterRobOrderFemaleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ageAndSex, @NonNull TextView ageAndSexTv, @NonNull TextView evalueAte,
      @NonNull TextView femaleDetail, @NonNull TextView goodEvalue,
      @NonNull CircleTextImageView headImage, @NonNull TextView name,
      @NonNull ImageView realPerson, @NonNull ImageView selectImage, @NonNull ImageView selectTalk,
      @NonNull LinearLayout userInfoRelative) {
    this.rootView = rootView;
    this.ageAndSex = ageAndSex;
    this.ageAndSexTv = ageAndSexTv;
    this.evalueAte = evalueAte;
    this.femaleDetail = femaleDetail;
    this.goodEvalue = goodEvalue;
    this.headImage = headImage;
    this.name = name;
    this.realPerson = realPerson;
    this.selectImage = selectImage;
    this.selectTalk = selectTalk;
    this.userInfoRelative = userInfoRelative;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterRobOrderFemaleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so layout width
    // and height attributes on the root are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterRobOrderFemaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root rather than the
    // parent, and bind needs that root; the parent still supplies layout params. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.adapter_rob_order_female, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterRobOrderFemaleBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    // The labelled block lets any failed lookup jump past the constructor call to the error path
    // below; id always holds the ID of the lookup that just ran.
    missingId: {
      id = R.id.ageAndSex;
      // findViewById searches rootView and its descendants; the result is cast to the declared
      // type on assignment, so a view of another class under this ID throws ClassCastException
      // instead of yielding null.
      LinearLayout ageAndSex = rootView.findViewById(id);
      if (ageAndSex == null) {
        break missingId;
      }

      id = R.id.ageAndSexTv;
      TextView ageAndSexTv = rootView.findViewById(id);
      if (ageAndSexTv == null) {
        break missingId;
      }

      id = R.id.evalueAte;
      TextView evalueAte = rootView.findViewById(id);
      if (evalueAte == null) {
        break missingId;
      }

      id = R.id.femaleDetail;
      TextView femaleDetail = rootView.findViewById(id);
      if (femaleDetail == null) {
        break missingId;
      }

      id = R.id.goodEvalue;
      TextView goodEvalue = rootView.findViewById(id);
      if (goodEvalue == null) {
        break missingId;
      }

      id = R.id.headImage;
      CircleTextImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.realPerson;
      ImageView realPerson = rootView.findViewById(id);
      if (realPerson == null) {
        break missingId;
      }

      id = R.id.selectImage;
      ImageView selectImage = rootView.findViewById(id);
      if (selectImage == null) {
        break missingId;
      }

      id = R.id.selectTalk;
      ImageView selectTalk = rootView.findViewById(id);
      if (selectTalk == null) {
        break missingId;
      }

      id = R.id.userInfoRelative;
      LinearLayout userInfoRelative = rootView.findViewById(id);
      if (userInfoRelative == null) {
        break missingId;
      }

      // This cast throws ClassCastException if rootView is not a LinearLayout; every lookup has
      // already succeeded by this point.
      return new AdapterRobOrderFemaleBinding((LinearLayout) rootView, ageAndSex, ageAndSexTv,
          evalueAte, femaleDetail, goodEvalue, headImage, name, realPerson, selectImage, selectTalk,
          userInfoRelative);
    }
    // Example: if R.id.goodEvalue is absent, the first four lookups succeed, id is left at
    // R.id.goodEvalue, and the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
