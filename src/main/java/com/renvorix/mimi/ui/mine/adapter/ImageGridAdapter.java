/*
 * Serves views that are already built from its list: getItemView ignores convertView and returns
 * the view stored at the position.
 */
package com.renvorix.mimi.ui.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.renvorix.mimi.base.CommonAdapter;

/**
 * 图片网格适配器
 */
public class ImageGridAdapter extends CommonAdapter<View> {

    public ImageGridAdapter(Context context) {
        super(context);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        return mList.get(position);
    }
}
