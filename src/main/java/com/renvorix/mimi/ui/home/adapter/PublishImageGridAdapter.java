/*
 * Grid adapter whose items are ready-made Views. For each position it returns the View the caller
 * stored, so the caller builds and keeps every cell, the "add" cell included.
 */
package com.renvorix.mimi.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.renvorix.mimi.base.CommonAdapter;

/**
 * 发布动态的图片网格：每格是调用方已经加载好的 item_addimage 视图（已选图片和"添加"格）
 */
public class PublishImageGridAdapter extends CommonAdapter<View> {

    public PublishImageGridAdapter(Context context) {
        super(context);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        // 直接返回该位置预先生成的视图，不复用 convertView
        return mList.get(position);
    }
}
