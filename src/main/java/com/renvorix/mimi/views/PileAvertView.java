package com.renvorix.mimi.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.renvorix.mimi.R;

import java.util.List;

/**
 * 叠加头像: a row of round avatars, each overlapping the one before it by a third.
 */
public class PileAvertView extends LinearLayout {

    private static final float AVATAR_DP = 30f;

    public PileAvertView(Context context) {
        super(context);
        init();
    }

    public PileAvertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
    }

    /**
     * Replaces the row with one avatar per address, in list order.
     */
    public void setAvertImages(List<String> imageList) {
        removeAllViews();
        if (imageList == null) {
            return;
        }
        int size = (int) (AVATAR_DP * getResources().getDisplayMetrics().density);
        for (int i = 0; i < imageList.size(); i++) {
            CircleTextImageView imageView = new CircleTextImageView(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            if (i > 0) {
                lp.leftMargin = -size / 3;
            }
            addView(imageView, lp);
            Glide.with(getContext())
                    .load(imageList.get(i))
                    .placeholder(R.mipmap.default_image)
                    .error(R.mipmap.default_image)
                    .into(imageView);
        }
    }
}
