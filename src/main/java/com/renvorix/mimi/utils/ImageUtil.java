/*
 * Takes a preview frame from a local video file with MediaMetadataRetriever and returns null when
 * the path cannot be read or no frame is decoded.
 */
package com.renvorix.mimi.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

/**
 * 图片工具
 */
public class ImageUtil {

    /**
     * 取本地视频的第一帧；取不到返回 null
     */
    public static Bitmap getLocalVideoBitmap(String videoPath) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            bitmap = retriever.getFrameAtTime();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // The retriever is released in finally whether or not a frame was taken; if the
                // release itself fails, that is only logged and the bitmap is still returned.
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }
}
