/*
 * Configures a camera view for video recording. It creates the app's video cache directory if
 * needed and points recordings there. When a recording finishes, it puts the file path under the
 * extra "videoPath", sets RESULT_OK and finishes the activity. The left button finishes the
 * activity without setting a result.
 */
package com.renvorix.mimi.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.mimi.videolib.JCameraView;
import com.mimi.videolib.listener.JCameraListener;
import com.renvorix.mimi.MyApplication;

import java.io.File;

/**
 * 拍摄页的相机控件设置：录像保存到应用视频缓存目录，录好后把文件路径（extra "videoPath"）
 * 作为结果返回并关闭页面；左侧按钮关闭页面。
 */
public class CameraUtils {

    public static void takeCamera(Activity activity, JCameraView cameraView) {
        String saveDir = Utils.getFileRootPath(activity) + MyApplication.getApp().getVideoCacheDir();
        File dir = new File(saveDir);
        if (!dir.exists()) {
            // Creates the directory before handing it to the camera view as the save location.
            dir.mkdirs();
        }
        cameraView.setSaveVideoPath(saveDir);
        cameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                Intent intent = new Intent();
                intent.putExtra("videoPath", url);
                activity.setResult(Activity.RESULT_OK, intent);
                // Finishes right after setting the result so the caller receives the recorded
                // path.
                activity.finish();
            }
        });
        cameraView.setLeftClickListener(activity::finish);
    }
}
