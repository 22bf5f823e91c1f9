package com.renvorix.mimi.views.trim;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.renvorix.mimi.databinding.VideoTrimmerViewBinding;

/**
 * The video-trim page's body: hosts the video_trimmer_view layout (the ZVideoView preview, the
 * frame strip and the cancel/finish buttons). No screen in the app opens the trim page, so it
 * offers nothing beyond its layout.
 */
public class VideoTrimmerView extends FrameLayout {

    public VideoTrimmerView(Context context) {
        super(context);
        init(context);
    }

    public VideoTrimmerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoTrimmerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        VideoTrimmerViewBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
