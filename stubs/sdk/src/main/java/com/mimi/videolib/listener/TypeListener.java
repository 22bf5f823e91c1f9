// Stand-in for JCameraView's type listener (camera library): cancel or keep what was captured.
package com.mimi.videolib.listener;

public interface TypeListener {
    void cancel();

    void confirm();
}
