/*
 * Binds a LinearLayout-rooted row holding a CircleTextImageView, a plain View, a TextView and an
 * ImageView to typed fields. inflate delegates to bind, which either returns all four or throws,
 * naming the missing one.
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

public final class AdapterZanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleTextImageView headImage;

  /**
   * Typed as plain View, so any view class placed under R.id.line satisfies the lookup; only the
   * ID must be present.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView talk;

  /**
   * Private; reached only from bind once all four lookups are non-null.
   */
  private AdapterZanBinding(@NonNull LinearLayout rootView,
      @NonNull CircleTextImageView headImage, @NonNull View line, @NonNull TextView name,
      @NonNull ImageView talk) {
    this.rootView = rootView;
    this.headImage = headImage;
    this.line = line;
    this.name = name;
    this.talk = talk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterZanBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterZanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the layout root; pass a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_zan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterZanBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.headImage;
      CircleTextImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.line;
      // No cast narrower than View happens here, so this step can fail only by returning null.
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.talk;
      ImageView talk = rootView.findViewById(id);
      if (talk == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new AdapterZanBinding((LinearLayout) rootView, headImage, line, name, talk);
    }
    // If talk is the only missing child, headImage, line and name are found first and id ends at
    // R.id.talk.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
