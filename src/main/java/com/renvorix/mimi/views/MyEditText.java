/*
 * A text field that keeps the caret at the end of its text and swallows any touch-down arriving
 * within 500 ms of the previous one.
 */
package com.renvorix.mimi.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class MyEditText extends AppCompatEditText {

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Any selection or caret move collapses to the end of the text, so users can neither edit
        // mid-text nor select a range.
        int len = getText().length();
        setSelection(len);
    }

    private long lastTime = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                long currentTime = System.currentTimeMillis();
                // lastTime advances even on a swallowed tap: downs at 0, 300 and 700 ms are kept,
                // dropped and dropped, since each gap is under 500.
                if (currentTime - lastTime < 500) {
                    lastTime = currentTime;
                    return true;
                }
                lastTime = currentTime;
                break;
        }
        return super.onTouchEvent(event);
    }

}
