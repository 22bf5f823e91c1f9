/*
 * Lists the users who liked, showing each user's avatar and nickname, and passes taps on to an
 * OnTalkItemListener. commonBindViewHolder fills a row from mList. MyViewHolder sets up both click
 * handlers once, when the row is created. Each handler looks up the user id at tap time, so a
 * recycled row reports the item it is showing now.
 */
package com.renvorix.mimi.ui.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renvorix.mimi.R;
import com.renvorix.mimi.base.CommonRecyclerAdapter;
import com.renvorix.mimi.bean.res.UserLikeDetailRes;
import com.renvorix.mimi.databinding.AdapterZanBinding;
import com.squareup.picasso.Picasso;

/**
 * 点赞人列表
 */
public class ZanAdapter extends CommonRecyclerAdapter<UserLikeDetailRes.LikeDetailBean> {
    /**
     * This may stay null; the click handlers check it and then do nothing.
     */
    private OnTalkItemListener onTalkItemListener;

    public void setOnTalkItemListener(OnTalkItemListener onTalkItemListener) {
        this.onTalkItemListener = onTalkItemListener;
    }

    public ZanAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder commonCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(AdapterZanBinding.inflate(mInflater, parent, false));
    }

    @Override
    public void commonBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            if (holder instanceof MyViewHolder) {
                MyViewHolder mViewHolder = (MyViewHolder) holder;
                // With an empty avatar no load starts; any pending load is cancelled and the default image is shown.
                if (!TextUtils.isEmpty(mList.get(position).getUserAvatar())) {
                    // Picasso shows default_image while the avatar loads and also if the load
                    // fails.
                    Picasso.with(mContext).load(mList.get(position).getUserAvatar()).placeholder(R.mipmap.default_image).error(R.mipmap.default_image).into(mViewHolder.mBinding.headImage);
                } else {
                    Picasso.with(mContext).cancelRequest(mViewHolder.mBinding.headImage);
                    mViewHolder.mBinding.headImage.setImageResource(R.mipmap.default_image);
                }
                mViewHolder.mBinding.name.setText(mList.get(position).getUserNickName());
            }
        } catch (Exception e) {
            // Binding errors are printed and swallowed, leaving the row as far as it was filled.
            e.printStackTrace();
        }
    }

    public interface OnTalkItemListener {
        /**
         * 跳转聊天
         */
        void onTalkWith(long userId);

        /**
         * 查看详情
         */
        void onClickItem(long userId);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private AdapterZanBinding mBinding;

        public MyViewHolder(AdapterZanBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
            // A tap anywhere on the row asks for that user's details.
            mBinding.getRoot().setOnClickListener(v -> {
                // The position is read when the click happens, not when the row is bound, so the
                // id matches the item this row shows at that moment.
                long userId = mList.get(getLayoutPosition()).getUserId();
                if (onTalkItemListener != null) {
                    onTalkItemListener.onClickItem(userId);
                }
            });
            // The talk button asks to start a chat, using the same position lookup for the user
            // id.
            mBinding.talk.setOnClickListener(v -> {
                long userId = mList.get(getLayoutPosition()).getUserId();
                if (onTalkItemListener != null) {
                    onTalkItemListener.onTalkWith(userId);
                }
            });
        }
    }
}
