// Stand-in for the Baidu face liveness SDK's FaceLivenessActivity (opens the front camera and runs the
// native liveness detector until the user has blinked). A plain replacement: there is no camera, so
// once the screen is resumed it "captures" at once (a small drawn face, JPEG, Base64 without line
// breaks, as the SDK hands its images over) and calls onLivenessCompletion with FaceStatusNewEnum.OK
// and the image maps, as the SDK does after a capture. onPause before that cancels the capture; the
// next onResume starts it again.
package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.model.ImageInfo;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

public class FaceLivenessActivity extends Activity {

    /** Dims the screen while a dialog is over it; hidden while detecting. */
    protected View mViewBg;
    /** True once a detection has completed with OK. */
    protected boolean mIsCompletion = false;
    /** The best face image of the completed detection, Base64 JPEG. */
    protected String mBmpStr;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable captureTask = this::capture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        TextView tip = new TextView(this);
        tip.setText("请眨眨眼");
        tip.setTextColor(Color.WHITE);
        tip.setGravity(Gravity.CENTER);
        root.addView(tip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mViewBg = new View(this);
        mViewBg.setBackgroundColor(0x99000000);
        mViewBg.setVisibility(View.GONE);
        root.addView(mViewBg, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.removeCallbacks(captureTask);
        if (!mIsCompletion) {
            handler.post(captureTask);
        }
    }

    @Override
    protected void onPause() {
        handler.removeCallbacks(captureTask);
        super.onPause();
    }

    private void capture() {
        if (isFinishing() || mIsCompletion) {
            return;
        }
        ImageInfo image = new ImageInfo();
        image.setBase64(faceImage());
        HashMap<String, ImageInfo> cropImages = new HashMap<>();
        cropImages.put("bestCropImage_0", image);
        HashMap<String, ImageInfo> srcImages = new HashMap<>();
        srcImages.put("bestSrcImage_0", image);
        onLivenessCompletion(FaceStatusNewEnum.OK, "活体检测成功", cropImages, srcImages, 1);
    }

    /**
     * Called when a detection ends. On OK it marks the detection complete and keeps the best
     * cropped image in mBmpStr; subclasses call this first and then read both.
     */
    public void onLivenessCompletion(FaceStatusNewEnum status, String message,
                                     HashMap<String, ImageInfo> base64ImageCropMap,
                                     HashMap<String, ImageInfo> base64ImageSrcMap, int currentLivenessCount) {
        if (status != FaceStatusNewEnum.OK) {
            return;
        }
        mIsCompletion = true;
        HashMap<String, ImageInfo> images = base64ImageCropMap != null && !base64ImageCropMap.isEmpty()
                ? base64ImageCropMap : base64ImageSrcMap;
        if (images != null && !images.isEmpty()) {
            mBmpStr = images.values().iterator().next().getBase64();
        }
    }

    /** A small drawn face (skin-coloured oval, two eyes) as Base64 JPEG without line breaks. */
    private static String faceImage() {
        Bitmap bitmap = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.LTGRAY);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(240, 200, 170));
        canvas.drawOval(new RectF(20, 20, 100, 140), paint);
        paint.setColor(Color.DKGRAY);
        canvas.drawCircle(45, 65, 6, paint);
        canvas.drawCircle(75, 65, 6, paint);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        bitmap.recycle();
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
