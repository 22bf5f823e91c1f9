// Stand-in for JCameraView's click listener (camera library): the capture layout's left button.
package com.mimi.videolib.listener;

public interface ClickListener {
    void onClick();
}
