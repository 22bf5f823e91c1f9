// Stand-in for JCameraView (camera library; the real view opens the device camera, shows its preview
// and records to a file). A plain replacement: there is no camera, so the view is a dark area with a
// CaptureLayout stand-in over it. A recording leaves a small placeholder video file (an MP4 header,
// no tracks) in the directory given by setSaveVideoPath; "确定" hands that file to the
// JCameraListener with a blank first frame, "取消" starts again, and the left button goes to the
// ClickListener. onResume/onPause have no camera to open or release.
package com.mimi.videolib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.mimi.videolib.listener.CaptureListener;
import com.mimi.videolib.listener.ClickListener;
import com.mimi.videolib.listener.JCameraListener;
import com.mimi.videolib.listener.TypeListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class JCameraView extends FrameLayout {

    /** An MP4 file header (an "ftyp" box) with no tracks: the placeholder a recording leaves. */
    private static final byte[] PLACEHOLDER_MP4 = {
            0, 0, 0, 0x18, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
            'i', 's', 'o', 'm', 'i', 's', 'o', '2'};

    private final CaptureLayout captureLayout;
    private String saveVideoPath;
    private JCameraListener jCameraListener;
    private ClickListener leftClickListener;
    /** The recorded file that "确定" hands over. */
    private String videoUrl;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        captureLayout = new CaptureLayout(context);
        addView(captureLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        captureLayout.setCaptureLisenter(new CaptureListener() {
            @Override
            public void takePictures() {
            }

            @Override
            public void recordShort(long time) {
                captureLayout.setTextWithAnimation("录制时间过短");
            }

            @Override
            public void recordStart() {
                videoUrl = null;
            }

            @Override
            public void recordEnd(long time) {
                videoUrl = writeVideo();
                if (videoUrl == null) {
                    captureLayout.resetCaptureLayout();
                    captureLayout.setTextWithAnimation("录像失败");
                }
            }

            @Override
            public void recordZoom(float zoom) {
            }

            @Override
            public void recordError() {
            }
        });
        captureLayout.setTypeLisenter(new TypeListener() {
            @Override
            public void cancel() {
                if (videoUrl != null) {
                    new File(videoUrl).delete();
                }
                videoUrl = null;
                captureLayout.resetCaptureLayout();
            }

            @Override
            public void confirm() {
                if (jCameraListener != null && videoUrl != null) {
                    jCameraListener.recordSuccess(videoUrl, Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888));
                }
                captureLayout.resetCaptureLayout();
            }
        });
        captureLayout.setLeftClickListener(() -> {
            if (leftClickListener != null) {
                leftClickListener.onClick();
            }
        });
    }

    private String writeVideo() {
        File dir = new File(saveVideoPath != null ? saveVideoPath : getContext().getCacheDir().getPath());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "video_" + System.currentTimeMillis() + ".mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(PLACEHOLDER_MP4);
            return file.getPath();
        } catch (IOException e) {
            return null;
        }
    }

    public void setSaveVideoPath(String path) {
        saveVideoPath = path;
    }

    public void setJCameraLisenter(JCameraListener jCameraListener) {
        this.jCameraListener = jCameraListener;
    }

    public void setLeftClickListener(ClickListener clickListener) {
        this.leftClickListener = clickListener;
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
