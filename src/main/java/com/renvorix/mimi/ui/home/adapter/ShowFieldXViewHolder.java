/*
 * Holds the text view and cover image of one show-video row, looked up by id once when the holder
 * is created and then filled by the adapter on each bind.
 */
package com.renvorix.mimi.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvorix.mimi.R;

public class ShowFieldXViewHolder extends BaseViewHolder {
    public TextView showContent;
    public ImageView showVideoCover;
    public ShowFieldXViewHolder(View itemView) {
        super(itemView);
        showContent = itemView.findViewById(R.id.showContent);
        showVideoCover = itemView.findViewById(R.id.showVideoCover);


    }
}
