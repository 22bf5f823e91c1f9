// Stand-in for JCameraView's capture listener (camera library): what the capture button reports.
package com.mimi.videolib.listener;

public interface CaptureListener {
    void takePictures();

    void recordShort(long time);

    void recordStart();

    void recordEnd(long time);

    void recordZoom(float zoom);

    void recordError();
}
