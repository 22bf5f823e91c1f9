// Stand-in for the carrier sign-in service's (callenex one-login) LoadingView: a small spinning arc shown
// on the login button while the carrier answers.
package com.callenex.onelogin.sdk.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class LoadingView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float angle = 0;
    private boolean running = false;

    private final Runnable spin = new Runnable() {
        @Override
        public void run() {
            angle = (angle + 30) % 360;
            invalidate();
            if (running) {
                postDelayed(this, 80);
            }
        }
    };

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!running) {
            return;
        }
        float inset = paint.getStrokeWidth();
        float side = Math.min(getWidth(), getHeight()) - 2 * inset;
        float left = (getWidth() - side) / 2;
        float top = (getHeight() - side) / 2;
        oval.set(left, top, left + side, top + side);
        canvas.drawArc(oval, angle, 270, false, paint);
    }

    public void startAnimation() {
        running = true;
        setVisibility(VISIBLE);
        removeCallbacks(spin);
        post(spin);
    }

    public void stopAnimation() {
        running = false;
        removeCallbacks(spin);
        invalidate();
    }
}
