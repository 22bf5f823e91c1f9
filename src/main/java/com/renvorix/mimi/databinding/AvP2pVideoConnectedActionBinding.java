/*
 * Holds typed references to the views of the connected video call action bar: a hang-up icon, a
 * duration Chronometer and five LinearLayout controls. An instance comes either from inflate,
 * which builds R.layout.av_p2p_video_connected_action and delegates to bind, or from bind on an
 * existing view tree. bind looks every view up once, so later reads of the final public fields do
 * no searching.
 */
package com.renvorix.mimi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvorix.mimi.R;

public final class AvP2pVideoConnectedActionBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, whose LinearLayout return type lets callers use the root
   * without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView connectedHangupImageView;

  @NonNull
  public final Chronometer durationTextView;

  @NonNull
  public final LinearLayout micphoneImg;

  @NonNull
  public final LinearLayout recorderImg;

  @NonNull
  public final LinearLayout speakerImg;

  @NonNull
  public final LinearLayout switchCameraImg;

  @NonNull
  public final LinearLayout videoImg;

  private AvP2pVideoConnectedActionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView connectedHangupImageView, @NonNull Chronometer durationTextView,
      @NonNull LinearLayout micphoneImg, @NonNull LinearLayout recorderImg,
      @NonNull LinearLayout speakerImg, @NonNull LinearLayout switchCameraImg,
      @NonNull LinearLayout videoImg) {
    this.rootView = rootView;
    this.connectedHangupImageView = connectedHangupImageView;
    this.durationTextView = durationTextView;
    this.micphoneImg = micphoneImg;
    this.recorderImg = recorderImg;
    this.speakerImg = speakerImg;
    this.switchCameraImg = switchCameraImg;
    this.videoImg = videoImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvP2pVideoConnectedActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvP2pVideoConnectedActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that parent only supplies layout params, and the
    // addView below does any attaching. Passing true with a null parent reaches addView on null
    // and throws NullPointerException.
    View root = inflater.inflate(R.layout.av_p2p_video_connected_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvP2pVideoConnectedActionBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // A failed check breaks out of this block with id still set to the ID just tried. If
    // recorder_img is absent, the three views before it were found, speaker_img,
    // switch_camera__img and video_img are never searched, and the error names recorder_img.
    missingId: {
      id = R.id.connectedHangupImageView;
      ImageView connectedHangupImageView = rootView.findViewById(id);
      if (connectedHangupImageView == null) {
        break missingId;
      }

      id = R.id.durationTextView;
      Chronometer durationTextView = rootView.findViewById(id);
      if (durationTextView == null) {
        break missingId;
      }

      id = R.id.micphone_img;
      LinearLayout micphoneImg = rootView.findViewById(id);
      if (micphoneImg == null) {
        break missingId;
      }

      id = R.id.recorder_img;
      LinearLayout recorderImg = rootView.findViewById(id);
      if (recorderImg == null) {
        break missingId;
      }

      id = R.id.speaker_img;
      LinearLayout speakerImg = rootView.findViewById(id);
      if (speakerImg == null) {
        break missingId;
      }

      id = R.id.switch_camera__img;
      LinearLayout switchCameraImg = rootView.findViewById(id);
      if (switchCameraImg == null) {
        break missingId;
      }

      id = R.id.video_img;
      LinearLayout videoImg = rootView.findViewById(id);
      if (videoImg == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout; any other root type throws
      // ClassCastException even when all seven children were found.
      return new AvP2pVideoConnectedActionBinding((LinearLayout) rootView, connectedHangupImageView,
          durationTextView, micphoneImg, recorderImg, speakerImg, switchCameraImg, videoImg);
    }
    // Reached only through a break. The message names the resource, for example
    // "com.renvorix.mimi:id/video_img".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
