/*
 * Renders the appointment list. Each OrderListBean becomes a card with the publisher's avatar,
 * name, sex, age, verification and VIP marks, the appointment text, and buttons chosen by order
 * status. Bind writes the button captions from the status, and the holder's click handlers read
 * those captions back to pick which OnAppointListener callback to fire, so the strings in both
 * places must stay identical. The listener field is read at tap time, so it can be set after the
 * holders exist; while it is null every tap is ignored.
 */
package com.renvorix.mimi.ui.contract.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renvorix.mimi.R;
import com.renvorix.mimi.base.CommonRecyclerAdapter;
import com.renvorix.mimi.bean.res.OrderQueryRes;
import com.renvorix.mimi.databinding.AdapterContractCenterBinding;
import com.renvorix.mimi.utils.TimeUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ContractCenterAdapter extends CommonRecyclerAdapter<OrderQueryRes.OrderListBean> {

    public void setOnAppointListener(OnAppointListener onAppointListener) {
        this.onAppointListener = onAppointListener;
    }

    public OnAppointListener onAppointListener;

    // 刷新状态
    public void notifyItemChange(int position, List<OrderQueryRes.OrderListBean> mList) {
        // Replaces the whole backing list but redraws only the row at position, so other rows keep
        // their old views until something else rebinds them.
        this.mList = mList;
        notifyItemChanged(position);
    }


    public ContractCenterAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder commonCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(AdapterContractCenterBinding.inflate(mInflater, parent, false));
    }

    @Override
    public void commonBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception is printed and swallowed. The card is then hidden until it binds
        // successfully again.
        try {
            // Visibility is reset first because a recycled holder may have been hidden by an
            // earlier failed bind.
            holder.itemView.setVisibility(View.VISIBLE);
            if (holder instanceof MyViewHolder) {
                MyViewHolder mHolder = (MyViewHolder) holder;
                OrderQueryRes.OrderListBean bean = mList.get(position);
                // A null publisher info throws on the next line and lands in the catch, which
                // hides the card.
                OrderQueryRes.OrderListBean.PublishUserInfoBean publishUserInfoBean = bean.getPublishUserInfo();
                // 发布者头像
                if (!TextUtils.isEmpty(bean.getPublishUserInfo().getUserAvatar())) {
                    Picasso.with(mContext)
                            .load(publishUserInfoBean.getUserAvatar())
                            .placeholder(R.mipmap.default_image)
                            .error(R.mipmap.default_image)
                            .into(mHolder.mBinding.headImage);
                } else {
                    // Cancels any load still pending for this recycled ImageView, so an earlier
                    // row's avatar cannot arrive after the default image is set.
                    Picasso.with(mContext).cancelRequest(mHolder.mBinding.headImage);
                    mHolder.mBinding.headImage.setImageResource(R.mipmap.default_image);
                }
                // 设置名字
                if (!TextUtils.isEmpty(publishUserInfoBean.getUserNickName())) {
                    mHolder.mBinding.name.setText(publishUserInfoBean.getUserNickName());
                } else {
                    // The text is cleared explicitly because a recycled view would otherwise keep
                    // the previous row's name.
                    mHolder.mBinding.name.setText("");
                }
                // 内容设置性别
                if (publishUserInfoBean.getUserSex() == 1) {
                    // Sex 1 picks the male background and selected state; every other value,
                    // including 0 or unknown codes, gets the female style.
                    mHolder.mBinding.ageAndSex.setBackground(mContext.getResources().getDrawable(R.drawable.bg_dynamic_male));
                    mHolder.mBinding.ageAndSex.setSelected(true);
                } else {
                    mHolder.mBinding.ageAndSex.setBackground(mContext.getResources().getDrawable(R.drawable.bg_dynamic_female));
                    mHolder.mBinding.ageAndSex.setSelected(false);
                }
                // 年龄
                mHolder.mBinding.ageAndSexTv.setText(publishUserInfoBean.getUserAge()+"");
                // 是否认证
                if (publishUserInfoBean.isUserIsAuth()) {
                    mHolder.mBinding.identify.setImageResource(R.mipmap.ic_real_person);
                } else {
                    mHolder.mBinding.identify.setImageResource(R.mipmap.ic_unidentify);
                }
                // 是不是vip  0 为不是vip
                if (publishUserInfoBean.getUserType() == 0) {
                    // User type 0 hides the VIP icon; any non-zero type shows it.
                    mHolder.mBinding.vipIcon.setVisibility(View.GONE);
                } else {
                    mHolder.mBinding.vipIcon.setVisibility(View.VISIBLE);
                }

                // 设置约会详情
                String contractDetailString = "";
                String contractOwnerString = "";

                // Meet type 1 shows the sign-up deadline, formatted from a millisecond timestamp
                // as yyyy-MM-dd HH:mm, with no fixed place and a per-minute heart count. Any other
                // type shows the begin time as given, a duration in hours, the city plus the
                // address, and a per-person reward in yuan. Both append the required number of
                // women from getOrderConditions().
                if (bean.getOrderMeetType() == 1) {
                    contractDetailString = "时间: "
                            + TimeUtils.millis2String(bean.getOrderEndTimestamp(), "yyyy-MM-dd HH:mm")
                            + " 报名结束"
                            + "\n地点: 不限"
                            + "\n要求: " + bean.getOrderConditions() + "名女生";
                    contractOwnerString = "爱心: 每分钟" + bean.getOrderLoverTalkNumber() + "颗";
                } else {
                    contractDetailString = "时间: "
                            + bean.getOrderBeginTime()
                            + "," + "时长" + bean.getOrderDuration() + "小时"
                            + "\n地点: " + bean.getOrderAddrCity() + " " + bean.getOrderAddr()
                            + "\n要求: " + bean.getOrderConditions() + "名女生";
                    contractOwnerString = "打赏: 每人" + bean.getOrderSinglePrice() + "元";
                }

                mHolder.mBinding.mainTitle.setText("主题: " + bean.getOrderTheme());
                mHolder.mBinding.contractDetail.setText(contractDetailString);
                mHolder.mBinding.contractOwn.setText(contractOwnerString);


                // 这里设置具体状态
                int orderStatus =  bean.getOrderStatus();
                // Only statuses 1, 2 and 5 show buttons. Any other status hides the state
                // label and both buttons.
                switch (orderStatus) {
                    // Example: status 1 or 5 gives a single 报名 button, and tapping it fires
                    // onSignAppoint.
                    case 1:
                        // 只能点击报名
                        mHolder.mBinding.contractState.setVisibility(View.GONE);
                        mHolder.mBinding.clickCancle.setVisibility(View.GONE);
                        mHolder.mBinding.clickSure.setText("报名");
                        mHolder.mBinding.clickSure.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        // 已报名 可点击取消 取消3次及以上后换成已取消
                        mHolder.mBinding.clickCancle.setVisibility(View.GONE);
                        // Example: a cancel count of 3 hides the sure button and shows 已取消 on the
                        // cancel button, whose tap fires onCancleAppointTooMuch. A count of 2
                        // shows the 已报名 label and a 取消 button that fires onCancleAppoint.
                        if (bean.getOrderCancleNumber() >= 3) {
                            mHolder.mBinding.contractState.setVisibility(View.GONE);
                            mHolder.mBinding.clickSure.setVisibility(View.GONE);
                            mHolder.mBinding.clickCancle.setText("已取消");
                            mHolder.mBinding.clickCancle.setVisibility(View.VISIBLE);

                        } else {
                            mHolder.mBinding.contractState.setVisibility(View.VISIBLE);
                            mHolder.mBinding.contractState.setText("已报名");
                            mHolder.mBinding.clickSure.setText("取消");
                            mHolder.mBinding.clickSure.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 5:
                        // 只能点击报名
                        mHolder.mBinding.contractState.setVisibility(View.GONE);
                        mHolder.mBinding.clickCancle.setVisibility(View.GONE);
                        mHolder.mBinding.clickSure.setText("报名");
                        mHolder.mBinding.clickSure.setVisibility(View.VISIBLE);
                        break;
                    default:
                        mHolder.mBinding.contractState.setVisibility(View.GONE);
                        mHolder.mBinding.clickSure.setVisibility(View.GONE);
                        mHolder.mBinding.clickCancle.setVisibility(View.GONE);
                        break;


                }


            }
        } catch (Exception e) {
            e.printStackTrace();
            holder.itemView.setVisibility(View.INVISIBLE);
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private AdapterContractCenterBinding mBinding;
        
        public MyViewHolder(AdapterContractCenterBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
            // The whole card forwards a tap only for status 7. The bind switch hides the buttons for
            // that status.
            mBinding.getRoot().setOnClickListener(v -> {
                if (onAppointListener == null) {
                    return;
                }
                // A holder that is not yet laid out, or has already been removed, reports
                // NO_POSITION, which would fail as a list index.
                int position = getLayoutPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // The status is read from the current list entry at tap time, not from what was
                // bound, so a list swapped in by notifyItemChange decides the outcome.
                OrderQueryRes.OrderListBean bean = mList.get(position);
                if (bean.getOrderStatus() == 7) {
                    onAppointListener.onClickItem(getLayoutPosition());
                }
            });

            // Taps on the user info area go to onClickUserInfo whatever the status. This child
            // consumes the tap, so the card-level handler does not run for it.
            mBinding.userInfoRelative.setOnClickListener(v -> {
                if (onAppointListener == null) {
                    return;
                }
                onAppointListener.onClickUserInfo(getLayoutPosition());
            });

            mBinding.clickSure.setOnClickListener(v -> {
                if (onAppointListener == null) {
                    return;
                }
                // Dispatches on the caption that bind wrote: 报名 for statuses 1 and 5, and 取消 for
                // status 2 with fewer than three cancels. Any other caption does nothing.
                String buttonText = mBinding.clickSure.getText().toString();
                switch (buttonText) {
                    case "报名":
                        onAppointListener.onSignAppoint(getLayoutPosition());
                        break;
                    case "取消":
                        // 取消
                        onAppointListener.onCancleAppoint(getLayoutPosition());
                        break;
                }

            });

            mBinding.clickCancle.setOnClickListener(v -> {
                if (onAppointListener == null) {
                    return;
                }
                // Only the 已取消 caption, which is set for status 2 with three or more cancels,
                // triggers a callback, and that callback carries no position.
                String buttonText = mBinding.clickCancle.getText().toString();
                switch (buttonText) {
                    case "已取消":
                        onAppointListener.onCancleAppointTooMuch();

                        break;

                }
            });



        }
    }

    /**
     * Callbacks fired by the card's views; each int argument is the holder's layout position at
     * tap time.
     */
    public interface OnAppointListener {
        void onClickUserInfo(int position);

        /**
         * Fired only for card taps on status 7 orders.
         */
        void onClickItem(int posiiton);
        // 取消订单

        void onCancleAppoint(int posiiton);
        // 取消订单已取消

        void onCancleAppointTooMuch();
        // 报名

        void onSignAppoint(int posiiton);
    }
}
