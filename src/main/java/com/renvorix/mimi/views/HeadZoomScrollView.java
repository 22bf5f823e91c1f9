package com.renvorix.mimi.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * 头部下拉放大的 ScrollView: when the content is at the top and the finger pulls down, the zoom
 * view (the header image) grows taller and wider; on release it springs back. Every scroll change
 * is passed to the OnScrollListener, which the pages use to fade their title bar in.
 */
public class HeadZoomScrollView extends ScrollView {

    /** The header grows by this share of the finger's travel. */
    private static final float ZOOM_RATIO = 0.4f;
    private static final long SPRING_BACK_MS = 200;

    private View zoomView;
    private int zoomViewWidth;
    private int zoomViewHeight;
    private float startY;
    private boolean tracking = false;
    private boolean scaling = false;
    private OnScrollListener onScrollListener;

    public HeadZoomScrollView(Context context) {
        super(context);
        init();
    }

    public HeadZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HeadZoomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The pull-down shows the header growing, not the edge glow.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setZoomView(View zoomView) {
        this.zoomView = zoomView;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public interface OnScrollListener {
        void onScroll(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScroll(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (zoomView == null) {
            return super.onTouchEvent(ev);
        }
        // The size at rest is taken on first use, once the header has been laid out.
        if (zoomViewWidth <= 0 || zoomViewHeight <= 0) {
            zoomViewWidth = zoomView.getMeasuredWidth();
            zoomViewHeight = zoomView.getMeasuredHeight();
        }
        if (zoomViewWidth <= 0 || zoomViewHeight <= 0) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (getScrollY() > 0) {
                    // The content is scrolled: plain scrolling.
                    tracking = false;
                    break;
                }
                if (!tracking) {
                    // At the top: pulling is measured from here.
                    tracking = true;
                    startY = ev.getY();
                    break;
                }
                int distance = (int) ((ev.getY() - startY) * ZOOM_RATIO);
                if (distance <= 0) {
                    // Pushing up scrolls as usual, with the header back at rest.
                    if (scaling) {
                        scaling = false;
                        setZoom(0);
                    }
                    break;
                }
                scaling = true;
                setZoom(distance);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                if (scaling) {
                    scaling = false;
                    springBack();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** Enlarges the header by distance pixels in height, keeping its aspect ratio. */
    private void setZoom(float distance) {
        ViewGroup.LayoutParams lp = zoomView.getLayoutParams();
        float height = zoomViewHeight + distance;
        lp.width = (int) (zoomViewWidth * height / zoomViewHeight);
        lp.height = (int) height;
        if (lp instanceof MarginLayoutParams) {
            // Centred: the extra width goes off both sides.
            ((MarginLayoutParams) lp).leftMargin = -(lp.width - zoomViewWidth) / 2;
        }
        zoomView.setLayoutParams(lp);
    }

    /** Springs the header back to its size at rest. */
    private void springBack() {
        float extra = zoomView.getMeasuredHeight() - zoomViewHeight;
        ValueAnimator animator = ValueAnimator.ofFloat(extra, 0f).setDuration(SPRING_BACK_MS);
        animator.addUpdateListener(animation -> setZoom((float) animation.getAnimatedValue()));
        animator.start();
    }
}
