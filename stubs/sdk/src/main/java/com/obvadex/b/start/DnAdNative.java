// Stand-in for the obvadex ad mediation core's DnAdNative (ad services): the ad object the core hands out.
// It runs the app's own adapters: a preloaded rewarded video through MintegralRewardAd, a load-and-show
// rewarded video down a waterfall of sources (MintegralRewardVideo, then SigmobRewardVideoAd), and a
// splash through MintegralSplashAdapter. When an adapter reports through DnAdTransferCallBack or
// DnCacheCallBack that its source failed before the ad was seen, the next source is tried; a preload that
// finds no source left hands the request on to the load-and-show waterfall; when none is left, the app's
// listener gets onError. The sources of every position are the stand-in's own (the real
// core gets them from the mediation server).
package com.obvadex.b.start;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.obvadex.ad.mintegral.MintegralRewardVideo;
import com.obvadex.ad.mintegral.SigmobRewardVideoAd;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnAdTransferCallBack;
import com.obvadex.admediation.interfaces.DnCacheCallBack;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.mintegral.splash.MintegralSplashAdapter;
import com.obvadex.reward.mintegral.MintegralRewardAd;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class DnAdNative implements ObvaDexAdNative {
    private static final String UNION_MTG = "MTG";
    private static final String UNION_SIGMOB = "SIGMOB";

    public boolean isPreLoadSuccess = false;
    public ObvaDexAD obvaDexAD;
    private Activity activity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void preLoadRewardAd(Activity activity, ObvaDexAD obvaDexAD, RewardVideoAdCacheListener listener) {
        this.activity = activity;
        this.obvaDexAD = obvaDexAD;
        isPreLoadSuccess = false;
        preLoad(rewardSources(obvaDexAD.getPositionid()), 0, listener, newReqId());
    }

    /**
     * 从 index 起找下一个能预加载的源（只有 MTG 有预加载适配器）；都失败则从头走边加载边播放的瀑布流
     */
    private void preLoad(final List<NewAdInfo.DataBean> list, int index, final RewardVideoAdCacheListener listener,
                         final String reqId) {
        for (; index < list.size(); index++) {
            if (UNION_MTG.equals(list.get(index).getUnion_type())) {
                final int next = index + 1;
                MintegralRewardAd.getInstance().loadAd(activity, obvaDexAD, list.get(index), reqId, this, listener, new DnCacheCallBack() {
                    @Override
                    public void success() {
                    }

                    @Override
                    public void fail(final String msg) {
                        // 适配器回调返回后再试下一个源，它还要清理这次的缓存
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                preLoad(list, next, listener, reqId);
                            }
                        });
                    }
                });
                return;
            }
        }
        runRewardVideo(list, 0, playListener(listener), reqId);
    }

    /**
     * 瀑布流的源加载完就播放（不经 onADLoad/showRewardAd），播放回调转给预加载时 App 给的回调
     */
    private static RewardVideoAdListener playListener(final RewardVideoAdCacheListener listener) {
        return new RewardVideoAdListener() {
            @Override
            public void onAdShow() {
                listener.onAdShow();
            }

            @Override
            public void onAdVideoBarClick() {
                listener.onAdVideoBarClick();
            }

            @Override
            public void onVideoComplete() {
                listener.onVideoComplete();
            }

            @Override
            public void onRewardVerify(boolean rewardVerify) {
                listener.onRewardVerify(rewardVerify);
            }

            @Override
            public void onAdClose() {
                listener.onAdClose();
            }

            @Override
            public void onError(int code, String message) {
                listener.onError(code, message);
            }
        };
    }

    @Override
    public void showRewardAd() {
        MintegralRewardAd.getInstance().show(activity, obvaDexAD, this);
    }

    @Override
    public void loadRewardAd(Activity activity, ObvaDexAD obvaDexAD, RewardVideoAdListener listener) {
        this.activity = activity;
        this.obvaDexAD = obvaDexAD;
        runRewardVideo(rewardSources(obvaDexAD.getPositionid()), 0, listener, newReqId());
    }

    private void runRewardVideo(List<NewAdInfo.DataBean> list, int index, RewardVideoAdListener listener, String reqId) {
        Object[] params = {activity, obvaDexAD, list, listener, index, new TransferCallBack(listener, null), reqId};
        if (UNION_SIGMOB.equals(list.get(index).getUnion_type())) {
            new SigmobRewardVideoAd().excute("rewardVideo", params);
        } else {
            new MintegralRewardVideo().excute("rewardVideo", params);
        }
    }

    @Override
    public void loadSplashAd(Activity activity, ObvaDexAD obvaDexAD, SplashListener listener) {
        this.activity = activity;
        this.obvaDexAD = obvaDexAD;
        runSplash(splashSources(obvaDexAD.getPositionid()), 0, listener, newReqId());
    }

    private void runSplash(List<NewAdInfo.DataBean> list, int index, SplashListener listener, String reqId) {
        Object[] params = {activity, obvaDexAD, list, listener, index, new TransferCallBack(null, listener), reqId};
        new MintegralSplashAdapter().excute("splash", params);
    }

    /**
     * 适配器在广告被看到之前失败时回调这里：换下一个源，没有了就通知 App
     */
    private class TransferCallBack implements DnAdTransferCallBack {
        private final RewardVideoAdListener rewardListener;
        private final SplashListener splashListener;

        TransferCallBack(RewardVideoAdListener rewardListener, SplashListener splashListener) {
            this.rewardListener = rewardListener;
            this.splashListener = splashListener;
        }

        @Override
        public void onErrorRewardVideo(final List<NewAdInfo.DataBean> list, int index, int code, String msg,
                                       final String reqId, String positionId) {
            final int next = index + 1;
            if (next < list.size()) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        runRewardVideo(list, next, rewardListener, reqId);
                    }
                });
            } else if (rewardListener != null) {
                rewardListener.onError(code, msg);
            }
        }

        @Override
        public void onErrorSplash(final List<NewAdInfo.DataBean> list, int index, int code, String msg,
                                  final String reqId, String positionId) {
            final int next = index + 1;
            if (next < list.size()) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        runSplash(list, next, splashListener, reqId);
                    }
                });
            } else if (splashListener != null) {
                splashListener.onError(code, msg);
            }
        }
    }

    // 广告位的激励视频广告源，按瀑布流顺序
    private static List<NewAdInfo.DataBean> rewardSources(String positionId) {
        List<NewAdInfo.DataBean> list = new ArrayList<>();
        list.add(new NewAdInfo.DataBean(UNION_MTG,
                new NewAdInfo.DataBean.UnionInfoBean("mtg-app", "mtg-key", "mtg-" + positionId), ""));
        list.add(new NewAdInfo.DataBean(UNION_SIGMOB,
                new NewAdInfo.DataBean.UnionInfoBean("sigmob-app", "sigmob-key", "sigmob-" + positionId), ""));
        return list;
    }

    // 广告位的开屏广告源
    private static List<NewAdInfo.DataBean> splashSources(String positionId) {
        List<NewAdInfo.DataBean> list = new ArrayList<>();
        list.add(new NewAdInfo.DataBean(UNION_MTG,
                new NewAdInfo.DataBean.UnionInfoBean("mtg-app", "mtg-key", "mtg-splash-" + positionId), ""));
        return list;
    }

    private static String newReqId() {
        return UUID.randomUUID().toString();
    }
}
