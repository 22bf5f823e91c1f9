/*
 * Lists the users who grabbed an order as cards showing avatar, name, sex, age, height, weight,
 * distance from the current user and positive-feedback count. One adapter-wide mode, set through
 * showIndex, decides whether every card shows the selection mark, the chat button or the evaluate
 * button. The current user's coordinates are read from preferences once in the constructor and
 * combined with each row's coordinates to build the distance text. Taps on the card, avatar, chat
 * and evaluate views go to OnRobOrderListener with the layout position.
 */
package com.renvorix.mimi.ui.contract.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renvorix.mimi.R;
import com.renvorix.mimi.base.CommonRecyclerAdapter;
import com.renvorix.mimi.bean.res.RobOrderUserInfoRes;
import com.renvorix.mimi.databinding.AdapterRobOrderFemaleBinding;
import com.renvorix.mimi.utils.MapDistance;
import com.renvorix.mimi.utils.SpUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RobOrderFemaleAdapter extends CommonRecyclerAdapter<RobOrderUserInfoRes.OrderListBean.OrderRobUserDetailInfoBean> {

    // 显示什么控件  0 显示选中图标  1 显示聊天按钮  2 显示评价按钮
    private int showIndex = 0;
    private MapDistance mapDistance;
    /**
     * These are kept as strings from preferences and parsed only at bind time; later changes to
     * the stored values are not seen by an existing adapter.
     */
    private String localLongtitude;
    private String loaclLatitude;

    public RobOrderFemaleAdapter(Context context) {
        super(context);
        mapDistance = MapDistance.getInstance();
        loaclLatitude = SpUtil.getString(mContext, "userCityLatitude");
        localLongtitude = SpUtil.getString(mContext, "userCityLongtide");
    }

    /**
     * Affects only rows bound afterwards. It does not notify, so visible rows keep the old mode
     * until they are refreshed.
     */
    public void showIndex(int showIndex) {
        this.showIndex = showIndex;
    }

    private OnRobOrderListener onRobOrderListener;

    public void setOnRobOrderListener(OnRobOrderListener onRobOrderListener) {
        this.onRobOrderListener = onRobOrderListener;
    }

    public void notifyItem(List<RobOrderUserInfoRes.OrderListBean.OrderRobUserDetailInfoBean> orderRobUserDetailInfo, int position) {
        // Replaces the entire list but redraws only the given position.
        this.mList = orderRobUserDetailInfo;
        notifyItemChanged(position);
    }

    @Override
    public RecyclerView.ViewHolder commonCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(AdapterRobOrderFemaleBinding.inflate(mInflater, parent, false));
    }

    @Override
    public void commonBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            if (holder instanceof MyViewHolder) {
                MyViewHolder mHolder = (MyViewHolder) holder;

                RobOrderUserInfoRes.OrderListBean.OrderRobUserDetailInfoBean bean = mList.get(position);
                // 头像
                if (!TextUtils.isEmpty(bean.getUserAvatar())) {
                    Picasso.with(mContext)
                            .load(bean.getUserAvatar())
                            .placeholder(R.mipmap.default_image)
                            .error(R.mipmap.default_image)
                            .into(mHolder.mBinding.headImage);
                } else {
                    // Cancels any pending load still aimed at this recycled view before showing
                    // the default image.
                    Picasso.with(mContext).cancelRequest(mHolder.mBinding.headImage);
                    mHolder.mBinding.headImage.setImageResource(R.mipmap.default_image);
                }

                // 名字
                if (!TextUtils.isEmpty(bean.getUserNickName())) {
                    mHolder.mBinding.name.setText(bean.getUserNickName());
                } else {
                    mHolder.mBinding.name.setText("");
                }

                // 性别
                if (bean.getUserSex() == 1) {
                    mHolder.mBinding.ageAndSex.setBackground(mContext.getResources().getDrawable(R.drawable.bg_dynamic_male));
                    mHolder.mBinding.ageAndSex.setSelected(true);
                } else {
                    mHolder.mBinding.ageAndSex.setBackground(mContext.getResources().getDrawable(R.drawable.bg_dynamic_female));
                    mHolder.mBinding.ageAndSex.setSelected(false);
                }

                // 年龄
                mHolder.mBinding.ageAndSexTv.setText("" + bean.getUserAge());

                // 选中
                mHolder.mBinding.selectImage.setSelected(bean.isSelect());

                // 身高/体重/距离
                String height = bean.getUserHeight() + "cm";
                String weight = bean.getUserWeight() + "kg";
                String girlLongtude = bean.getUserLongitude();
                String girlLatitude = bean.getUserLatitude();
                // The distance stays 0m unless all four coordinate strings are non-empty. Example:
                // height 165 and weight 48 with no stored location give 165cm/48kg/距你0m.
                String shortDistance = "0m";
                if (!TextUtils.isEmpty(localLongtitude) && !TextUtils.isEmpty(loaclLatitude)) {
                    if (!TextUtils.isEmpty(girlLongtude) && !TextUtils.isEmpty(girlLatitude)) {
                        // Arguments go in this order: local longitude, local latitude, then the
                        // row's longitude and latitude. A non-numeric string throws
                        // NumberFormatException, which skips the remaining steps, including the
                        // feedback text and the mode switch, so those views stay as the recycled
                        // holder had them.
                        shortDistance = mapDistance.getShortDistance(
                                Double.parseDouble(localLongtitude),
                                Double.parseDouble(loaclLatitude),
                                Double.parseDouble(girlLongtude),
                                Double.parseDouble(girlLatitude));
                    }
                }
                mHolder.mBinding.femaleDetail.setText(height + "/" + weight + "/" + "距你" + shortDistance);

                // 好评
                mHolder.mBinding.goodEvalue.setText("好评" + bean.getUserPositiveFeedback());

                // A showIndex outside 0 to 2 matches no case, so the three views keep their
                // previous visibility.
                switch (showIndex) {
                    case 0:
                        mHolder.mBinding.selectImage.setVisibility(View.VISIBLE);
                        mHolder.mBinding.selectTalk.setVisibility(View.GONE);
                        mHolder.mBinding.evalueAte.setVisibility(View.GONE);
                        break;
                    case 1:
                        mHolder.mBinding.selectImage.setVisibility(View.GONE);
                        mHolder.mBinding.selectTalk.setVisibility(View.VISIBLE);
                        mHolder.mBinding.evalueAte.setVisibility(View.GONE);
                        break;
                    case 2:
                        mHolder.mBinding.selectImage.setVisibility(View.GONE);
                        mHolder.mBinding.selectTalk.setVisibility(View.GONE);
                        // 只显示评价按钮
                        mHolder.mBinding.evalueAte.setVisibility(View.VISIBLE);
                        break;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private AdapterRobOrderFemaleBinding mBinding;

        public MyViewHolder(AdapterRobOrderFemaleBinding binding) {
            super(binding.getRoot());
            mBinding = binding;

            // Each handler reads the listener at tap time, ignores the tap while the listener is
            // null, and passes getLayoutPosition().
            mBinding.getRoot().setOnClickListener(v -> {
                if (onRobOrderListener == null) return;
                onRobOrderListener.onClickItem(getLayoutPosition());
            });

            // The avatar, chat and evaluate views have their own listeners, so taps on them do not
            // reach the card-level onClickItem.
            mBinding.headImage.setOnClickListener(v -> {
                if (onRobOrderListener == null) return;
                onRobOrderListener.onClickHeadImage(getLayoutPosition());
            });

            mBinding.selectTalk.setOnClickListener(v -> {
                if (onRobOrderListener == null) return;
                onRobOrderListener.onClickTalkImage(getLayoutPosition());
            });

            mBinding.evalueAte.setOnClickListener(v -> {
                if (onRobOrderListener == null) return;
                onRobOrderListener.onClickEvaluate(getLayoutPosition());
            });

        }
    }

    /**
     * onClickTalkImage and onClickEvaluate can only be reached in modes 1 and 2, where their
     * buttons are visible.
     */
    public interface OnRobOrderListener {
        // 点击条目
        void onClickItem(int position);

        void onClickHeadImage(int position);

        // 点击聊天按钮
        void onClickTalkImage(int position);

        void onClickEvaluate(int position);

    }
}
