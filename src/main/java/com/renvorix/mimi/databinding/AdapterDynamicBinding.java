/*
 * Holds typed references to the views of the adapter_dynamic layout: a LinearLayout root with
 * nineteen children, including text views, image views, nested layouts, a FrameLayout and two
 * custom circle views. Both inflate overloads build the view tree and hand its root to bind. bind
 * finds each child by id and passes the root and all nineteen views to the private constructor, so
 * every instance has every field set. An instance keeps no other state: callers read the public
 * fields and use getRoot for the view to display.
 */
package com.renvorix.mimi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvorix.mimi.R;
import com.renvorix.mimi.views.CircleImageGroup;
import com.renvorix.mimi.views.CircleTextImageView;

/**
 * Implementing ViewBinding lets generic code call getRoot without knowing this layout's concrete
 * type.
 */
public final class AdapterDynamicBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which narrows the declared return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final LinearLayout ageAndSex;

  @NonNull
  public final TextView ageAndSexTv;

  @NonNull
  public final LinearLayout appoint;

  @NonNull
  public final TextView attentionAmount;

  @NonNull
  public final CircleImageGroup circleImageGroup;

  @NonNull
  public final TextView describ;

  @NonNull
  public final CircleTextImageView headImage;

  @NonNull
  public final TextView message;

  @NonNull
  public final ImageView mobileIcon;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView qqIcon;

  @NonNull
  public final ImageView realPersonIcon;

  @NonNull
  public final FrameLayout videoFrame;

  @NonNull
  public final ImageView videoThumb;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final ImageView wchatIcon;

  @NonNull
  public final TextView zanAmount;

  /**
   * Private, so instances come only from bind, and every argument is a view that bind found under
   * the root.
   */
  private AdapterDynamicBinding(@NonNull LinearLayout rootView, @NonNull TextView address,
      @NonNull LinearLayout ageAndSex, @NonNull TextView ageAndSexTv,
      @NonNull LinearLayout appoint, @NonNull TextView attentionAmount,
      @NonNull CircleImageGroup circleImageGroup, @NonNull TextView describ,
      @NonNull CircleTextImageView headImage, @NonNull TextView message,
      @NonNull ImageView mobileIcon, @NonNull ImageView more, @NonNull TextView name,
      @NonNull ImageView qqIcon, @NonNull ImageView realPersonIcon,
      @NonNull FrameLayout videoFrame, @NonNull ImageView videoThumb, @NonNull ImageView vipIcon,
      @NonNull ImageView wchatIcon, @NonNull TextView zanAmount) {
    this.rootView = rootView;
    this.address = address;
    this.ageAndSex = ageAndSex;
    this.ageAndSexTv = ageAndSexTv;
    this.appoint = appoint;
    this.attentionAmount = attentionAmount;
    this.circleImageGroup = circleImageGroup;
    this.describ = describ;
    this.headImage = headImage;
    this.message = message;
    this.mobileIcon = mobileIcon;
    this.more = more;
    this.name = name;
    this.qqIcon = qqIcon;
    this.realPersonIcon = realPersonIcon;
    this.videoFrame = videoFrame;
    this.videoThumb = videoThumb;
    this.vipIcon = vipIcon;
    this.wchatIcon = wchatIcon;
    this.zanAmount = zanAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build LayoutParams for the root. Use the
   * three-argument form when the row goes into a ViewGroup.
   */
  @NonNull
  public static AdapterDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below. The parent
    // is still passed so the root's layout attributes become LayoutParams of the parent's type.
    View root = inflater.inflate(R.layout.adapter_dynamic, parent, false);
    // attachToParent true needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Routing through bind means inflating and binding an existing view share the same lookups and
    // the same failure message.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds every required id; findViewById searches the root and all
   * its descendants. The root itself must be a LinearLayout, or the cast at the end throws
   * ClassCastException.
   */
  @NonNull
  public static AdapterDynamicBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first miss. For example, if address and ageAndSex
    // are found but ageAndSexTv is not, id holds R.id.ageAndSexTv at the break, and the later
    // sixteen ids are never checked.
    missingId: {
      id = R.id.address;
      TextView address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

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

      id = R.id.appoint;
      LinearLayout appoint = rootView.findViewById(id);
      if (appoint == null) {
        break missingId;
      }

      id = R.id.attentionAmount;
      TextView attentionAmount = rootView.findViewById(id);
      if (attentionAmount == null) {
        break missingId;
      }

      id = R.id.circleImageGroup;
      // The declared type is applied at this assignment, so a view with this id of an unrelated
      // class throws ClassCastException instead of being reported as missing.
      CircleImageGroup circleImageGroup = rootView.findViewById(id);
      if (circleImageGroup == null) {
        break missingId;
      }

      id = R.id.describ;
      TextView describ = rootView.findViewById(id);
      if (describ == null) {
        break missingId;
      }

      id = R.id.headImage;
      CircleTextImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.mobileIcon;
      ImageView mobileIcon = rootView.findViewById(id);
      if (mobileIcon == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = rootView.findViewById(id);
      if (more == null) {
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

      id = R.id.videoFrame;
      FrameLayout videoFrame = rootView.findViewById(id);
      if (videoFrame == null) {
        break missingId;
      }

      id = R.id.videoThumb;
      ImageView videoThumb = rootView.findViewById(id);
      if (videoThumb == null) {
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

      id = R.id.zanAmount;
      TextView zanAmount = rootView.findViewById(id);
      if (zanAmount == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeeded, so no field of the new binding is null.
      return new AdapterDynamicBinding((LinearLayout) rootView, address, ageAndSex, ageAndSexTv,
          appoint, attentionAmount, circleImageGroup, describ, headImage, message, mobileIcon,
          more, name, qqIcon, realPersonIcon, videoFrame, videoThumb, vipIcon, wchatIcon,
          zanAmount);
    }
    // Reached only through a break, so id still holds the lookup that returned null.
    // getResourceName turns it into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning null, so callers never receive a half-filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
