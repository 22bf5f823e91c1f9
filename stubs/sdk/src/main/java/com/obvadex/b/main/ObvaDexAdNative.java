// Stand-in for the obvadex ad mediation core's ObvaDexAdNative (ad services): the app-facing ad object
// and its listeners. The stand-in core (DnAdNative) runs the app's own adapters behind it.
package com.obvadex.b.main;

import android.app.Activity;

import com.obvadex.b.main.info.ObvaDexAD;

public interface ObvaDexAdNative {

    /**
     * 预加载激励视频；加载成功回调 onADLoad/onVideoCached，之后可调用 showRewardAd()
     */
    void preLoadRewardAd(Activity activity, ObvaDexAD obvaDexAD, RewardVideoAdCacheListener listener);

    /**
     * 播放预加载成功的激励视频
     */
    void showRewardAd();

    /**
     * 加载并立即播放激励视频，按广告源顺序（瀑布流）逐个尝试
     */
    void loadRewardAd(Activity activity, ObvaDexAD obvaDexAD, RewardVideoAdListener listener);

    /**
     * 加载并展示开屏广告到 obvaDexAD.getView()
     */
    void loadSplashAd(Activity activity, ObvaDexAD obvaDexAD, SplashListener listener);

    interface RewardVideoAdCacheListener {
        void onADLoad();

        void onVideoCached();

        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onError(int code, String message);

        void onRewardVerify(boolean rewardVerify);
    }

    interface RewardVideoAdListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onVideoComplete();

        void onRewardVerify(boolean rewardVerify);

        void onAdClose();

        void onError(int code, String message);
    }

    interface SplashListener {
        void onShow();

        void onPresent();

        void onClicked();

        void onADDismissed();

        /**
         * 所有广告源都失败（由聚合核心回调）
         */
        void onError(int code, String message);
    }
}
