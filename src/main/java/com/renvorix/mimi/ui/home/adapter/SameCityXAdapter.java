/*
 * Binds nearby-user entries to rows through BaseQuickAdapter, with the load-more and up-fetch
 * modules mixed in. Click handlers are wired once per holder in onItemViewHolderCreated and
 * forward positions to the OnSameAdapterListener set by the caller; album taps open AlbumActivity
 * directly. convert fills a row from its bean on every bind, and because holders are recycled it
 * sets each view's state in both branches of every condition.
 */
package com.renvorix.mimi.ui.home.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.module.UpFetchModule;
import com.renvorix.mimi.R;
import com.renvorix.mimi.bean.res.CityUserRes;
import com.renvorix.mimi.bean.res.UserInfoRes;
import com.renvorix.mimi.ui.home.AlbumActivity;
import com.renvorix.mimi.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 同城用户列表。行布局 adapter_samecity，视图由 SameCityXViewHolder 缓存。
 * The list handed to the constructor is kept by the library as its data, so rows added with
 * addData also land in the caller's list. Callback positions are adapter positions, which count
 * the header view.
 */
public class SameCityXAdapter extends BaseQuickAdapter<CityUserRes.CityUserInfoBean, SameCityXViewHolder> implements LoadMoreModule,
        UpFetchModule {

    /**
     * Stays null until setOnSameAdapterListener is called. Each handler checks it at tap time, so
     * taps before registration do nothing.
     */
    private OnSameAdapterListener onSameAdapterListener;

    public SameCityXAdapter(List<CityUserRes.CityUserInfoBean> data) {
        super(R.layout.adapter_samecity, data);
    }

    public void setOnSameAdapterListener(OnSameAdapterListener onSameAdapterListener) {
        this.onSameAdapterListener = onSameAdapterListener;
    }

    /**
     * Listeners are attached once per holder and read the holder's position when clicked.
     */
    @Override
    protected void onItemViewHolderCreated(SameCityXViewHolder holder, int viewType) {
        // getAdapterPosition is read when the tap happens, not captured at creation, so it follows
        // later inserts and removals. While a row is being removed it can be
        // RecyclerView.NO_POSITION (-1), and the listener receives that value unchanged.
        holder.itemView.setOnClickListener(v -> {
            if (onSameAdapterListener != null) {
                onSameAdapterListener.onClickItem(holder.getAdapterPosition());
            }
        });
        holder.likeLinear.setOnClickListener(v -> {
            if (onSameAdapterListener != null) {
                onSameAdapterListener.onClicklove(holder.getAdapterPosition());
            }
        });
        // 点击相册图片：打开大图浏览
        holder.circleImageGroup.setOnImageClick((position, imagesList) -> {
            // The tapped index and the URL list come from circleImageGroup itself, so the viewer
            // opens at the image that was tapped.
            Intent intent = new Intent(getContext(), AlbumActivity.class);
            intent.putExtra("extra_index", position);
            intent.putExtra("extra_image", imagesList);
            getContext().startActivity(intent);
        });
    }

    @Override
    protected void convert(SameCityXViewHolder holder, CityUserRes.CityUserInfoBean item) {
        try {
            //头像：没有头像时按性别显示默认头像
            if (!TextUtils.isEmpty(item.getUserAvatar())) {
                Glide.with(getContext())
                        .load(item.getUserAvatar())
                        .placeholder(R.mipmap.default_image)
                        .error(R.mipmap.default_image)
                        .dontAnimate()
                        .into(holder.headImage);
            } else {
                // With no avatar URL, sex code 1 gets the male default head and every other value
                // gets the female one.
                holder.headImage.setImageResource(item.getUserSex() == 1 ? R.mipmap.head_male : R.mipmap.head_female);
            }

            holder.name.setText(item.getUserNickName());
            holder.address.setText(TextUtils.isEmpty(item.getUserCity()) ? "" : item.getUserCity());
            holder.describ.setText(TextUtils.isEmpty(item.getUserSign()) ? "" : item.getUserSign());
            // For example, age 25, height 170 and weight 60 give "25岁 | 170cm | 60kg".
            holder.detail.setText(item.getUserAge() + "岁 | " + item.getUserHeight() + "cm | " + item.getUserWeight() + "kg");
            holder.loginTime.setText(loginText(item.getUserLoginTime()));

            //会员标识
            holder.vipIcon.setVisibility(item.getUserType() == 1 ? View.VISIBLE : View.GONE);
            //联系方式：只表示对方填写了，不展示内容
            holder.qqIcon.setVisibility(TextUtils.isEmpty(item.getUserQq()) ? View.GONE : View.VISIBLE);
            holder.wchatIcon.setVisibility(TextUtils.isEmpty(item.getUserWechat()) ? View.GONE : View.VISIBLE);
            holder.mobileIcon.setVisibility(TextUtils.isEmpty(item.getUserMobile()) ? View.GONE : View.VISIBLE);
            //真人认证
            holder.realPersonIcon.setImageResource(item.isUserIsAuth() ? R.mipmap.ic_real_person : R.mipmap.ic_unidentify);

            //喜欢：0 未喜欢，点击为喜欢；已喜欢后点击为私聊
            boolean isLike = item.getUserIsLike() != 0;
            // Any non-zero getUserIsLike counts as liked. That one flag drives the icon's selected
            // state, the label's selected state and the label text together.
            holder.likeImage.setSelected(isLike);
            holder.likeTv.setSelected(isLike);
            holder.likeTv.setText(isLike ? "私聊" : "喜欢");

            //相册
            ArrayList<String> list = new ArrayList<>();
            // Null album entries and empty URLs are skipped. When nothing usable remains, the
            // group is hidden instead of shown empty.
            if (item.getUserAlbum() != null) {
                for (UserInfoRes.UserAlbumBean albumBean : item.getUserAlbum()) {
                    if (albumBean != null && !TextUtils.isEmpty(albumBean.getUrl())) {
                        list.add(albumBean.getUrl());
                    }
                }
            }
            if (list.size() > 0) {
                holder.circleImageGroup.setVisibility(View.VISIBLE);
                holder.circleImageGroup.setAttachList(list, 4);
            } else {
                holder.circleImageGroup.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * userLoginTime is in milliseconds; 0 means unknown and shows nothing.
     */
    private String loginText(long loginTime) {
        // A non-positive time gives "". Otherwise the age of the login in whole minutes picks one
        // of five buckets.
        if (loginTime <= 0) return "";
        // Integer division truncates. 90 minutes gives 90/60 = 1, so "1小时前在线"; 47 hours is 2820
        // minutes, and 2820/1440 = 1 gives "1天前在线". A login time in the future makes the
        // difference negative, which is under 10 and shows "刚刚在线".
        long minutes = (System.currentTimeMillis() - loginTime) / 60000;
        if (minutes < 10) return "刚刚在线";
        if (minutes < 60) return minutes + "分钟前在线";
        if (minutes < 24 * 60) return (minutes / 60) + "小时前在线";
        if (minutes < 30 * 24 * 60) return (minutes / (24 * 60)) + "天前在线";
        // Thirty days or more shows the login's own month and day in MM-dd form, followed by 在线.
        return TimeUtils.millis2String(loginTime, "MM-dd") + "在线";
    }

    /**
     * Both callbacks receive the adapter position, header included.
     */
    public interface OnSameAdapterListener {
        /**
         * Fired by a tap on the row's root view.
         */
        void onClickItem(int adapterPosition);

        /**
         * Fired by a tap on likeLinear. The adapter never changes userIsLike itself, so the label
         * changes only after the caller updates the bean and the row is bound again.
         */
        void onClicklove(int adapterPosition);
    }
}
