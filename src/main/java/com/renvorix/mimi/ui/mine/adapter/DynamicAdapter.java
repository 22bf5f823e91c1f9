/*
 * Binds each DynamicRes.UserDynamicInfoBean to one RecyclerView row. A row shows the avatar,
 * nickname, age badge coloured by sex, VIP and contact icons, verification icon, post text, like
 * count and either an image grid or a video thumbnail chosen by the dynamic type. Each holder sets
 * its click handlers once, when it is created. Item, like, message, appoint and more clicks go to
 * an OnDynamicAdapterListener with the row's layout position. Image and video clicks start
 * AlbumActivity or VideoActivity directly. mSex is read only while binding, so it must be set
 * before rows bind or followed by a refresh.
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
import com.renvorix.mimi.bean.res.DynamicRes;
import com.renvorix.mimi.databinding.AdapterDynamicBinding;
import com.renvorix.mimi.ui.home.AlbumActivity;
import com.renvorix.mimi.ui.home.VideoActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class DynamicAdapter extends CommonRecyclerAdapter<DynamicRes.UserDynamicInfoBean> {

    /**
     * Receives the row position for item, like, message, appoint and report clicks. Every click
     * checks it for null, so rows still work when no listener is set.
     */
    public OnDynamicAdapterListener onDynamicAdapterListener;
    /**
     * Viewer's sex code, read at bind time. A value of 1 shows the appoint button on every row;
     * any other value, including the default 0, hides it. Changing it does not redraw rows already
     * on screen.
     */
    private int mSex = 0;

    public DynamicAdapter(Context context) {
        super(context);
    }

    public void setMsex(int mSex) {
        this.mSex = mSex;
    }

    public void setOnDynamicAdapterListener(OnDynamicAdapterListener onDynamicAdapterListener) {
        this.onDynamicAdapterListener = onDynamicAdapterListener;
    }
    /**
     * 加载更多数据
     *
     * @param mList
     */
    public void loadMoreData(List<DynamicRes.UserDynamicInfoBean> mList, int originSize, int dataSize) {
        // The caller passes the whole list, old items plus new ones. Only the range that starts at
        // originSize and holds dataSize items is announced as inserted, so the earlier items must
        // be unchanged and originSize must equal the old count. For example, 10 old items plus 5
        // new gives originSize 10 and dataSize 5, so rows 10 to 14 are inserted.
        this.mList = mList;
        this.notifyItemRangeInserted(originSize, dataSize);
    }

    @Override
    public RecyclerView.ViewHolder commonCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed for layout params, but attachToRoot is false because RecyclerView
        // attaches the row itself.
        return new MyViewHolder(AdapterDynamicBinding.inflate(mInflater, parent, false));
    }

    @Override
    public void commonBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception thrown while binding is printed. The row then stays partly bound, and the
        // remaining steps for it are skipped.
        try {
            if (holder instanceof MyViewHolder) {
                MyViewHolder myHolder = (MyViewHolder) holder;
                // When an avatar URL is present, Picasso loads it with a placeholder. When it is
                // null or empty, a default head is shown instead: male for sex 1, female for any
                // other value.
                if (!TextUtils.isEmpty(mList.get(position).getUserAvatar())) {
                    Picasso.with(mContext)
                            .load(mList.get(position).getUserAvatar())
                            .placeholder(R.mipmap.default_image)
                            .placeholder(R.mipmap.default_image)
                            .into(myHolder.mBinding.headImage);
                } else {
                    if (mList.get(position).getUserSex() == 1) {
                        myHolder.mBinding.headImage.setImageResource(R.mipmap.head_male);
                    } else {
                        myHolder.mBinding.headImage.setImageResource(R.mipmap.head_female);
                    }
                }

                myHolder.mBinding.name.setText(mList.get(position).getUserNickName());

                //处理年龄性别背景
                if (mList.get(position).getUserSex() == 1) {
                    //男性
                    myHolder.mBinding.ageAndSex.setBackground(mContext.getResources().getDrawable(R.drawable.bg_dynamic_male));
                    // The selected state follows the same sex test as the background: true for 1
                    // and false otherwise.
                    myHolder.mBinding.ageAndSex.setSelected(true);
                } else {
                    //女性
                    myHolder.mBinding.ageAndSex.setBackground(mContext.getResources().getDrawable(R.drawable.bg_dynamic_female));
                    myHolder.mBinding.ageAndSex.setSelected(false);
                }
                //处理年龄数值
                myHolder.mBinding.ageAndSexTv.setText(mList.get(position).getUserAge() + "");

                //处理机构号图标显示
                if (mList.get(position).getUserType() == 1) {
                    // Only userType 1 shows the VIP icon; every other value hides it.
                    myHolder.mBinding.vipIcon.setVisibility(View.VISIBLE);
                } else {
                    myHolder.mBinding.vipIcon.setVisibility(View.GONE);
                }

                // Each contact icon shows only when its field is non-empty. TextUtils.isEmpty
                // treats both null and "" as empty, so either one hides the icon.
                if (!TextUtils.isEmpty(mList.get(position).getUserQq())) { //QQ是否展示
                    myHolder.mBinding.qqIcon.setVisibility(View.VISIBLE);
                } else {
                    myHolder.mBinding.qqIcon.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(mList.get(position).getUserWechat())) {  //微信是否展示
                    myHolder.mBinding.wchatIcon.setVisibility(View.VISIBLE);
                } else {
                    myHolder.mBinding.wchatIcon.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(mList.get(position).getUserMobile())) {  //手机号是否展示
                    myHolder.mBinding.mobileIcon.setVisibility(View.VISIBLE);
                } else {
                    myHolder.mBinding.mobileIcon.setVisibility(View.GONE);
                }

                //处理实名认证
                if (mList.get(position).isUserIsAuth()) {
                    // A verified user gets the real-person icon; anyone else gets the unidentified
                    // icon.
                    myHolder.mBinding.realPersonIcon.setImageResource(R.mipmap.ic_real_person);
                } else {
                    myHolder.mBinding.realPersonIcon.setImageResource(R.mipmap.ic_unidentify);
                }

                //处理预约按钮显示
                if (mSex == 1) {
                    myHolder.mBinding.appoint.setVisibility(View.VISIBLE);
                } else {
                    myHolder.mBinding.appoint.setVisibility(View.GONE);
                }

                myHolder.mBinding.describ.setText(mList.get(position).getDynamicContent() + "");
                // The like count is concatenated to a String for the same resource-id reason as
                // the age.
                myHolder.mBinding.zanAmount.setText(mList.get(position).getDynamicPraiseNumber() + "");

                // The like button is selected only when dynamicIsPraise is exactly 1.
                myHolder.mBinding.zanAmount.setSelected(mList.get(position).getDynamicIsPraise() == 1);

                //处理图片视频显示情况
                switch (mList.get(position).getDynamicType()) {
                    // Type 1 hides both media views, 2 shows the image grid and 3 shows the video
                    // thumbnail. Any other value matches no case and leaves both views' visibility
                    // as it was.
                    case 1: //无附件
                        myHolder.mBinding.circleImageGroup.setVisibility(View.GONE);
                        myHolder.mBinding.videoFrame.setVisibility(View.GONE);
                        break;
                    case 2: //图片
                        myHolder.mBinding.circleImageGroup.setVisibility(View.VISIBLE);
                        myHolder.mBinding.videoFrame.setVisibility(View.GONE);
                        // Collects the URL of every attachment in order, so the grid shows the
                        // same list that its click callback later hands to AlbumActivity. If
                        // getDynamicFileData returns null, the size call throws, and the catch
                        // ends binding for this row before the city is set.
                        ArrayList<String> list = new ArrayList<>();
                        for (int i = 0; i < mList.get(position).getDynamicFileData().size(); i++) {
                            list.add(mList.get(position).getDynamicFileData().get(i).getUrl());
                        }
                        myHolder.mBinding.circleImageGroup.setVisibility(View.VISIBLE);
                        myHolder.mBinding.circleImageGroup.setAttachList(list);
                        break;
                    case 3: //视频
                        myHolder.mBinding.circleImageGroup.setVisibility(View.GONE);
                        // Both media views are hidden first. The video frame is shown only when
                        // the first attachment has a non-empty URL. Glide loads that URL as the
                        // thumbnail, with the default image as both placeholder and error image,
                        // and with the crossfade turned off.
                        myHolder.mBinding.videoFrame.setVisibility(View.GONE);
                        if (mList.get(position).getDynamicFileData() != null
                                && mList.get(position).getDynamicFileData().size() > 0) {
                            String videoImage = mList.get(position).getDynamicFileData().get(0).getUrl();
                            if (videoImage != null && !TextUtils.isEmpty(videoImage)) {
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
                }
                // The city is set last, so it is skipped whenever an earlier step throws.
                myHolder.mBinding.address.setText(mList.get(position).getUserCity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each click handler reads getLayoutPosition when the click happens, not when the holder is
     * created. A reused holder therefore reports its current row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private AdapterDynamicBinding mBinding;

        public MyViewHolder(AdapterDynamicBinding dynamicBinding) {
            super(dynamicBinding.getRoot());
            this.mBinding = dynamicBinding;
            mBinding.getRoot().setOnClickListener(v -> {
                if (onDynamicAdapterListener != null) {
                    onDynamicAdapterListener.onClickItem(getLayoutPosition());
                }
            });
            // The grid's callback supplies the tapped index and the attach list. These are passed
            // on to AlbumActivity as extra_index and extra_image.
            mBinding.circleImageGroup.setOnImageClick((position, attachList) -> {
                Intent intent = new Intent(mContext, AlbumActivity.class);
                intent.putExtra("extra_index", position);
                intent.putExtra("extra_image", attachList);
                mContext.startActivity(intent);
            });
            mBinding.videoFrame.setOnClickListener(v -> {
                // Opens the first attachment's URL as videoPath, with videoType 0. When there are
                // no attachments, the tap does nothing.
                if (mList.get(getLayoutPosition()).getDynamicFileData() != null
                        && mList.get(getLayoutPosition()).getDynamicFileData().size() > 0) {
                    Intent intent = new Intent(mContext, VideoActivity.class);
                    intent.putExtra("videoType", 0);
                    intent.putExtra("videoPath", mList.get(getLayoutPosition()).getDynamicFileData().get(0).getUrl());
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
            mBinding.more.setOnClickListener(v -> {
                if (onDynamicAdapterListener != null) {
                    // The "more" button reports through onClickReport.
                    onDynamicAdapterListener.onClickReport(getLayoutPosition());
                }
            });
        }
    }

    /**
     * Every callback receives the row's layout position, which indexes the adapter's list.
     */
    public interface OnDynamicAdapterListener {
        void onClickItem(int position);

        void onClickZan(int position);

        void onClickMesssage(int position);

        void onClickAppoint(int position);

        void onClickReport(int position);
    }
}
