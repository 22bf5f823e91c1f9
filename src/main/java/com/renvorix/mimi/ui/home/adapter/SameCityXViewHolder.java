/*
 * Keeps direct references to every view of one same-city list row so binding code can set them
 * without searching the row each time. Each view is found by id once, in the constructor; a field
 * stays null if the inflated layout has no view with that id.
 */
package com.renvorix.mimi.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renvorix.mimi.R;
import com.renvorix.mimi.views.CircleImageGroup;
import com.renvorix.mimi.views.CircleTextImageView;

public class SameCityXViewHolder extends BaseViewHolder {
    /**
     * Fields are public and assigned only in the constructor, so binding code reads and writes
     * them directly on the holder.
     */
    public TextView name, loginTime, address, describ;
    public ImageView vipIcon, qqIcon, wchatIcon, mobileIcon, realPersonIcon;
    public CircleTextImageView headImage;
    public ImageView likeImage;
    public  TextView likeTv;
    public TextView detail;
    public LinearLayout likeLinear;
    public CircleImageGroup circleImageGroup;
    /**
     * Runs once per created row, and recycled rows reuse these lookups.
     */
    public SameCityXViewHolder(View itemView) {
        super(itemView);
        vipIcon = itemView.findViewById(R.id.vipIcon);
        headImage = itemView.findViewById(R.id.headImage);
        loginTime = itemView.findViewById(R.id.loginTime);
        name = itemView.findViewById(R.id.name);
        address = itemView.findViewById(R.id.address);
        qqIcon = itemView.findViewById(R.id.qqIcon);
        wchatIcon = itemView.findViewById(R.id.wchatIcon);
        mobileIcon = itemView.findViewById(R.id.mobileIcon);
        realPersonIcon = itemView.findViewById(R.id.realPersonIcon);
        likeImage = itemView.findViewById(R.id.likeImage);
        likeTv = itemView.findViewById(R.id.likeTv);
        likeLinear = itemView.findViewById(R.id.likeLinear);
        detail = itemView.findViewById(R.id.detail);
        describ = itemView.findViewById(R.id.describ);
        circleImageGroup = itemView.findViewById(R.id.circleImageGroup);
    }
}
