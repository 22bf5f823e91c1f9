/*
 * An image view that falls back to a fixed login background, stretched to fit, if drawing its
 * image throws.
 */
package com.renvorix.mimi.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.renvorix.mimi.R;

public class MyImageView extends AppCompatImageView {

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            // Changing the image resource requests a new draw with the fallback image.
            setScaleType(ScaleType.FIT_XY);
            setImageResource(R.mipmap.bg_login);
        }
    }
}
