/*
 * Binds a list of city posts to rows and forwards row clicks to a listener as list positions. Each
 * bind fills the avatar, nickname, sex and age badge, the member and verification marks, which
 * contact fields are filled, the text, like count and city. It then shows an image group for type
 * 2 posts or a video cover for type 3. Click handlers are attached once per view holder and read
 * the holder's position at click time. Image taps open AlbumActivity and cover taps open
 * VideoActivity directly, while other clicks go to OnDynamicAdapterListener. Later pages arrive
 * through loadMoreData, which swaps in the combined list and announces only the new range.
 */
package com.renvorix.mimi.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renvorix.mimi.R;
import com.renvorix.mimi.base.CommonRecyclerAdapter;
import com.renvorix.mimi.bean.res.UserDynamicQueryRes;
import com.renvorix.mimi.databinding.AdapterDynamicBinding;
import com.renvorix.mimi.ui.home.AlbumActivity;
import com.renvorix.mimi.ui.home.VideoActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 广场（同城动态）列表。每行显示作者、联系方式图标、文字、点赞数，按动态类型显示图片组或视频封面。
 */
public class CityDynamicAdapter extends CommonRecyclerAdapter<UserDynamicQueryRes.CityUserDynamicInfoBean> {

    /**
     * Receives item, like, message, appointment and report clicks; while it is null those clicks
     * are ignored.
     */
    public OnDynamicAdapterListener onDynamicAdapterListener;
    /**
     * 自己的性别，男性(1)才显示约会按钮
     */
    private int mSex = 0;

    public CityDynamicAdapter(Context context) {
        super(context);
    }

    /**
     * The value is read only while binding, so rows already bound keep their old
     * appointment-button visibility until they are bound again.
     */
    public void setMsex(int mSex) {
        this.mSex = mSex;
    }

    public void setOnDynamicAdapterListener(OnDynamicAdapterListener onDynamicAdapterListener) {
        this.onDynamicAdapterListener = onDynamicAdapterListener;
    }

    /**
     * 加载更多数据：mList 已含旧数据和新数据，只通知新增的区间
     */
    public void loadMoreData(List<UserDynamicQueryRes.CityUserDynamicInfoBean> mList, int originSize, int dataSize) {
        // The caller passes the whole list. For example, 10 old posts plus 10 new give originSize
        // 10 and dataSize 10, so positions 10 to 19 are announced as inserted and rows 0 to 9 are
        // left untouched.
        this.mList = mList;
        this.notifyItemRangeInserted(originSize, dataSize);
    }

    @Override
    public RecyclerView.ViewHolder commonCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(AdapterDynamicBinding.inflate(mInflater, parent, false));
    }

    @Override
    public void commonBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding is logged, and the row stays as far as it was filled.
        try {
            if (holder instanceof MyViewHolder) {
                MyViewHolder myHolder = (MyViewHolder) holder;
                UserDynamicQueryRes.CityUserDynamicInfoBean bean = mList.get(position);
                //头像
                if (!TextUtils.isEmpty(bean.getUserAvatar())) {
                    Picasso.with(mContext)
                            .load(bean.getUserAvatar())
                            .placeholder(R.mipmap.default_image)
                            .error(R.mipmap.default_image)
                            .into(myHolder.mBinding.headImage);
                } else {
                    myHolder.mBinding.headImage.setImageResource(bean.getUserSex() == 1 ? R.mipmap.head_male : R.mipmap.head_female);
                }

                myHolder.mBinding.name.setText(bean.getUserNickName());

                //处理年龄性别背景
                if (bean.getUserSex() == 1) {
                    myHolder.mBinding.ageAndSex.setBackground(mContext.getResources().getDrawable(R.drawable.bg_dynamic_male));
                    myHolder.mBinding.ageAndSex.setSelected(true);
                } else {
                    myHolder.mBinding.ageAndSex.setBackground(mContext.getResources().getDrawable(R.drawable.bg_dynamic_female));
                    myHolder.mBinding.ageAndSex.setSelected(false);
                }
                myHolder.mBinding.ageAndSexTv.setText(bean.getUserAge() + "");

                //会员图标
                myHolder.mBinding.vipIcon.setVisibility(bean.getUserType() == 1 ? View.VISIBLE : View.GONE);

                //联系方式图标：只表示对方填写了
                myHolder.mBinding.qqIcon.setVisibility(TextUtils.isEmpty(bean.getUserQq()) ? View.GONE : View.VISIBLE);
                myHolder.mBinding.wchatIcon.setVisibility(TextUtils.isEmpty(bean.getUserWechat()) ? View.GONE : View.VISIBLE);
                myHolder.mBinding.mobileIcon.setVisibility(TextUtils.isEmpty(bean.getUserMobile()) ? View.GONE : View.VISIBLE);

                //处理实名认证
                myHolder.mBinding.realPersonIcon.setImageResource(bean.isUserIsAuth() ? R.mipmap.ic_real_person : R.mipmap.ic_unidentify);

                //处理预约按钮显示
                myHolder.mBinding.appoint.setVisibility(mSex == 1 ? View.VISIBLE : View.GONE);

                myHolder.mBinding.describ.setText(TextUtils.isEmpty(bean.getDynamicContent()) ? "" : bean.getDynamicContent());
                myHolder.mBinding.zanAmount.setText(bean.getDynamicPraiseNumber() + "");
                // Selected marks a post the current user has liked, where dynamicIsPraise is 1.
                myHolder.mBinding.zanAmount.setSelected(bean.getDynamicIsPraise() == 1);

                //处理图片视频显示情况
                myHolder.mBinding.circleImageGroup.setVisibility(View.GONE);
                // Both media views are hidden first because holders are reused; only the branch
                // for the post's type shows one again.
                myHolder.mBinding.videoFrame.setVisibility(View.GONE);
                switch (bean.getDynamicType()) {
                    case 2: //图片
                        ArrayList<String> list = new ArrayList<>();
                        // URLs are collected from every attached file; a type 2 post with no files
                        // shows no image group.
                        if (bean.getDynamicFileData() != null) {
                            for (int i = 0; i < bean.getDynamicFileData().size(); i++) {
                                list.add(bean.getDynamicFileData().get(i).getUrl());
                            }
                        }
                        if (list.size() > 0) {
                            myHolder.mBinding.circleImageGroup.setVisibility(View.VISIBLE);
                            myHolder.mBinding.circleImageGroup.setAttachList(list);
                        }
                        break;
                    case 3: //视频：封面取第一个文件
                        if (bean.getDynamicFileData() != null && bean.getDynamicFileData().size() > 0) {
                            // The cover uses the first file's URL, the same URL the video click
                            // later plays.
                            String videoImage = bean.getDynamicFileData().get(0).getUrl();
                            if (!TextUtils.isEmpty(videoImage)) {
                                myHolder.mBinding.videoFrame.setVisibility(View.VISIBLE);
                                Glide.with(mContext)
                                        .load(videoImage)
                                        .placeholder(R.mipmap.default_image)
                                        .error(R.mipmap.default_image)
                                        .dontAnimate()
                                        .into(myHolder.mBinding.videoThumb);
                            }
                        }
                        break;
                    default: //1 无附件
                        break;
                }
                myHolder.mBinding.address.setText(TextUtils.isEmpty(bean.getUserCity()) ? "" : bean.getUserCity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 监听在创建时设置一次，点击时读取当前位置
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Binding for one row, filled again on every bind.
         */
        private AdapterDynamicBinding mBinding;

        public MyViewHolder(AdapterDynamicBinding dynamicBinding) {
            super(dynamicBinding.getRoot());
            this.mBinding = dynamicBinding;
            // Positions are read when a click happens, not at bind time, so a recycled holder
            // reports its current row.
            mBinding.getRoot().setOnClickListener(v -> {
                if (onDynamicAdapterListener != null) {
                    onDynamicAdapterListener.onClickItem(getLayoutPosition());
                }
            });
            //查看大图
            mBinding.circleImageGroup.setOnImageClick((position, attachList) -> {
                Intent intent = new Intent(mContext, AlbumActivity.class);
                intent.putExtra("extra_index", position);
                intent.putExtra("extra_image", attachList);
                mContext.startActivity(intent);
            });
            //播放视频：网络地址，videoType 0（1 为本地文件）
            mBinding.videoFrame.setOnClickListener(v -> {
                // getLayoutPosition is -1 when the holder has no row; the range check drops that
                // value and any stale index.
                int position = getLayoutPosition();
                if (position < 0 || position >= mList.size()) return;
                if (mList.get(position).getDynamicFileData() != null
                        && mList.get(position).getDynamicFileData().size() > 0) {
                    Intent intent = new Intent(mContext, VideoActivity.class);
                    intent.putExtra("videoType", 0);
                    intent.putExtra("videoPath", mList.get(position).getDynamicFileData().get(0).getUrl());
                    mContext.startActivity(intent);
                }
            });
            mBinding.zanAmount.setOnClickListener(v -> {
                if (onDynamicAdapterListener != null) {
                    onDynamicAdapterListener.onClickZan(getLayoutPosition());
                }
            });
            mBinding.message.setOnClickListener(v -> {
                if (onDynamicAdapterListener != null) {
                    onDynamicAdapterListener.onClickMesssage(getLayoutPosition());
                }
            });
            mBinding.appoint.setOnClickListener(v -> {
                if (onDynamicAdapterListener != null) {
                    onDynamicAdapterListener.onClickAppoint(getLayoutPosition());
                }
            });
            //更多：举报
            mBinding.more.setOnClickListener(v -> {
                if (onDynamicAdapterListener != null) {
                    onDynamicAdapterListener.onClickReport(getLayoutPosition());
                }
            });
        }
    }

    /**
     * 所有回调传入的都是列表位置
     */
    public interface OnDynamicAdapterListener {
        void onClickItem(int position);

        void onClickZan(int position);

        void onClickMesssage(int position);

        void onClickAppoint(int position);

        void onClickReport(int position);
    }
}
