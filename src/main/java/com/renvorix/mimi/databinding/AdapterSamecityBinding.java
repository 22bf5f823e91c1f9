/*
 * Binds a row layout whose root is a LinearLayout with seventeen child views to typed final
 * fields: six TextViews, six ImageViews, three LinearLayouts, a CircleImageGroup and a
 * CircleTextImageView. Both inflate overloads funnel into bind, which looks the children up in
 * alphabetical field order. It builds the instance only after all seventeen are found. The public
 * fields then give calling code direct, cast-free access to each child.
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
import com.renvorix.mimi.views.CircleImageGroup;
import com.renvorix.mimi.views.CircleTextImageView;

public final class AdapterSamecityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and set once in the constructor, so a binding keeps pointing at
   * the same child views for its whole life.
   */
  @NonNull
  public final TextView address;

  @NonNull
  public final CircleImageGroup circleImageGroup;

  @NonNull
  public final TextView describ;

  @NonNull
  public final TextView detail;

  @NonNull
  public final CircleTextImageView headImage;

  @NonNull
  public final LinearLayout headLinear;

  @NonNull
  public final ImageView likeImage;

  @NonNull
  public final LinearLayout likeLinear;

  @NonNull
  public final TextView likeTv;

  @NonNull
  public final TextView loginTime;

  @NonNull
  public final ImageView mobileIcon;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView qqIcon;

  @NonNull
  public final ImageView realPersonIcon;

  @NonNull
  public final LinearLayout rightLinear;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final ImageView wchatIcon;

  /**
   * Takes the eighteen views positionally. Argument order must match the parameter list exactly,
   * because several neighbours share a type (six TextViews, six ImageViews) and a swap would still
   * compile.
   */
  private AdapterSamecityBinding(@NonNull LinearLayout rootView, @NonNull TextView address,
      @NonNull CircleImageGroup circleImageGroup, @NonNull TextView describ,
      @NonNull TextView detail, @NonNull CircleTextImageView headImage,
      @NonNull LinearLayout headLinear, @NonNull ImageView likeImage,
      @NonNull LinearLayout likeLinear, @NonNull TextView likeTv, @NonNull TextView loginTime,
      @NonNull ImageView mobileIcon, @NonNull TextView name, @NonNull ImageView qqIcon,
      @NonNull ImageView realPersonIcon, @NonNull LinearLayout rightLinear,
      @NonNull ImageView vipIcon, @NonNull ImageView wchatIcon) {
    this.rootView = rootView;
    this.address = address;
    this.circleImageGroup = circleImageGroup;
    this.describ = describ;
    this.detail = detail;
    this.headImage = headImage;
    this.headLinear = headLinear;
    this.likeImage = likeImage;
    this.likeLinear = likeLinear;
    this.likeTv = likeTv;
    this.loginTime = loginTime;
    this.mobileIcon = mobileIcon;
    this.name = name;
    this.qqIcon = qqIcon;
    this.realPersonIcon = realPersonIcon;
    this.rightLinear = rightLinear;
    this.vipIcon = vipIcon;
    this.wchatIcon = wchatIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received; this is the view to attach or hand to any
    // caller that needs the whole item.
    return rootView;
  }

  @NonNull
  public static AdapterSamecityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching; the root then has no
    // parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSamecityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false gives the root correct layout params for
    // that parent type while keeping the return value the layout root. Attaching is then a
    // separate, optional addView that requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_samecity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSamecityBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    // Each lookup overwrites id before searching, so at the break id names exactly the first view
    // that was not found; later views are never searched.
    missingId: {
      id = R.id.address;
      TextView address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.circleImageGroup;
      // A CircleImageGroup is expected under this ID. findViewById returns null only if no view
      // has the ID, while a view of another class fails with ClassCastException at this
      // assignment.
      CircleImageGroup circleImageGroup = rootView.findViewById(id);
      if (circleImageGroup == null) {
        break missingId;
      }

      id = R.id.describ;
      TextView describ = rootView.findViewById(id);
      if (describ == null) {
        break missingId;
      }

      id = R.id.detail;
      TextView detail = rootView.findViewById(id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.headImage;
      CircleTextImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.headLinear;
      LinearLayout headLinear = rootView.findViewById(id);
      if (headLinear == null) {
        break missingId;
      }

      id = R.id.likeImage;
      ImageView likeImage = rootView.findViewById(id);
      if (likeImage == null) {
        break missingId;
      }

      id = R.id.likeLinear;
      LinearLayout likeLinear = rootView.findViewById(id);
      if (likeLinear == null) {
        break missingId;
      }

      id = R.id.likeTv;
      TextView likeTv = rootView.findViewById(id);
      if (likeTv == null) {
        break missingId;
      }

      id = R.id.loginTime;
      TextView loginTime = rootView.findViewById(id);
      if (loginTime == null) {
        break missingId;
      }

      id = R.id.mobileIcon;
      ImageView mobileIcon = rootView.findViewById(id);
      if (mobileIcon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.qqIcon;
      ImageView qqIcon = rootView.findViewById(id);
      if (qqIcon == null) {
        break missingId;
      }

      id = R.id.realPersonIcon;
      ImageView realPersonIcon = rootView.findViewById(id);
      if (realPersonIcon == null) {
        break missingId;
      }

      id = R.id.rightLinear;
      LinearLayout rightLinear = rootView.findViewById(id);
      if (rightLinear == null) {
        break missingId;
      }

      id = R.id.vipIcon;
      ImageView vipIcon = rootView.findViewById(id);
      if (vipIcon == null) {
        break missingId;
      }

      id = R.id.wchatIcon;
      ImageView wchatIcon = rootView.findViewById(id);
      if (wchatIcon == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups are non-null; the cast requires the bound root to
      // be a LinearLayout.
      return new AdapterSamecityBinding((LinearLayout) rootView, address, circleImageGroup, describ,
          detail, headImage, headLinear, likeImage, likeLinear, likeTv, loginTime, mobileIcon, name,
          qqIcon, realPersonIcon, rightLinear, vipIcon, wchatIcon);
    }
    // Turns the numeric ID into its resource name so the exception text is readable. For example,
    // a missing wchatIcon after sixteen successful lookups reports the wchatIcon entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
