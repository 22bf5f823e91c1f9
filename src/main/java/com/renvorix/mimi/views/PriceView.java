package com.renvorix.mimi.views;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 价格文本: a price such as "￥88" whose leading currency sign is drawn at 60% of the text size.
 */
public class PriceView extends AppCompatTextView {

    public PriceView(Context context) {
        super(context);
    }

    public PriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text != null && text.length() > 1 && (text.charAt(0) == '￥' || text.charAt(0) == '¥')) {
            SpannableString price = new SpannableString(text);
            price.setSpan(new RelativeSizeSpan(0.6f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            super.setText(price, BufferType.SPANNABLE);
            return;
        }
        super.setText(text, type);
    }
}
