package com.renvorix.mimi.views.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

/**
 * The show-video page's player, which already fills the screen: JzvdStd without its fullscreen
 * button, and with the poster cropped to fill the player.
 */
public class JzFullscreenView extends JzvdStd {

    public JzFullscreenView(Context context) {
        super(context);
    }

    public JzFullscreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        fullscreenButton.setVisibility(View.GONE);
        posterImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }
}
