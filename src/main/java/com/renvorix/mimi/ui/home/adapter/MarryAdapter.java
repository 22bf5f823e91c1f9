/*
 * Binds marriage-listing entries to rows that show a photo, a one-line profile summary and a sign
 * text. The caller owns the list. It either sets the list through the base class or appends
 * through loadMoreData, which swaps in the full list and reports only the new range, so rows
 * already on screen are not rebound. commonBindViewHolder picks the image source and builds the
 * detail line. It catches any exception, so one bad entry prints a stack trace instead of ending
 * the bind.
 */
package com.renvorix.mimi.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renvorix.mimi.R;
import com.renvorix.mimi.base.CommonRecyclerAdapter;
import com.renvorix.mimi.bean.res.MarryListRes;
import com.renvorix.mimi.databinding.AdapterMarryBinding;

import java.util.List;

/**
 * 征婚列表：照片（相册第一张，没有则头像）、基本资料、内心独白。整行点击由
 * CommonRecyclerAdapter 的 OnRecyclerItemClickListener 处理。
 */
public class MarryAdapter extends CommonRecyclerAdapter<MarryListRes.MarryInfoBean> {

    public MarryAdapter(Context context) {
        super(context);
    }

    /**
     * 加载更多数据：mList 已含旧数据和新数据，只通知新增的区间
     */
    public void loadMoreData(List<MarryListRes.MarryInfoBean> mList, int originSize, int dataSize) {
        this.mList = mList;
        this.notifyItemRangeInserted(originSize, dataSize);
    }

    @Override
    public RecyclerView.ViewHolder commonCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(AdapterMarryBinding.inflate(mInflater, parent, false));
    }

    @Override
    public void commonBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            if (holder instanceof MyViewHolder) {
                MyViewHolder myHolder = (MyViewHolder) holder;
                MarryListRes.MarryInfoBean bean = mList.get(position);

                // The album's first photo takes priority and the avatar is the fallback. When both
                // are empty, Glide is not called and the default image is set directly.
                String image = !TextUtils.isEmpty(bean.getMarrayUserAlbumFirst()) ? bean.getMarrayUserAlbumFirst() : bean.getMarrayUserAvatar();
                if (!TextUtils.isEmpty(image)) {
                    Glide.with(mContext)
                            .load(image)
                            .placeholder(R.mipmap.default_image)
                            .error(R.mipmap.default_image)
                            .dontAnimate()
                            .into(myHolder.mBinding.userImage);
                } else {
                    // The image is set explicitly in this branch so a recycled holder doesn't keep
                    // the photo of the row it showed before.
                    myHolder.mBinding.userImage.setImageResource(R.mipmap.default_image);
                }

                // Age, height and weight are always present, for example "25岁 | 170cm | 60kg".
                // Constellation and registered place each add their own " | " separator, and only
                // when they are non-empty.
                StringBuilder detail = new StringBuilder();
                detail.append(bean.getMarrayUserAge()).append("岁 | ")
                        .append(bean.getMarrayUserHeight()).append("cm | ")
                        .append(bean.getMarrayUserWeight()).append("kg");
                if (!TextUtils.isEmpty(bean.getMarrayUserConstellation())) {
                    detail.append(" | ").append(bean.getMarrayUserConstellation());
                }
                if (!TextUtils.isEmpty(bean.getMarrayUserRegisterPlace())) {
                    detail.append(" | ").append(bean.getMarrayUserRegisterPlace());
                }
                myHolder.mBinding.userDetail.setText(detail.toString());
                // A null or empty sign is written as "" so a recycled row doesn't keep the
                // previous entry's text.
                myHolder.mBinding.userIntro.setText(TextUtils.isEmpty(bean.getMarrayUserSign()) ? "" : bean.getMarrayUserSign());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private AdapterMarryBinding mBinding;

        public MyViewHolder(AdapterMarryBinding marryBinding) {
            super(marryBinding.getRoot());
            this.mBinding = marryBinding;
        }
    }
}
