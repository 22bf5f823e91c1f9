/*
 * Renders the history of heart-balance changes. Each HeartDetailBean row gets a title and a signed
 * amount chosen by its change type, then the remaining total and the change time formatted from
 * milliseconds. userSex, set through setUserSex before binding, decides the sign for video date
 * and video chat entries. Rows have no click handling.
 */
package com.renvorix.mimi.ui.mine.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renvorix.mimi.base.CommonRecyclerAdapter;
import com.renvorix.mimi.bean.res.MineHeartRes;
import com.renvorix.mimi.databinding.AdapterLovemeBinding;
import com.renvorix.mimi.utils.TimeUtils;

public class LovemeAdapter extends CommonRecyclerAdapter<MineHeartRes.HeartDetailBean> {

    /**
     * A value of 1 shows video date and video chat entries as deductions; any other value,
     * including the default 0, shows them as gains.
     */
    private int userSex = 0;

    public LovemeAdapter(Context context) {
        super(context);
    }

    public void setUserSex(int userSex) {
        this.userSex = userSex;
    }

    @Override
    public RecyclerView.ViewHolder commonCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(AdapterLovemeBinding.inflate(mInflater, parent, false));
    }

    @Override
    public void commonBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            if (holder instanceof MyViewHolder) {
                MyViewHolder myHolder = (MyViewHolder) holder;
                //1-充值获得 2-获赠 3-赠出 4提现 5解锁 6被解锁 7时长转换 8时长购买 9爱心奖励 10视频约会 11视频聊天
                String receiveId = mList.get(position).getLoverReceiveUserId();
                String sendId = mList.get(position).getLoverSendUserId();
                // Types 1, 2, 6, 7 and 9 show a plus sign; types 3, 4, 5 and 8 show a minus sign;
                // types 10 and 11 depend on userSex. Types 2 and 6 name the sending account, while
                // types 3 and 5 name the receiving one. For example, type 3 with a change number
                // of 20 shows "-20". A type outside 1 to 11 matches no case and leaves the title
                // and amount text unchanged.
                switch (mList.get(position).getLoverChangeType()) {
                    case 1:
                        myHolder.mBinding.loveTitle.setText("爱心充值");
                        myHolder.mBinding.lovePoint.setText("+" + mList.get(position).getLoverChangeNumber());
                        break;
                    case 2:
                        myHolder.mBinding.loveTitle.setText("获赠爱心(由觅号:" + sendId + "赠予)");
                        myHolder.mBinding.lovePoint.setText("+" + mList.get(position).getLoverChangeNumber());
                        break;
                    case 3:
                        myHolder.mBinding.loveTitle.setText("爱心赠出(赠送给觅号:" + receiveId + ")");
                        myHolder.mBinding.lovePoint.setText("-" + mList.get(position).getLoverChangeNumber());
                        break;
                    case 4:
                        myHolder.mBinding.loveTitle.setText("爱心提现");
                        myHolder.mBinding.lovePoint.setText("-" + mList.get(position).getLoverChangeNumber());
                        break;
                    case 5:
                        myHolder.mBinding.loveTitle.setText("爱心解锁(解锁觅号:" + receiveId + ")");
                        myHolder.mBinding.lovePoint.setText("-" + mList.get(position).getLoverChangeNumber());
                        break;
                    case 6:
                        myHolder.mBinding.loveTitle.setText("爱心被解锁(由觅号:" + sendId + "解锁)");
                        myHolder.mBinding.lovePoint.setText("+" + mList.get(position).getLoverChangeNumber());
                        break;
                    case 7:
                        myHolder.mBinding.loveTitle.setText("时长转换");
                        myHolder.mBinding.lovePoint.setText("+" + mList.get(position).getLoverChangeNumber());
                        break;
                    case 8:
                        myHolder.mBinding.loveTitle.setText("时长购买");
                        myHolder.mBinding.lovePoint.setText("-" + mList.get(position).getLoverChangeNumber());
                        break;
                    case 9:
                        myHolder.mBinding.loveTitle.setText("爱心奖励");
                        myHolder.mBinding.lovePoint.setText("+" + mList.get(position).getLoverChangeNumber());
                        break;
                    case 10:
                        myHolder.mBinding.loveTitle.setText("视频约会");
                        // For example, type 10 with a change number of 30 shows "-30" when userSex
                        // is 1, and "+30" for any other value.
                        if (userSex == 1) {
                            myHolder.mBinding.lovePoint.setText("-" + mList.get(position).getLoverChangeNumber());
                        } else {
                            myHolder.mBinding.lovePoint.setText("+" + mList.get(position).getLoverChangeNumber());
                        }
                        break;
                    case 11:
                        myHolder.mBinding.loveTitle.setText("视频聊天");
                        if (userSex == 1) {
                            myHolder.mBinding.lovePoint.setText("-" + mList.get(position).getLoverChangeNumber());
                        } else {
                            myHolder.mBinding.lovePoint.setText("+" + mList.get(position).getLoverChangeNumber());
                        }
                        break;
                }
                // The remaining total is shown after the "剩余" label for every type, including
                // types that match no case.
                myHolder.mBinding.loveRest.setText("剩余" + mList.get(position).getLoverTotalNumber());
                // The change time arrives as a string of milliseconds. Long.parseLong throws on
                // null or non-digits, and the catch then leaves the time text empty.
                myHolder.mBinding.loveTime.setText("");
                myHolder.mBinding.loveTime.setText(TimeUtils.millis2String(Long.parseLong(mList.get(position).getLoverChangeTime())));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private AdapterLovemeBinding mBinding;

        /**
         * The holder only keeps the binding; rows have no click handlers.
         */
        public MyViewHolder(AdapterLovemeBinding mBinding) {
            super(mBinding.getRoot());
            this.mBinding = mBinding;
        }
    }
}
