/*
 * Binds the beautify settings panel: an on/off Switch, a title, and three rows for polish, sharpen
 * and whiten, each made of a label, a SeekBar and a progress TextView. inflate builds
 * R.layout.beautify_layout and delegates to bind, which finds all eleven children under a
 * ConstraintLayout root. The binding only holds references; nothing here links a SeekBar to its
 * progress text, so listeners and text updates are the job of whoever holds the binding.
 */
package com.renvorix.mimi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvorix.mimi.R;

public final class BeautifyLayoutBinding implements ViewBinding {
  /**
   * The root is a ConstraintLayout, and getRoot returns that type so callers can use it without a
   * cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Switch beautifySwitch;

  @NonNull
  public final TextView beautifyTitle;

  @NonNull
  public final TextView polishProgressTv;

  @NonNull
  public final SeekBar polishSb;

  @NonNull
  public final TextView polishTv;

  @NonNull
  public final TextView sharpenProgressTv;

  @NonNull
  public final SeekBar sharpenSb;

  @NonNull
  public final TextView sharpenTv;

  @NonNull
  public final TextView whitenProgressTv;

  @NonNull
  public final SeekBar whitenSb;

  @NonNull
  public final TextView whitenTv;

  /**
   * Called only from bind once all eleven views are found. The argument order must match the call
   * in bind, since neighbouring parameters share the TextView or SeekBar type and a swap would
   * still compile.
   */
  private BeautifyLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Switch beautifySwitch,
      @NonNull TextView beautifyTitle, @NonNull TextView polishProgressTv,
      @NonNull SeekBar polishSb, @NonNull TextView polishTv, @NonNull TextView sharpenProgressTv,
      @NonNull SeekBar sharpenSb, @NonNull TextView sharpenTv, @NonNull TextView whitenProgressTv,
      @NonNull SeekBar whitenSb, @NonNull TextView whitenTv) {
    this.rootView = rootView;
    this.beautifySwitch = beautifySwitch;
    this.beautifyTitle = beautifyTitle;
    this.polishProgressTv = polishProgressTv;
    this.polishSb = polishSb;
    this.polishTv = polishTv;
    this.sharpenProgressTv = sharpenProgressTv;
    this.sharpenSb = sharpenSb;
    this.sharpenTv = sharpenTv;
    this.whitenProgressTv = whitenProgressTv;
    this.whitenSb = whitenSb;
    this.whitenTv = whitenTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeautifyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeautifyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.beautify_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeautifyLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Checks run in declaration order: the switch and title first, then the polish, sharpen and
    // whiten rows. If polish_sb and sharpen_tv are both missing, the break happens at polish_sb,
    // the sharpen and whiten views are never searched, and only polish_sb is reported.
    missingId: {
      id = R.id.beautify_switch;
      Switch beautifySwitch = rootView.findViewById(id);
      if (beautifySwitch == null) {
        break missingId;
      }

      id = R.id.beautify_title;
      TextView beautifyTitle = rootView.findViewById(id);
      if (beautifyTitle == null) {
        break missingId;
      }

      id = R.id.polish_progress_tv;
      TextView polishProgressTv = rootView.findViewById(id);
      if (polishProgressTv == null) {
        break missingId;
      }

      id = R.id.polish_sb;
      SeekBar polishSb = rootView.findViewById(id);
      if (polishSb == null) {
        break missingId;
      }

      id = R.id.polish_tv;
      TextView polishTv = rootView.findViewById(id);
      if (polishTv == null) {
        break missingId;
      }

      id = R.id.sharpen_progress_tv;
      TextView sharpenProgressTv = rootView.findViewById(id);
      if (sharpenProgressTv == null) {
        break missingId;
      }

      id = R.id.sharpen_sb;
      SeekBar sharpenSb = rootView.findViewById(id);
      if (sharpenSb == null) {
        break missingId;
      }

      id = R.id.sharpen_tv;
      TextView sharpenTv = rootView.findViewById(id);
      if (sharpenTv == null) {
        break missingId;
      }

      id = R.id.whiten_progress_tv;
      TextView whitenProgressTv = rootView.findViewById(id);
      if (whitenProgressTv == null) {
        break missingId;
      }

      id = R.id.whiten_sb;
      SeekBar whitenSb = rootView.findViewById(id);
      if (whitenSb == null) {
        break missingId;
      }

      id = R.id.whiten_tv;
      TextView whitenTv = rootView.findViewById(id);
      if (whitenTv == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; inflating another layout and binding it
      // here throws ClassCastException.
      return new BeautifyLayoutBinding((ConstraintLayout) rootView, beautifySwitch, beautifyTitle,
          polishProgressTv, polishSb, polishTv, sharpenProgressTv, sharpenSb, sharpenTv,
          whitenProgressTv, whitenSb, whitenTv);
    }
    // Only reached through a break. The message carries the full resource name, for example
    // "com.renvorix.mimi:id/whiten_sb".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
