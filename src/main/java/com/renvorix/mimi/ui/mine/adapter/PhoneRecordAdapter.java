/*
 * Lists video-date call records. Each TalkLogBean row shows a title with the other user's id, the
 * heart cost signed by the viewer's sex, the remaining hearts, and the creation time formatted
 * from milliseconds. Set userSex through setUserSex before binding; it is read only while rows
 * bind.
 */
package com.renvorix.mimi.ui.mine.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renvorix.mimi.base.CommonRecyclerAdapter;
import com.renvorix.mimi.bean.res.PhoneRecordRes;
import com.renvorix.mimi.databinding.AdapterPhoneRecordBinding;
import com.renvorix.mimi.utils.TimeUtils;

public class PhoneRecordAdapter extends CommonRecyclerAdapter<PhoneRecordRes.TalkLogBean> {

    /**
     * A value of 1 shows the cost as a deduction; any other value, including the default 0, shows
     * it as a gain.
     */
    private int userSex = 0;

    public PhoneRecordAdapter(Context context) {
        super(context);
    }

    public void setUserSex(int userSex) {
        this.userSex = userSex;
    }

    @Override
    public RecyclerView.ViewHolder commonCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(AdapterPhoneRecordBinding.inflate(mInflater, parent, false));
    }

    @Override
    public void commonBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            if (holder instanceof MyViewHolder) {
                MyViewHolder myHolder = (MyViewHolder) holder;
                PhoneRecordRes.TalkLogBean bean = mList.get(position);
                myHolder.mBinding.transTitle.setText("视频约会(对方觅号" + bean.getUserId() + ")");
                if (userSex != 1) { //女性收取
                    // For example, a cost of 15 shows "+15爱心" when userSex is not 1, and "-15爱心"
                    // when it is 1.
                    myHolder.mBinding.transPoint.setText("+" + bean.getCostHeart() + "爱心");
                } else { //男性扣除
                    myHolder.mBinding.transPoint.setText("-" + bean.getCostHeart() + "爱心");
                }
                myHolder.mBinding.transStatus.setText("剩余" + bean.getTotalHeart());
                // createTime is passed straight to millis2String as a number. LovemeAdapter, by
                // contrast, must parse its time from a String first.
                myHolder.mBinding.transTime.setText(TimeUtils.millis2String(bean.getCreateTime()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private AdapterPhoneRecordBinding mBinding;

        public MyViewHolder(AdapterPhoneRecordBinding mBinding) {
            super(mBinding.getRoot());
            this.mBinding = mBinding;
        }
    }
}
