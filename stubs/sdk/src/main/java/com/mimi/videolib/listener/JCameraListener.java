// Stand-in for JCameraView's result listener (camera library): the picture or video kept.
package com.mimi.videolib.listener;

import android.graphics.Bitmap;

public interface JCameraListener {
    void captureSuccess(Bitmap bitmap);

    void recordSuccess(String url, Bitmap firstFrame);
}
