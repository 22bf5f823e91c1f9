/*
 * Stand-in for Android-PickerView's WheelView (the picker library is not served by any registry):
 * one wheel of a picker, a NumberPicker that shows a list of texts and answers positions. It can
 * be placed in a layout, as the library's wheel can.
 */
package com.contrarywind.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

public class WheelView extends NumberPicker {

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private int mCount;
    private boolean mCyclic;
    private OnItemSelectedListener mListener;

    public WheelView(Context context) {
        this(context, null);
        setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (mListener != null && mCount > 0) {
                mListener.onItemSelected(newVal);
            }
        });
    }

    public void applyTextStyle(int textSizeSp, int textColor) {
        if (Build.VERSION.SDK_INT >= 29) {
            setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                    getResources().getDisplayMetrics()));
            setTextColor(textColor);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    /**
     * Shows the texts and keeps the current position when it is still inside the list. An empty
     * list shows one blank row and answers position 0.
     */
    public void setItems(List<String> items) {
        int current = getValue();
        mCount = items.size();
        String[] values = mCount == 0 ? new String[]{""} : items.toArray(new String[0]);
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(values.length - 1);
        setDisplayedValues(values);
        setWrapSelectorWheel(mCyclic);
        setCurrentItem(current);
    }

    public int getCurrentItem() {
        return mCount == 0 ? 0 : getValue();
    }

    public void setCurrentItem(int index) {
        setValue(Math.max(0, Math.min(index, getMaxValue())));
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        setWrapSelectorWheel(cyclic);
    }
}
