/*
 * Lays out children left to right as a wrapping flow, starting a new row whenever the next child
 * would pass the right edge, with a 2-pixel gap before and above each child.
 */
package com.renvorix.mimi.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class AutoLinearLayout extends ViewGroup {
    //VIEW之间的间隔
    private final static int VIEW_MARGIN = 2;
    private static final String TAG = "MyViewGroup";

    public AutoLinearLayout(Context context) {
        super(context);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // A spec of 0 lets each child measure at its own natural size, which onLayout then
            // reads back.
            child.measure(0,0);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = getChildCount();
        r -= l; b -= t; l = 0; t = 0;
        int line = 0;
        int rowsWidth = l;
        int curRight;
        int curBottom;
        int rowWidth;
        int rowHeight;


        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            final int childWidth = child.getMeasuredWidth();
            final int childHeight = child.getMeasuredHeight();

            rowWidth = childWidth + VIEW_MARGIN;
            rowHeight = childHeight + VIEW_MARGIN;

            rowsWidth += rowWidth;
            curRight = rowsWidth;
            // Row offsets use the current child's height, so rows line up only when all children
            // share one height. For a width of 100 and children of 40x20, the first two children
            // have lefts 2 and 44 and top 2; the third wraps to left 2 and top 24.
            curBottom = rowHeight * line + VIEW_MARGIN + childHeight + t;

            //换行
            if(rowsWidth>r){
                line++;
                curBottom = rowHeight * line + VIEW_MARGIN + childHeight + t;
                rowsWidth = rowWidth + l;
                curRight = rowsWidth;
            }

            child.layout(curRight-childWidth, curBottom-childHeight, curRight, curBottom);


        }
    }
}
