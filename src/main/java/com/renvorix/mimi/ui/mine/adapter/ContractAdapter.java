/*
 * Binds each order in an OrderQueryRes list into a card with several parts: a publisher header,
 * HTML-formatted time, place and requirement text, a reward line, applicant avatars, and a status
 * label with up to two action buttons. The int passed to setSex switches almost every part between
 * two layouts, so set it before the list is bound or refreshed. commonBindViewHolder picks the
 * button labels from the order status and meet type. MyViewHolder's click handlers then switch on
 * that exact label text and call OnAppointListener with mSex and the row's layout position.
 * notifyItemChange swaps the backing list and redraws one row.
 */
package com.renvorix.mimi.ui.mine.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renvorix.mimi.R;
import com.renvorix.mimi.base.CommonRecyclerAdapter;
import com.renvorix.mimi.bean.res.OrderQueryRes;
import com.renvorix.mimi.databinding.AdapterContractBinding;
import com.renvorix.mimi.utils.TimeUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Each row is the OrderListBean at the same index in mList; mList, mInflater and mContext are
 * inherited from CommonRecyclerAdapter, since this class declares none of them.
 */
public class ContractAdapter extends CommonRecyclerAdapter<OrderQueryRes.OrderListBean> {

    /**
     * Read on every bind and passed to every listener callback except onClickItem. When it is 1,
     * the publisher header is hidden, the applicant section is shown and the mSex==1 label sets
     * are used; any other value does the reverse. It starts at 0, so the non-1 layout applies
     * until setSex is called.
     */
    private int mSex=0;
    public ContractAdapter(Context context) {
        super(context);
    }

    /**
     * Only stores the value; rows already on screen keep their old layout until they are rebound,
     * so follow this with a notify call.
     */
    public void setSex(int sex) {
        this.mSex = sex;
    }

    @Override
    public RecyclerView.ViewHolder commonCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates against parent without attaching, because RecyclerView attaches the returned
        // view itself.
        return new MyViewHolder(AdapterContractBinding.inflate(mInflater, parent, false));
    }

    @Override
    public void commonBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Any exception thrown while binding is caught and printed, so one order's bad data does
        // not abort binding of the whole list.
        try {
            if (holder instanceof MyViewHolder) {
                final MyViewHolder mHolder = (MyViewHolder) holder;
                final OrderQueryRes.OrderListBean mInfo = mList.get(position);
                // 隐藏用户信息
                if (mSex==1){
                    mHolder.mBinding.userInfoRelative.setVisibility(View.GONE);
                } else {
                    OrderQueryRes.OrderListBean.PublishUserInfoBean mUserInfo=mInfo.getPublishUserInfo();
                    mHolder.mBinding.userInfoRelative.setVisibility(View.VISIBLE);
                    // 头像
                    if (!TextUtils.isEmpty(mInfo.getPublishUserInfo().getUserAvatar())) {
                        Picasso.with(mContext)
                                .load(mUserInfo.getUserAvatar())
                                .placeholder(R.mipmap.default_image)
                                .error(R.mipmap.default_image)
                                .into(mHolder.mBinding.headImage);
                    } else {
                        // Cancels any avatar load still pending for this recycled ImageView, so a
                        // slower request made for an earlier row cannot replace the default image
                        // set next.
                        Picasso.with(mContext).cancelRequest(mHolder.mBinding.headImage);
                        mHolder.mBinding.headImage.setImageResource(R.mipmap.default_image);
                    }
                    // 昵称
                    if (!TextUtils.isEmpty(mUserInfo.getUserNickName())) {
                        mHolder.mBinding.name.setText(mUserInfo.getUserNickName());
                    } else {
                        mHolder.mBinding.name.setText("");
                    }
                    // 性别/年龄
                    if (mUserInfo.getUserSex()==1) {
                        mHolder.mBinding.ageAndSex.setBackground(mContext.getResources().getDrawable(R.drawable.bg_dynamic_male));
                        mHolder.mBinding.ageAndSex.setSelected(true);
                    } else{
                        mHolder.mBinding.ageAndSex.setBackground(mContext.getResources().getDrawable(R.drawable.bg_dynamic_female));
                        mHolder.mBinding.ageAndSex.setSelected(false);
                    }
                    // Concatenating with an empty string hands setText a String, whatever type
                    // getUserAge returns, rather than a number.
                    mHolder.mBinding.ageAndSexTv.setText("" + mUserInfo.getUserAge());
                    // 认证标识
                    if (mUserInfo.isUserIsAuth()) {
                        mHolder.mBinding.identify.setImageResource(R.mipmap.ic_real_person);
                    } else {
                        mHolder.mBinding.identify.setImageResource(R.mipmap.ic_unidentify);
                    }
                    // vip标识
                    if (mUserInfo.getUserType()==0){
                        mHolder.mBinding.vipIcon.setVisibility(View.GONE);
                    } else {
                        mHolder.mBinding.vipIcon.setVisibility(View.VISIBLE);
                    }
                }
                // 地址
                String mContent;
                String rewardText;
                // Meet type 1 hides the address link and builds three lines: the sign-up end time,
                // a fixed place text and the required count, plus a per-minute reward. Any other
                // meet type shows the link and uses the begin time, duration and an orange city
                // before the address, plus a per-person price. For example, duration 2 and price
                // 100 give ",时长2小时" and "打赏: 每人100元".
                if (mInfo.getOrderMeetType()==1){
                    mHolder.mBinding.address.setVisibility(View.GONE);
                    // The <br/> tags become line breaks only because mContent is later rendered
                    // through Html.fromHtml; the end timestamp uses the pattern yyyy-MM-dd HH:mm.
                    mContent="时间: "+ TimeUtils.millis2String(mInfo.getOrderEndTimestamp(),"yyyy-MM-dd HH:mm")+" 报名结束<br/>地点: 不限<br/>要求: "+mInfo.getOrderConditions()+"名女生";
                    rewardText="爱心: 每分钟"+mInfo.getOrderLoverTalkNumber()+"颗";
                } else {
                    mHolder.mBinding.address.setVisibility(View.VISIBLE);
                    mContent="时间: "+mInfo.getOrderBeginTime()+",时长"+mInfo.getOrderDuration()+"小时<br/>地点: <font color='#E8923C'>"+mInfo.getOrderAddrCity()+"</font> "+mInfo.getOrderAddr()+"<br/>要求: "+mInfo.getOrderConditions()+"名女生";
                    rewardText="打赏: 每人"+mInfo.getOrderSinglePrice()+"元";
                }
                // 主题
                mHolder.mBinding.mainTitle.setText("主题: "+mInfo.getOrderTheme());
                // The flags overload of Html.fromHtml exists only from API 24 (N). Older devices
                // use the one-argument form, and both handle the font, big and br tags used here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mHolder.mBinding.contractDetail.setText
                            (Html.fromHtml(mContent,Html.FROM_HTML_MODE_LEGACY));
                } else {
                    mHolder.mBinding.contractDetail.setText
                            (Html.fromHtml(mContent));
                }
                mHolder.mBinding.contractOwn.setText(rewardText);


                // 佳丽意向列表
                if (mSex==1){
                    mHolder.mBinding.ladyWillingLinear.setVisibility(View.VISIBLE);
                    if (mInfo.getOrderRobUserHeadInfo()==null||mInfo.getOrderRobUserHeadInfo().size()==0){
                        mHolder.mBinding.headImageLinear.setVisibility(View.GONE);
                        mHolder.mBinding.ladyNumberTv.setVisibility(View.VISIBLE);
                        mHolder.mBinding.ladyNumberTv.setText("暂无女生报名");
                    } else {
                        mHolder.mBinding.headImageLinear.setVisibility(View.VISIBLE);
                        mHolder.mBinding.ladyNumberTv.setVisibility(View.VISIBLE);
                        String mWillingAll;
                        // The avatar row gets the raw list, while the number in the text below
                        // comes from separate order fields, not from this list's size.
                        mHolder.mBinding.headImageLinear.setAvertImages(mInfo.getOrderRobUserHeadInfo());
                        // Statuses 3 and 4 word the count as already chosen (getOrderConditions).
                        // All other statuses word it as applied (getOrderRobNumbers).
                        if (mInfo.getOrderStatus()==3||mInfo.getOrderStatus()==4){
                            // The two nested <big> tags enlarge the orange number twice relative
                            // to the surrounding text.
                            mWillingAll = "已指定 <font color='#E8923C'><big><big>" + mInfo.getOrderConditions() + "</big></big></font> 名女生";
                        } else {
                            mWillingAll = "已有 <font color='#E8923C'><big><big>" + mInfo.getOrderRobNumbers() + "</big></big></font> 名女生报名";
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            mHolder.mBinding.ladyNumberTv.setText(Html.fromHtml(mWillingAll,Html.FROM_HTML_MODE_LEGACY));
                        } else {
                            mHolder.mBinding.ladyNumberTv.setText(Html.fromHtml(mWillingAll));
                        }
                    }
                } else {
                    mHolder.mBinding.ladyWillingLinear.setVisibility(View.GONE);
                }

                // 状态隐藏
                mHolder.mBinding.alertText.setVisibility(View.GONE);
                // 操作
                switch (mInfo.getOrderStatus()){
                    // In the non-1 layout, status 1 hides the state label and both buttons, so the
                    // card offers no action.
                    case 1:
                        if (mSex==1){
                            mHolder.mBinding.contractState.setVisibility(View.VISIBLE);
                            mHolder.mBinding.contractState.setText("已发布");
                            mHolder.mBinding.clickCancle.setVisibility(View.GONE);
                            mHolder.mBinding.clickSure.setText("取消");
                            mHolder.mBinding.clickSure.setVisibility(View.VISIBLE);
                        } else {
                            mHolder.mBinding.contractState.setVisibility(View.GONE);
                            mHolder.mBinding.clickCancle.setVisibility(View.GONE);
                            mHolder.mBinding.clickSure.setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        mHolder.mBinding.contractState.setVisibility(View.VISIBLE);
                        if (mSex==1){
                            // Both meet types put "选择" on clickSure, which dispatches to
                            // onMaleChooseAppoint; only the state label differs.
                            if (mInfo.getOrderMeetType()==1){
                                mHolder.mBinding.contractState.setText("待选择");
                            } else {
                                mHolder.mBinding.contractState.setText("待付款");
                            }
                            mHolder.mBinding.clickCancle.setVisibility(View.VISIBLE);
                            mHolder.mBinding.clickSure.setVisibility(View.VISIBLE);
                            mHolder.mBinding.clickCancle.setText("取消");
                            mHolder.mBinding.clickSure.setText("选择");
                        }else {
                            mHolder.mBinding.contractState.setText("已报名");
                            mHolder.mBinding.clickCancle.setVisibility(View.GONE);
                            mHolder.mBinding.clickSure.setText("取消");
                            mHolder.mBinding.clickSure.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 3:
                        mHolder.mBinding.contractState.setVisibility(View.VISIBLE);
                        if (mSex==1){
                            mHolder.mBinding.contractState.setText("待女生同意");
                            mHolder.mBinding.clickCancle.setVisibility(View.GONE);
                            mHolder.mBinding.clickSure.setVisibility(View.VISIBLE);
                            mHolder.mBinding.clickSure.setText("取消");
                        }else {
                            mHolder.mBinding.contractState.setText("待选择");
                            // "拒绝" and "同意" map to onSingleAppoint with type 2 and type 1
                            // respectively.
                            mHolder.mBinding.clickCancle.setVisibility(View.VISIBLE);
                            mHolder.mBinding.clickSure.setVisibility(View.VISIBLE);
                            mHolder.mBinding.clickCancle.setText("拒绝");
                            mHolder.mBinding.clickSure.setText("同意");
                        }
                        break;
                    case 4:
                        mHolder.mBinding.contractState.setVisibility(View.VISIBLE);
                        if (mSex==1){
                            mHolder.mBinding.contractState.setText("女生已同意");
                            mHolder.mBinding.clickCancle.setVisibility(View.VISIBLE);
                            mHolder.mBinding.clickSure.setVisibility(View.VISIBLE);
                            mHolder.mBinding.clickCancle.setText("取消");
                            if (mInfo.getOrderMeetType()==1){
                                mHolder.mBinding.clickSure.setText("选择");
                            } else {
                                mHolder.mBinding.clickSure.setText("支付");
                            }
                        } else {
                            if (mInfo.getOrderMeetType()==1){
                                mHolder.mBinding.contractState.setText("已报名");
                                mHolder.mBinding.clickCancle.setVisibility(View.GONE);
                                mHolder.mBinding.clickSure.setText("取消");
                                mHolder.mBinding.clickSure.setVisibility(View.VISIBLE);
                            } else {
                                mHolder.mBinding.contractState.setText("待男生付款");
                                mHolder.mBinding.clickCancle.setVisibility(View.VISIBLE);
                                mHolder.mBinding.clickSure.setVisibility(View.VISIBLE);
                                mHolder.mBinding.clickCancle.setText("取消");
                                // "已同意" is not among the clickSure handler's labels, so tapping
                                // this button calls nothing.
                                mHolder.mBinding.clickSure.setText("已同意");
                            }

                        }
                        break;
                    case 5:
                        mHolder.mBinding.contractState.setVisibility(View.VISIBLE);
                        mHolder.mBinding.contractState.setText("已取消");
                        // Statuses 5, 9 and 10 show their label on clickCancle only, and those
                        // labels match no case in its handler, so the button does not act.
                        mHolder.mBinding.clickCancle.setVisibility(View.VISIBLE);
                        mHolder.mBinding.clickCancle.setText("已取消");
                        mHolder.mBinding.clickSure.setVisibility(View.GONE);
                        break;
                    // "待开始" on clickSure calls onClickItem in either layout, whereas a tap on the
                    // card reaches onClickItem only when mSex is 1.
                    case 6:
                        mHolder.mBinding.contractState.setVisibility(View.VISIBLE);
                        mHolder.mBinding.clickSure.setVisibility(View.VISIBLE);
                        if (mSex==1){
                            mHolder.mBinding.contractState.setText("已付款");
                            mHolder.mBinding.clickCancle.setVisibility(View.VISIBLE);
                            mHolder.mBinding.clickCancle.setText("取消");
                            mHolder.mBinding.clickSure.setText("待开始");
                        } else {
                            mHolder.mBinding.clickCancle.setVisibility(View.GONE);
                            mHolder.mBinding.contractState.setText("男生已付款");
                            mHolder.mBinding.clickSure.setText("待开始");
                        }
                        break;
                    case 7:
                        mHolder.mBinding.contractState.setVisibility(View.VISIBLE);
                        mHolder.mBinding.contractState.setText("约会中");
                        mHolder.mBinding.clickCancle.setVisibility(View.GONE);
                        mHolder.mBinding.clickSure.setVisibility(View.VISIBLE);
                        mHolder.mBinding.clickSure.setText("打卡");
                        break;
                    case 8:
                        mHolder.mBinding.contractState.setVisibility(View.VISIBLE);
                        mHolder.mBinding.contractState.setText("已完成");
                        mHolder.mBinding.clickCancle.setVisibility(View.GONE);
                        mHolder.mBinding.clickSure.setVisibility(View.VISIBLE);
                        mHolder.mBinding.clickSure.setText("已完成");
                        break;
                    case 9:
                        mHolder.mBinding.contractState.setVisibility(View.VISIBLE);
                        mHolder.mBinding.contractState.setText("已过期");
                        // The label changes only when all three hold: mSex is not 1,
                        // getOrderIsApply is 1 and meet type is 2; every other combination keeps
                        // "已过期".
                        if (mSex!=1&&mList.get(position).getOrderIsApply()==1&&mList.get(position).getOrderMeetType()==2){
                            mHolder.mBinding.contractState.setText("男生未支付");
                        }
                        mHolder.mBinding.clickCancle.setVisibility(View.VISIBLE);
                        mHolder.mBinding.clickCancle.setText("已过期");
                        mHolder.mBinding.clickSure.setVisibility(View.GONE);
                        break;
                    case 10:
                        mHolder.mBinding.contractState.setVisibility(View.VISIBLE);
                        mHolder.mBinding.contractState.setText("已拒绝");
                        mHolder.mBinding.clickCancle.setVisibility(View.VISIBLE);
                        mHolder.mBinding.clickSure.setVisibility(View.GONE);
                        mHolder.mBinding.clickCancle.setText("已拒绝");
                        break;
                    // mSex 1 gets "申诉" (onRequestAppoint) and "完成" (onfinishAppoint). The other
                    // layout gets the countdown hint and a "待确认" button that matches no click
                    // case.
                    case 11:
                        mHolder.mBinding.contractState.setVisibility(View.VISIBLE);
                        mHolder.mBinding.contractState.setText("待确认");
                        if (mSex==1){
                            mHolder.mBinding.clickCancle.setVisibility(View.VISIBLE);
                            mHolder.mBinding.clickCancle.setText("申诉");
                            mHolder.mBinding.clickSure.setVisibility(View.VISIBLE);
                            mHolder.mBinding.clickSure.setText("完成");
                        }else {
                            mHolder.mBinding.alertText.setVisibility(View.VISIBLE);
                            mHolder.mBinding.alertText.setText("24小时未确认将默认完成");
                            mHolder.mBinding.clickCancle.setVisibility(View.GONE);
                            mHolder.mBinding.clickSure.setVisibility(View.VISIBLE);
                            mHolder.mBinding.clickSure.setText("待确认");
                        }
                        break;
                    case 12:
                        mHolder.mBinding.contractState.setVisibility(View.VISIBLE);
                        if (mSex==1){
                            mHolder.mBinding.contractState.setText("已申诉");
                        }else {
                            mHolder.mBinding.contractState.setText("男生已申诉");
                        }
                        mHolder.mBinding.clickCancle.setVisibility(View.GONE);
                        mHolder.mBinding.clickSure.setVisibility(View.VISIBLE);
                        // "待审核" matches no click case, so in status 12 the button does not act.
                        mHolder.mBinding.clickSure.setText("待审核");
                        break;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Listeners are attached once per holder, at creation. They read mSex and getLayoutPosition at
     * click time, so they follow later setSex calls and rebinding to other positions.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private AdapterContractBinding mBinding;

        public MyViewHolder(final AdapterContractBinding mBinding) {
            super(mBinding.getRoot());
            this.mBinding = mBinding;
            // A card tap is ignored unless mSex is 1; the early null return on onAppointListener
            // repeats in every handler below.
            mBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onAppointListener == null) {
                        return;
                    }
                    getLayoutPosition();
                    // 进入详情
                    if (mSex==1){
                        onAppointListener.onClickItem(getLayoutPosition());
                    }

                }
            });

            // The header is visible only when mSex is not 1, so in practice this reaches the
            // listener only in that layout.
            mBinding.userInfoRelative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onAppointListener == null) {
                        return;
                    }
                    onAppointListener.onClickUserInfo(mSex,getLayoutPosition());
                }
            });


            //  取消、选择、支付等
            mBinding.clickSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onAppointListener == null) {
                        return;
                    }
                    switch (mBinding.clickSure.getText().toString()){
                        case "选择":
                            onAppointListener.onMaleChooseAppoint(mSex,getLayoutPosition());
                            break;
                        case "取消":
                            onAppointListener.onCancleAppoint(mSex,getLayoutPosition());
                            break;
                        case "同意": // 3
                            onAppointListener.onSingleAppoint(mSex,getLayoutPosition(),1);
                            break;
                        case "支付": // 4
                            onAppointListener.onAppointPay(mSex,getLayoutPosition());
                            break;
                        case "打卡": // 7
                            onAppointListener.onSignAppoint(mSex,getLayoutPosition());
                            break;
                        case "完成": // 11
                            onAppointListener.onfinishAppoint(mSex,getLayoutPosition());
                            break;
                        case "待开始": // 6
                            onAppointListener.onClickItem(getLayoutPosition());
                            break;
                    }
                }
            });
            mBinding.clickCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onAppointListener == null) {
                        return;
                    }
                    // Only three labels act here; "拒绝" sends type 2, the counterpart of type 1
                    // sent by "同意" on clickSure.
                    switch (mBinding.clickCancle.getText().toString()){
                        case "取消":
                            onAppointListener.onCancleAppoint(mSex,getLayoutPosition());
                            break;
                        case "拒绝": // 3
                            onAppointListener.onSingleAppoint(mSex,getLayoutPosition(),2);
                            break;
                        case "申诉":
                            onAppointListener.onRequestAppoint(mSex,getLayoutPosition());
                            break;
                    }
                }
            });

            // 跳转约见地址
            mBinding.address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onAppointListener == null) {
                        return;
                    }
                    onAppointListener.onAppointAddress(mSex,getLayoutPosition());
                }
            });


        }

    }


    /**
     * Suits callers that changed a single order: the list reference is swapped, and only the row
     * at index is told to rebind.
     */
    public void notifyItemChange(int index, List<OrderQueryRes.OrderListBean> data) {
        this.mList = data;
        notifyItemChanged(index);
    }

    /**
     * Public and may be null; every click handler checks it before calling.
     */
    public OnAppointListener onAppointListener;

    public void setOnAppointListener(OnAppointListener onAppointListener) {
        this.onAppointListener = onAppointListener;
    }

    /**
     * Positions are layout positions taken at click time. onSingleAppoint's type is 1 from "同意"
     * and 2 from "拒绝".
     */
    public interface OnAppointListener {
        void onClickItem(int position);
        void onMaleChooseAppoint(int sex,int position);
        void onCancleAppoint(int sex,int position);
        void onSingleAppoint(int sex,int position,int type);
        void onAppointPay(int sex,int position);
        void onSignAppoint(int sex,int position);
        void onfinishAppoint(int sex,int position);
        void onRequestAppoint(int sex,int position);
        void onClickUserInfo(int sex,int position);
        void onAppointAddress(int sex,int position);
    }

}
