/*
 * Shows system push messages from the chat SDK as a list: each row shows a text chosen by the
 * message's push type and a formatted time, and its look button opens the screen for that type.
 * Binding and the click handler both read the same ext map of the message at the row's position,
 * so the pushType key drives both the text and the destination. Messages not addressed to the
 * current user stay in the list but are hidden.
 */
package com.renvorix.mimi.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMMessage;
import com.renvorix.mimi.MyApplication;
import com.renvorix.mimi.base.CommonRecyclerAdapter;
import com.renvorix.mimi.databinding.AdapterSystemBinding;
import com.renvorix.mimi.ui.contract.ContractCenterActivity;
import com.renvorix.mimi.ui.mine.MineContractActivity;
import com.renvorix.mimi.ui.mine.MineLovemeActivity;
import com.renvorix.mimi.ui.mine.MineZanActivity;
import com.renvorix.mimi.ui.mine.PersonalActivity;
import com.renvorix.mimi.utils.TimeUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public class SystemAdapter extends CommonRecyclerAdapter<EMMessage> {

    public SystemAdapter(Context context) {
        super(context);

    }

    @Override
    public RecyclerView.ViewHolder commonCreateViewHolder(ViewGroup parent, int viewType) {

        // The holder keeps the binding, so binding code reaches the row views without lookups.
        MyViewHolder myViewHolder = new MyViewHolder(AdapterSystemBinding.inflate(mInflater, parent, false));
        return myViewHolder;
    }

    @Override
    public void commonBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            if (!(holder instanceof MyViewHolder)) {
                return;
            } else {
                MyViewHolder myViewHolder = (MyViewHolder) holder;
                // pushType and pushTime come from the message's ext map; a missing key or a
                // non-numeric time throws and is caught below, leaving the row as it was.
                Map map = mList.get(position).ext();
                // The recipient is compared as a string built by appending the current user id to
                // an empty string; rows for other recipients are hidden with GONE but keep their
                // position in the list.
                if (mList.get(position).getTo().equals(MyApplication.getUserId_2() + "")) {
                    myViewHolder.mBinding.getRoot().setVisibility(View.VISIBLE);
                    myViewHolder.mBinding.content.setText(getPushContentWithType(map.get("pushType").toString()));
                    long pushTime = Long.valueOf(map.get("pushTime").toString());
                    myViewHolder.mBinding.systemTime.setText(dateChange(pushTime));
                } else {
                    myViewHolder.mBinding.getRoot().setVisibility(View.GONE);
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private AdapterSystemBinding mBinding;

        public MyViewHolder(AdapterSystemBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
            // The listener is set once per holder and looks up the item at click time through
            // getLayoutPosition, so a recycled row opens the screen for the message it now shows.
            mBinding.look.setOnClickListener(v -> {
                Map map = mList.get(getLayoutPosition()).ext();
                switch (map.get("pushType").toString()) {
                    case "1":
                        Intent contractCenterIntent = new Intent(mContext, ContractCenterActivity.class);
                        mContext.startActivity(contractCenterIntent);
                        break;
                    case "2":
                    case "3":
                        Intent mineContractIntent = new Intent(mContext, MineContractActivity.class);
                        mContext.startActivity(mineContractIntent);
                        break;
                    case "4":
                        Intent mineZanIntent = new Intent(mContext, MineZanActivity.class);
                        mContext.startActivity(mineZanIntent);
                        break;
                    // Types 4 and 5 both open MineZanActivity, and a type value with no case opens
                    // nothing.
                    case "5":
                        Intent mineLiktIntent = new Intent(mContext, MineZanActivity.class);
                        mContext.startActivity(mineLiktIntent);
                        break;
                    case "6":
                        Intent mineLovemeIntent = new Intent(mContext, MineLovemeActivity.class);
                        mContext.startActivity(mineLovemeIntent);
                        break;
                    case "7":
                        try {
                            // userId is parsed as a long and passed under the extra key
                            // intent_userId; if it is missing or not a number, no screen opens and
                            // the error is only printed.
                            long useId = Long.valueOf(map.get("userId").toString());
                            Intent intent = new Intent(mContext, PersonalActivity.class);
                            intent.putExtra("intent_userId", useId);
                            mContext.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                }

            });
        }
    }

    private String getPushContentWithType(String type) {
        // Any type without a case keeps the type 1 text as the default.
        String pushContent = "有人发布约会了,快来报名吧！";
        switch (type) {
            case "1":
                pushContent = "有人发布约会了,快来报名吧！";
                break;
            case "2":
                pushContent = "有人邀请你约会,快来参加吧！";
                break;
            case "3":
                pushContent = "您的约会状态发生改变";
                break;
            case "4":
                pushContent = "有人喜欢你了,快看看吧～";
                break;
            case "5":
                pushContent = "有人点赞你了,快看看吧～";
                break;
            case "6":
                pushContent = "有人给你送爱心了,快看看吧～";
                break;
            case "7":
                pushContent = "有人解锁了您的联系方式~";
                break;
        }
        return pushContent;
    }

    /**
     * 日期转换
     */
    public String dateChange(long time) {
        // content has the form yyyy-MM-dd HH:mm, so splitting on the space gives the HH:mm part
        // and substring(5, 10) gives the MM-dd part.
        String content = TimeUtils.millis2String(time, "yyyy-MM-dd HH:mm");
        //把时间戳转换成时间
        Calendar todayCal = Calendar.getInstance();
        // Clearing hour, minute and second turns todayCal into the start of today at second
        // precision, the boundary for the today case.
        todayCal.set(Calendar.HOUR_OF_DAY, 0);//时
        todayCal.set(Calendar.MINUTE, 0);//分
        todayCal.set(Calendar.SECOND, 0);//秒
        // Yesterday's midnight: today's midnight one day back.
        Calendar yesterdayCal = (Calendar) todayCal.clone();
        yesterdayCal.add(Calendar.DATE, -1);//日期减1
        Calendar targetCal = Calendar.getInstance();
        targetCal.setTime(new Date(time));
        // after and before are strict, so a time exactly on either boundary falls through to the
        // month-day form, while a time later than now still counts as today.
        if (targetCal.after(todayCal)) {
            return "今天" + content.split(" ")[1];
        }
        // Times between yesterday's midnight and today's midnight show "昨天". Anything older shows
        // only the month and day.
        if (targetCal.before(todayCal) && targetCal.after(yesterdayCal)) {
            return "昨天" + content.split(" ")[1];
        }
        return content.substring(5, 10);
    }


}
