/*
 * A grid that measures to its full content height and ignores drag gestures, so it neither clips
 * nor scrolls inside a scrolling parent.
 */
package com.renvorix.mimi.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class NoScrollGridView extends GridView {
    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // Same AT_MOST approach as MaxRecyclerView: the huge size fits in the 30 bits that
        // MeasureSpec leaves for size.
        heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, heightSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Move events are consumed before the grid sees them; down and up still pass, so item
            // taps keep working.
            case MotionEvent.ACTION_MOVE:
                return true;
        }
        return super.dispatchTouchEvent(event);
    }
}
