// Stand-in for JCameraView's CaptureLayout (camera library; the real one draws an animated
// press-and-hold capture button over the device camera). A plain replacement with ordinary buttons:
// "录制" starts a recording and "停止" ends it (tap-to-take in photo-only mode), then "取消"/"确定"
// hand the result to the TypeListener; "返回" is the left button. It reports to the listeners the
// app sets, as the real layout does.
package com.mimi.videolib;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimi.videolib.listener.CaptureListener;
import com.mimi.videolib.listener.ClickListener;
import com.mimi.videolib.listener.TypeListener;

public class CaptureLayout extends FrameLayout {

    /** Button features: take pictures only (257), record only (258), both (259). */
    private static final int BUTTON_STATE_ONLY_CAPTURE = 257;
    /** A recording shorter than this (ms) is reported through recordShort. */
    private static final long MIN_RECORD_TIME = 1500;

    private final TextView tipText;
    private final TextView leftButton;
    private final TextView captureButton;
    private final TextView cancelButton;
    private final TextView confirmButton;

    private int buttonFeatures = 259;
    private boolean recording;
    private long recordStartTime;
    private CaptureListener captureListener;
    private TypeListener typeListener;
    private ClickListener leftClickListener;

    public CaptureLayout(Context context) {
        this(context, null);
    }

    public CaptureLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CaptureLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tipText = new TextView(context);
        tipText.setTextColor(Color.WHITE);
        tipText.setGravity(Gravity.CENTER);
        addView(tipText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER);
        leftButton = addButton(bar, "返回", Color.DKGRAY);
        captureButton = addButton(bar, "", Color.RED);
        cancelButton = addButton(bar, "取消", Color.GRAY);
        confirmButton = addButton(bar, "确定", Color.rgb(0, 150, 0));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        leftButton.setOnClickListener(v -> {
            if (leftClickListener != null) {
                leftClickListener.onClick();
            }
        });
        captureButton.setOnClickListener(v -> onCaptureClick());
        cancelButton.setOnClickListener(v -> {
            if (typeListener != null) {
                typeListener.cancel();
            }
        });
        confirmButton.setOnClickListener(v -> {
            if (typeListener != null) {
                typeListener.confirm();
            }
        });
        resetCaptureLayout();
    }

    private TextView addButton(LinearLayout bar, String text, int color) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(color);
        button.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        lp.setMargins(pad / 2, pad / 2, pad / 2, pad / 2);
        bar.addView(button, lp);
        return button;
    }

    private void onCaptureClick() {
        if (buttonFeatures == BUTTON_STATE_ONLY_CAPTURE) {
            if (captureListener != null) {
                captureListener.takePictures();
            }
            showTypeButtons();
            return;
        }
        if (!recording) {
            recording = true;
            recordStartTime = SystemClock.uptimeMillis();
            captureButton.setText("停止");
            leftButton.setVisibility(View.INVISIBLE);
            if (captureListener != null) {
                captureListener.recordStart();
            }
            return;
        }
        recording = false;
        long time = SystemClock.uptimeMillis() - recordStartTime;
        if (time < MIN_RECORD_TIME) {
            captureButton.setText(captureText());
            if (captureListener != null) {
                captureListener.recordShort(time);
            }
        } else {
            showTypeButtons();
            if (captureListener != null) {
                captureListener.recordEnd(time);
            }
        }
    }

    private void showTypeButtons() {
        captureButton.setVisibility(View.GONE);
        leftButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.VISIBLE);
        confirmButton.setVisibility(View.VISIBLE);
    }

    private String captureText() {
        return buttonFeatures == BUTTON_STATE_ONLY_CAPTURE ? "拍照" : "录制";
    }

    public void setButtonFeatures(int state) {
        buttonFeatures = state;
        captureButton.setText(recording ? "停止" : captureText());
    }

    public void setCaptureLisenter(CaptureListener captureListener) {
        this.captureListener = captureListener;
    }

    public void setTypeLisenter(TypeListener typeListener) {
        this.typeListener = typeListener;
    }

    public void setLeftClickListener(ClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
    }

    /** Back to the start: the capture and left buttons shown, the cancel and confirm buttons hidden. */
    public void resetCaptureLayout() {
        recording = false;
        captureButton.setText(captureText());
        captureButton.setVisibility(View.VISIBLE);
        leftButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);
        tipText.setText("");
    }

    public void setTextWithAnimation(String tip) {
        tipText.setText(tip);
    }
}
