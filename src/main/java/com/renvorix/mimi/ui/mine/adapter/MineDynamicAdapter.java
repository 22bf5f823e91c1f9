/*
 * Shows a list of media URL strings as square thumbnails, each side being one fifth of the width
 * returned by Utils.getWindowWidth. A play icon marks URLs with a video extension. The file
 * extension also decides the tap action: image extensions open AlbumActivity over the whole list,
 * and video extensions open VideoActivity with that single URL. Holders are marked as not
 * recyclable while binding.
 */
package com.renvorix.mimi.ui.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renvorix.mimi.R;
import com.renvorix.mimi.base.CommonRecyclerAdapter;
import com.renvorix.mimi.databinding.AdapterMineDynamicBinding;
import com.renvorix.mimi.ui.home.AlbumActivity;
import com.renvorix.mimi.ui.home.VideoActivity;
import com.renvorix.mimi.utils.Utils;

import java.util.ArrayList;

/**
 * 我的动态图片或者视频适配器
 */
public class MineDynamicAdapter extends CommonRecyclerAdapter<String> {

    /**
     * The value 35 is used only until the constructor replaces it. Integer division applies, so a
     * width of 1080 gives 216.
     */
    private int imageSize = 35;

    public MineDynamicAdapter(Context context) {
        super(context);
        // mContext is read here, so it must already be set by super(context).
        this.imageSize = Utils.getWindowWidth(mContext) / 5;
    }

    @Override
    public RecyclerView.ViewHolder commonCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(AdapterMineDynamicBinding.inflate(mInflater, parent, false));
    }

    @Override
    public void commonBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            if (holder instanceof MyViewHolder) {
                MyViewHolder myHolder = (MyViewHolder) holder;
                myHolder.setIsRecyclable(false);

                //按文件类型显示或隐藏播放图标
                String url = mList.get(position);
                // Matching uses endsWith and is case-sensitive. For example, ".JPG" is in neither
                // list, and among video endings only ".3GP" is listed in uppercase.
                if (url.endsWith(".jpg") || url.endsWith(".jpeg")
                        || url.endsWith(".png") || url.endsWith(".bmp")
                        || url.endsWith(".gif")) {
                    myHolder.mBinding.icPlay.setVisibility(View.GONE);
                }

                // A URL that matches neither list leaves icPlay as it was.
                if (url.endsWith(".avi") || url.endsWith(".mp4")
                        || url.endsWith(".mpeg") || url.endsWith(".3GP")
                        || url.endsWith(".mov") || url.endsWith(".asf")
                        || url.endsWith(".navi")) {
                    myHolder.mBinding.icPlay.setVisibility(View.VISIBLE);
                }

                // Glide decodes every non-empty URL at imageSize by imageSize, with the default
                // image as both placeholder and error image. An empty URL loads nothing.
                if (!TextUtils.isEmpty(url))
                    Glide.with(mContext).load(url)
                            .override(imageSize, imageSize)
                            .placeholder(R.mipmap.default_image)
                            .error(R.mipmap.default_image)
                            .into(myHolder.mBinding.dargImage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private AdapterMineDynamicBinding mBinding;

        public MyViewHolder(AdapterMineDynamicBinding mBinding) {
            super(mBinding.getRoot());
            this.mBinding = mBinding;
            // Uses the same extension lists as binding. Images open the album at this index of the
            // list, videos pass the URL as videoPath, and any other extension does nothing.
            mBinding.dargImage.setOnClickListener(v -> {
                String url = mList.get(getLayoutPosition());
                if (url.endsWith(".jpg") || url.endsWith(".jpeg")
                        || url.endsWith(".png") || url.endsWith(".bmp") || url.endsWith(".gif")) {
                    Intent intent = new Intent(mContext, AlbumActivity.class);
                    intent.putExtra("extra_index", getLayoutPosition());
                    // The list is copied into a new ArrayList, which is Serializable and can
                    // therefore be put in the Intent. The copy holds every URL, video ones
                    // included, so extra_index counts those too.
                    intent.putExtra("extra_image", new ArrayList<>(mList));
                    mContext.startActivity(intent);
                }
                if (url.endsWith(".avi") || url.endsWith(".mp4")
                        || url.endsWith(".mpeg") || url.endsWith(".3GP")
                        || url.endsWith(".mov") || url.endsWith(".asf")
                        || url.endsWith(".navi")) {
                    Intent intent = new Intent(mContext, VideoActivity.class);
                    intent.putExtra("videoType", 0);
                    intent.putExtra("videoPath", url);
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
