/*
 * Shows an incoming video call request and lets the user accept or refuse it. init reads the
 * caller's id, avatar, nickname and talk price from the launching Intent, keeps the id in a field
 * and fills the views. onClick then either closes the screen or, given a non-empty id, opens the
 * call screen for that id and closes this one.
 */
package com.renvorix.mimi.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.Glide;
import com.renvorix.mimi.R;
import com.renvorix.mimi.base.BaseActivity;
import com.renvorix.mimi.databinding.ActivityApplyVideoBinding;
import com.renvorix.mimi.ui.chat.ConractVideoActivity;
import com.renvorix.mimi.utils.StatusBarUtil;

/**
 * 申请视频通话Activity
 */
public class ApplyVideoActivity extends BaseActivity {

    /**
     * All four extras are read with getStringExtra, so callers must put them as Strings; a missing
     * or differently typed value arrives as null.
     */
    public static final String APPLY_USERID="apply_userId";
    public static final String APPLY_USERHEAD="apply_userHead";
    public static final String APPLY_USER_NICKNAME="apply_userNickName";
    public static final String APPLY_USER_TALKPRICE="apply_userTalkPrice";

    private ActivityApplyVideoBinding mBinding;
    /**
     * Kept from init so accept can pass it on as the call's conversation id.
     */
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setToppicStates(this);
        mBinding=ActivityApplyVideoBinding.inflate(LayoutInflater.from(this));
        setContentView(mBinding.getRoot());
        init();
    }

    private void init(){
        try {
            userId=getIntent().getStringExtra(APPLY_USERID);
            String useHead=getIntent().getStringExtra(APPLY_USERHEAD);
            String nickName=getIntent().getStringExtra(APPLY_USER_NICKNAME);
            String talkPrice=getIntent().getStringExtra(APPLY_USER_TALKPRICE);

            Log.e("mlog",String.valueOf(userId));
            Log.e("mlog",String.valueOf(useHead));
            Log.e("mlog",String.valueOf(nickName));
            Log.e("mlog",String.valueOf(talkPrice));

            mBinding.nickName.setText(nickName);
            mBinding.priceVt.setText(talkPrice);

            // Without an avatar URL no load is made and headImage keeps what the layout gives it;
            // a failed load falls back to default_image.
            if(!TextUtils.isEmpty(useHead)){
                Glide.with(this).load(useHead)
                        .placeholder(R.mipmap.default_image)
                        .error(R.mipmap.default_image)
                        .into(mBinding.headImage);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Ids other than refuse and accept fall through and are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.refuse:
                finish();
                break;
            // Accept does nothing when no user id arrived, so the call screen is never opened
            // without a conversation id.
            case R.id.accept:
//                接收，跳到通话界面
                if(TextUtils.isEmpty(userId))return;
                try{
                    Intent intent = new Intent(this, ConractVideoActivity.class);
                    intent.putExtra("chatType", 0);
                    intent.putExtra("videoType",1);
                    intent.putExtra("conversationId", userId);
                    startActivity(intent);
                    // Finishing after startActivity removes the request screen, so going back from
                    // the call does not return here.
                    finish();
                }catch (Exception e){
                    e.printStackTrace();
                }

                break;
        }
    }

}
