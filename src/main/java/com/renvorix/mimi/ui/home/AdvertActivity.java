/*
 * Plays one reward video ad and reports back to the starting activity whether it was watched to
 * the end. onCreate binds the layout, then init builds the ad request around the advertRelative
 * container, preloads it and shows it as soon as the load callback fires. The callbacks share
 * isAdvertComplete: a show resets it, completion sets it, and close returns it under the
 * advertOver extra with RESULT_OK before finishing.
 */
package com.renvorix.mimi.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;

import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.start.ObvaDexAdManagerHolder;
import com.renvorix.mimi.base.BaseActivity;
import com.renvorix.mimi.databinding.ActivityAdvertBinding;
import com.renvorix.mimi.utils.StatusBarUtil;

/**
 * 广告Activity
 */
public class AdvertActivity extends BaseActivity {

    //Intent传递参数，广告是否播放完毕
    public static final String advertOver="advertOver";
    //广告视频是否播放完毕标志
    private boolean isAdvertComplete=false;

    private ActivityAdvertBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setToppicStates(this);
        // The binding must exist before init, because the ad request is built around its
        // advertRelative view.
        mBinding=ActivityAdvertBinding.inflate(LayoutInflater.from(this));
        setContentView(mBinding.getRoot());

        init();
    }

    private void init(){
        ObvaDexAD obvaDexAD = new ObvaDexAD.Builder()
                .setPositionid("48790")
                .setView(mBinding.advertRelative)
                .build();
        // Declared final so the load callback can call showRewardAd on this same instance.
        final ObvaDexAdNative obvaDexAdNative = ObvaDexAdManagerHolder.get().createObvaDexAdNative();
        Log.d("DnLogMsg", "对象的hashCode：" + obvaDexAdNative.hashCode());
        //预加载广告并展示
        obvaDexAdNative.preLoadRewardAd(this, obvaDexAD, new ObvaDexAdNative.RewardVideoAdCacheListener() {
            @Override
            public void onADLoad() {
                Log.e("mlog","onADLoad: ");
                // Shows right after loading without waiting for onVideoCached, which only logs.
                obvaDexAdNative.showRewardAd();
            }

            @Override
            public void onVideoCached() {
                Log.e("mlog","onVideoCached: ");
            }

            @Override
            public void onAdShow() {
                isAdvertComplete=false;
                Log.e("mlog","Video is show");
            }

            @Override
            public void onAdVideoBarClick() {
                Log.e("mlog","Video is click");
            }

            @Override
            public void onAdClose() {
                final Intent intent = new Intent();
                // Closing before onVideoComplete sends false, for example when the viewer closes
                // partway through the video.
                intent.putExtra(advertOver,isAdvertComplete);
                setResult(Activity.RESULT_OK,intent);
                finish();
            }

            @Override
            public void onVideoComplete() {
                isAdvertComplete=true;
            }

            @Override
            public void onError(int code, String message) {
                Log.e("mlog","onAdError: "+message);
                // Finishes without setResult, so the caller receives the platform default
                // RESULT_CANCELED and no advertOver extra.
                finish();
            }
            @Override
            public void onRewardVerify(boolean rewardVerify) {

            }
        });
    }
}
