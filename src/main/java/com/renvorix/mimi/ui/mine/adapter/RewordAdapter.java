/*
 * Binds a list of reward-balance change records into rows, one row per record, through the base
 * recycler adapter's create and bind hooks. commonCreateViewHolder inflates a row binding and
 * wraps it in MyViewHolder. commonBindViewHolder reads the record at that position from mList to
 * fill the title, signed amount, remaining total and time.
 */
package com.renvorix.mimi.ui.mine.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renvorix.mimi.base.CommonRecyclerAdapter;
import com.renvorix.mimi.bean.res.ExceptionalChangeRes;
import com.renvorix.mimi.databinding.AdapterRewordBinding;
import com.renvorix.mimi.utils.TimeUtils;

/**
 * 打赏记录
 */
public class RewordAdapter extends CommonRecyclerAdapter<ExceptionalChangeRes.ExceptionalDetailBean> {


    public RewordAdapter(Context context) {
        super(context);
    }


    @Override
    public RecyclerView.ViewHolder commonCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(AdapterRewordBinding.inflate(mInflater, parent, false));
    }


    @Override
    public void commonBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            if (holder instanceof MyViewHolder) {
                MyViewHolder mViewHolder = (MyViewHolder) holder;

                // The receiver id is turned into text by concatenation so it can go inside the
                // type-1 title.
                String reciveUserId=mList.get(position).getExceptionalReceiveUserId()+"";

                //1 为获得打赏  2 为提现  3 为违约扣除
                switch (mList.get(position).getExceptionalChangeType()) {
                    // Type 1 puts a plus sign before the amount and types 2 and 3 put a minus, so
                    // an amount of 50 shows as +50 or -50.
                    case 1:
                        mViewHolder.mBinding.rewordTitle.setText("获得打赏(约会发布者:"+reciveUserId+")");
                        mViewHolder.mBinding.rewordPoint.setText("+"+mList.get(position).getExceptionalChangeNumber());
                        break;
                    case 2:
                        mViewHolder.mBinding.rewordTitle.setText("提现打赏");
                        mViewHolder.mBinding.rewordPoint.setText("-"+mList.get(position).getExceptionalChangeNumber());
                        break;
                    case 3:
                        mViewHolder.mBinding.rewordTitle.setText("违约扣除");
                        mViewHolder.mBinding.rewordPoint.setText("-"+mList.get(position).getExceptionalChangeNumber());
                        break;
                }

                // The remaining total and time are set after the switch, for every record whatever
                // its type.
                mViewHolder.mBinding.rewordRest.setText("剩余"+mList.get(position).getExceptionalTotalNumber());
                mViewHolder.mBinding.rewordTime.setText(TimeUtils.millis2String(mList.get(position).getExceptionalChangeTime()));
            }
        } catch (Exception e) {
            // Any exception while binding is printed and swallowed, so the row stays as far as it
            // was filled and the list keeps drawing.
            e.printStackTrace();
        }
    }


    /**
     * Keeps the inflated row binding so each bind call reaches the row's views without looking
     * them up.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private AdapterRewordBinding mBinding;

        public MyViewHolder(AdapterRewordBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }
    }


}
