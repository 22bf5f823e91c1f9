package com.renvorix.mimi.views.address;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * A ListView that keeps its touches: from the first touch down it asks its parents not to
 * intercept, so it scrolls even inside another scrolling or paging view.
 */
public class UnInterceptableListView extends ListView {

    public UnInterceptableListView(Context context) {
        super(context);
    }

    public UnInterceptableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnInterceptableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }
}
