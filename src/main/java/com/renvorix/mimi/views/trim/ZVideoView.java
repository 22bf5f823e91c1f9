package com.renvorix.mimi.views.trim;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The trimmer's preview: a VideoView that fills the size its layout gives it instead of shrinking
 * to the video's aspect ratio.
 */
public class ZVideoView extends VideoView {

    public ZVideoView(Context context) {
        super(context);
    }

    public ZVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }
}
