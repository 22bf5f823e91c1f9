/*
 * An image view the user can drag with a finger, kept inside the screen and a bottom reserve,
 * which records whether the last gesture was a drag. Sizes and bounds are stored in onMeasure;
 * onTouchEvent moves the view step by step on each move event through RelativeLayout params, so it
 * must sit inside a RelativeLayout. isDrag is reset on touch down and decided on release from how
 * far the finger travelled.
 */
package com.renvorix.mimi.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.renvorix.mimi.utils.ScreenUtil;

public class DragView extends AppCompatImageView {

    private int width;//自己的宽，也可以在初始化时获取
    private int height;//自己的高
    private int maxWidth;//屏幕宽度
    /**
     * Screen height less the status bar height and a fixed 120 px margin at the bottom.
     */
    private int maxHeight;//屏幕高度减去状态栏及底部预留
    private float downX;//手指按在x轴位置
    private float downY;
    private float startX;
    private float startY;
    private Context context;
    private boolean isDrag = false;

    public boolean isDrag() {
        return isDrag;
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        maxWidth = ScreenUtil.getScreenWidth(context);
        maxHeight = ScreenUtil.getScreenHeight(context) - ScreenUtil.getStatusBarHeight(context) - 120;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The base handling runs first so press state and clicks still work; while enabled every
        // event is consumed by returning true.
        super.onTouchEvent(event);
        if (!isEnabled()) {
            return false; // 不允许Touch
        }
        switch (event.getAction()) {

            // 手指第一次接触到屏幕
            case MotionEvent.ACTION_DOWN:
                // downX/downY follow the finger from event to event; startX/startY keep the touch-down
                // point.
                isDrag = false;
                downX = event.getRawX();//触摸的时候初始化值用于移动
                downY = event.getRawY();
                startX = event.getRawX();//触摸的时候初始化值用于移动
                startY = event.getRawY();
                // Raises the view above its siblings so it is drawn over them while dragged.
                bringToFront();

                break;

            // 手指在屏幕上移动
            case MotionEvent.ACTION_MOVE:
                // The step since the previous event; downX and downY are moved to the new point
                // after each step.
                int xDistance = (int) (event.getRawX() - downX);
                int yDistance = (int) (event.getRawY() - downY);

                int l = this.getLeft() + xDistance;//这个控件左位置
                int r = this.getRight() + xDistance;//这个控件右位置
                int t = this.getTop() + yDistance;//这个控件顶部
                int b = this.getBottom() + yDistance;//这个控件底部
                // The edge that crosses a bound is set to the bound and the other is rebuilt from
                // the stored size: with height 150 and maxHeight 1800, a bottom of 1850 becomes
                // 1800 and the top 1650.
                if (l < 0) {//左超出
                    l = 0;
                    r = l + width;
                } else if (r > maxWidth) {//右超出
                    r = maxWidth;
                    l = r - width;
                }
                if (t < 0) {//上超出

                    t = 0;
                    b = t + height;
                } else if (b > maxHeight) {//下超出
                    b = maxHeight;
                    t = b - height;
                }
                setRelativeViewLocation(this, l, t, r, b);
                //记录当前手指位置
                downX = event.getRawX();
                downY = event.getRawY();
                break;

            // 手指放开屏幕
            case MotionEvent.ACTION_UP:
                // The distance uses the last point recorded by a move event, or the touch-down
                // point if none came, not the release point; for example, down at x 100 and a last
                // move at x 105 gives 5, which counts as a tap.
                int totalXDistance = (int) (downX - startX);
                int totalYDistance = (int) (downY - startY);
                if (Math.abs(totalXDistance) < 10 && Math.abs(totalYDistance) < 10) {
                    isDrag = false;
                } else {
                    isDrag = true;
                }
                break;

            // Touch 取消
            case MotionEvent.ACTION_CANCEL:
                setPressed(false); // 恢复按钮的状态
                break;

            default:
                break;
        }
        return true;
    }

    public OnclickListener mOnclicklistener;

    /**
     * It takes the nested OnclickListener type, so View's own setOnClickListener stays available
     * alongside it.
     */
    public void setOnClickListener(OnclickListener onclicklistener) {
        mOnclicklistener = onclicklistener;
    }

    public interface OnclickListener {
        void onMove();
    }

    /**
     * Setting margins on all four sides with every align-parent rule fixes the view at the given
     * rectangle; the right and bottom margins come from the parent's current width and height.
     */
    private void setRelativeViewLocation(View view, int left, int top, int right, int bottom) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(right - left, bottom - top);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        View parent = (View) view.getParent();
        layoutParams.setMargins(left, top, parent.getWidth() - right, parent.getHeight() - bottom);
        view.setLayoutParams(layoutParams);
    }

}
