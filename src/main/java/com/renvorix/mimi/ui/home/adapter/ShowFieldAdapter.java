/*
 * Binds a list of show videos to rows, each row showing a cover image and a text content. The
 * adapter also implements the base adapter's load-more and up-fetch modules, so paging behaviour
 * comes from those modules.
 */
package com.renvorix.mimi.ui.home.adapter;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.module.UpFetchModule;
import com.renvorix.mimi.R;
import com.renvorix.mimi.bean.res.UserShowFieldRes;

import java.util.List;

public class ShowFieldAdapter extends BaseQuickAdapter<UserShowFieldRes.ShowVideoListBean, ShowFieldXViewHolder> implements LoadMoreModule,
        UpFetchModule {
    public ShowFieldAdapter( List<UserShowFieldRes.ShowVideoListBean> data) {
        super(R.layout.adapter_show_field, data);
    }

    @Override
    protected void convert(ShowFieldXViewHolder holder, UserShowFieldRes.ShowVideoListBean item) {
        try {
            // With no cover URL nothing is loaded, so the ImageView is cleared to the default image.
            if(!TextUtils.isEmpty(item.getShowVideoCover()) ){
                // skipMemoryCache keeps decoded covers out of the memory cache, so each bind loads
                // the image again from the disk cache or the network.
                Glide.with(getContext())
                        .load(item.getShowVideoCover())
                        .placeholder(R.mipmap.default_image)
                        .placeholder(R.mipmap.default_image)
                        .skipMemoryCache(true)
                        .into(holder.showVideoCover);
            } else {
                // Clearing cancels any load still pending for this recycled view, so an earlier
                // item's cover cannot land on it later.
                Glide.with(getContext()).clear(holder.showVideoCover);
                holder.showVideoCover.setImageResource(R.mipmap.default_image);
            }

            holder.showContent.setText(item.getShowTextContent());
        } catch (Exception e) {
            // Any failure is only printed, and the row keeps whatever it showed before the failing
            // step.
            e.printStackTrace();
        }
    }
}
