/*
 * Adapts the Mintegral SDK's rewarded video to this app's preload-and-show flow. loadAd
 * initialises the SDK, builds a video handler and registers an AdCacheEntry in AdCacheManager
 * under the DnAdNative key before starting the load. The listener attached to the handler
 * translates each SDK event into calls on the cached listener or on the DnCacheCallBack, followed
 * by "rads", "rade", "exads" and similar reports. show plays the video only after
 * onVideoLoadSuccess has marked the key as preloaded. Preload state is kept in three shared maps
 * (preLoadStates, AdRuntime.preLoadChannels, DnGlobal.preLoadChannelMap), which releaseCache
 * clears together.
 */
package com.obvadex.reward.mintegral;

import android.app.Activity;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnCacheCallBack;
import com.obvadex.b.global.DnGlobal;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.b.start.DnAdNative;
import com.obvadex.reward.core.AdRuntime;
import com.obvadex.reward.mintegral.AdCacheManager.AdCacheEntry;
import com.obvadex.reward.util.AdLogger;
import com.obvadex.reward.util.BiReporter;
import com.obvadex.reward.util.RewardVerifier;
import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.mintegral.msdk.out.RewardVideoListener;
import com.mintegral.msdk.out.SDKInitStatusListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Singleton adapter; callers reach it only through getInstance, because the constructor is
 * private.
 */
public class MintegralRewardAd extends BaseRewardAd {
    /**
     * Per-ad preload flag, keyed by the same DnAdNative as the cache entry; it is put as true only
     * in onVideoLoadSuccess and removed in releaseCache, and the failure callbacks read it to
     * choose between the cached listener's onError and cacheCallBack.fail.
     */
    public static Map<ObvaDexAdNative, Boolean> preLoadStates = new HashMap<>();

    /**
     * Initialization-on-demand holder: INSTANCE is built when InstanceHolder is first loaded, on
     * the first call here, and class loading guarantees it is built once.
     */
    public static MintegralRewardAd getInstance() {
        return MintegralRewardAd.InstanceHolder.INSTANCE;
    }

    private MintegralRewardAd() {}

    /**
     * Returns nothing; the outcome arrives later through cacheCallBack (success or fail) and
     * through the listener stored in the cache entry. Any Throwable raised while setting up is
     * caught below and reported as cacheCallBack.fail.
     */
    public void loadAd(final Activity activity, ObvaDexAD obvaDexAd, NewAdInfo.DataBean bean, final String reqId,
                       final DnAdNative dnAdNative, ObvaDexAdNative.RewardVideoAdCacheListener listener, final DnCacheCallBack cacheCallBack) {
        AdLogger.log(true, "appId:" + bean.getUnionInfo().getAppId());
        AdLogger.log(true, "positionId:" + bean.getUnionInfo().getPositionId());
        try {
            MIntegralSDK sdk = MIntegralSDKFactory.getMIntegralSDK();
            // The SDK configuration is built from the app id and app key carried in the bean's
            // union info.
            Map<String, String> configurationMap = sdk.getMTGConfigurationMap(bean.getUnionInfo().getAppId(), bean.getUnionInfo().getAppKey());
            // Init is requested on every loadAd call, and its listener only logs, so the handler
            // is created and loaded without waiting for the init result.
            sdk.init(configurationMap, activity, new SDKInitStatusListener() {
                @Override
                public void onInitFail() {
                    AdLogger.log("MTG init fail");
                }

                @Override
                public void onInitSuccess() {
                    AdLogger.log("MTG init success");
                }
            });

            // unitId:激励视频广告位id
            final MTGRewardVideoHandler mMTGRewardVideoHandler = new MTGRewardVideoHandler(activity, "", bean.getUnionInfo().getPositionId());
            // Each callback finds its state by looking up dnAdNative in AdCacheManager; once the
            // entry is removed, show, click and complete events for this ad change nothing, while
            // the failure paths still reach cacheCallBack.fail.
            mMTGRewardVideoHandler.setRewardVideoListener(new RewardVideoListener() {
                @Override
                public void onLoadSuccess(String placementId, String unitId) {
                    AdLogger.log("MTG onLoadSuccess");

                }

                // The video is ready: cacheCallBack learns of the success, and four markers are
                // set; isPreLoadSuccess is the one show() checks before playing.
                @Override
                public void onVideoLoadSuccess(String placementId, String unitId) {
                    AdLogger.log("MTG onVideoLoadSuccess: ");
                    /*
                     * 激励视频资源加载成功。
                     */
                    cacheCallBack.success();
                    //设置广告缓存的状态
                    preLoadStates.put(dnAdNative, true);
                    DnGlobal.getInstance().preLoadChannelMap.put(dnAdNative, true);
                    AdRuntime.preLoadChannels.put(dnAdNative, "MTG");
                    dnAdNative.isPreLoadSuccess = true;
                    // 预缓存成功
                    if (AdCacheManager.getInstance().hasCache(dnAdNative)) {
                        // If the entry is still registered, the caller's listener receives
                        // onADLoad and then onVideoCached in that order, followed by a "rads"
                        // report.
                        AdCacheEntry adCacheEntry = AdCacheManager.getInstance().get(dnAdNative);
                        adCacheEntry.callback.onADLoad();
                        adCacheEntry.callback.onVideoCached(); //激励视频：广告素材数据缓存准备完成
                        report(activity, "rads", dnAdNative.obvaDexAD, adCacheEntry.bean, "", "", adCacheEntry.reqId, adCacheEntry.bean.getExtra_info());
                        if (dnAdNative.obvaDexAD != null) {
                            // The BI report needs the position id, so it is skipped when the ad
                            // native carries no ObvaDexAD.
                            BiReporter.report("BI上报:MTG PreLoad激励视频", adCacheEntry.reqId, dnAdNative.obvaDexAD.getPositionid(), "rads", "");
                        }
                    }
                }

                // Example: the entry exists and preLoadStates holds true, so the cached listener
                // gets onError; if the flag is absent or false, cacheCallBack.fail is called
                // instead. In both cases "rade" is reported, the entry is removed and releaseCache
                // runs.
                @Override
                public void onVideoLoadFail(String errorMsg) {
                    /*
                     * 激励视频资源加载失败。
                     */
                    AdLogger.log("MTG onVideoLoadFail errorMsg: " + errorMsg);
                    // 预缓存回调
                    if (AdCacheManager.getInstance().hasCache(dnAdNative)) {
                        AdCacheEntry adCacheEntry = AdCacheManager.getInstance().get(dnAdNative);
                        // The size and null checks come before the unboxing on the next line,
                        // since unboxing a missing Boolean would throw a NullPointerException.
                        if (preLoadStates.size() > 0 && preLoadStates.get(dnAdNative) != null) {
                            boolean preLoadState = preLoadStates.get(dnAdNative);
                            if (preLoadState) {
                                adCacheEntry.callback.onError(100021, "激励视频缓存失败！");
                            } else {
                                cacheCallBack.fail("激励视频缓存失败！");
                            }
                        } else {
                            cacheCallBack.fail("激励视频缓存失败！");
                        }
                        report(activity, "rade", dnAdNative.obvaDexAD, adCacheEntry.bean, "100014",
                                "激励视频缓存失败！", adCacheEntry.reqId, adCacheEntry.bean.getExtra_info());
                        if (dnAdNative.obvaDexAD != null) {
                            BiReporter.report("BI上报:MTG PreLoad激励视频load错误", adCacheEntry.reqId,
                                    dnAdNative.obvaDexAD.getPositionid(), "rade", "错误信息：" + errorMsg);
                        }
                        // Removing the entry here makes any later SDK events for this ad fall
                        // through their hasCache checks.
                        AdCacheManager.getInstance().remove(dnAdNative);
                    } else {
                        // Without a cache entry there is no reqId or bean, so only the fail
                        // callback and a plain error report are possible.
                        cacheCallBack.fail("激励视频缓存失败！");
                        if (dnAdNative.obvaDexAD != null) {
                            BiReporter.reportError("BI上报:MTG PreLoad激励视频load错误:" + dnAdNative.obvaDexAD.getPositionid()
                                    + "_BI代码_rade 失败信息：激励视频缓存失败！__");
                        }

                    }
                    // Runs on both branches, so the three preload maps never keep a key whose load
                    // has failed.
                    releaseCache(dnAdNative);
                }

                // A playback failure is handled like a load failure, but the SDK's own errorMsg is
                // passed on instead of the fixed message.
                @Override
                public void onShowFail(String errorMsg) {
                    // 视频播放失败。
                    AdLogger.log("MTG onShowFail: " + errorMsg);
                    if (AdCacheManager.getInstance().hasCache(dnAdNative)) {
                        AdCacheEntry adCacheEntry = AdCacheManager.getInstance().get(dnAdNative);
                        // 预缓存回调
                        if (preLoadStates.size() > 0 && preLoadStates.get(dnAdNative) != null) {
                            boolean preLoadState = preLoadStates.get(dnAdNative);
                            if (preLoadState) {
                                adCacheEntry.callback.onError(100021, errorMsg);
                            } else {
                                cacheCallBack.fail(errorMsg);
                            }
                        } else {
                            cacheCallBack.fail(errorMsg);
                        }
                        report(activity, "rade", dnAdNative.obvaDexAD, adCacheEntry.bean, "100014", errorMsg, adCacheEntry.reqId,
                                adCacheEntry.bean.getExtra_info());
                        if (dnAdNative.obvaDexAD != null) {
                            BiReporter.report("BI上报:MTG PreLoad激励视频show错误", adCacheEntry.reqId,
                                    dnAdNative.obvaDexAD.getPositionid(), "rade", "错误信息：" + errorMsg);
                        }
                        AdCacheManager.getInstance().remove(dnAdNative);
                    } else {
                        cacheCallBack.fail(errorMsg);
                        if (dnAdNative.obvaDexAD != null) {
                            BiReporter.reportError("BI上报:MTG PreLoad激励视频show错误:" + dnAdNative.obvaDexAD.getPositionid()
                                    + "_BI代码_rade 失败信息：" + errorMsg + "__");
                        }
                    }
                    releaseCache(dnAdNative);
                }

                // Impression: the caller's listener is told the ad is showing, and "exads" is
                // reported.
                @Override
                public void onAdShow() {
                    AdLogger.log("MTG onAdShow");
                    // 预缓存回调
                    if (AdCacheManager.getInstance().hasCache(dnAdNative)) {
                        AdCacheEntry adCacheEntry = AdCacheManager.getInstance().get(dnAdNative);
                        adCacheEntry.callback.onAdShow();
                        report(activity, "exads", dnAdNative.obvaDexAD, adCacheEntry.bean, "", "", adCacheEntry.reqId, adCacheEntry.bean.getExtra_info());

                        if (dnAdNative.obvaDexAD != null) {
                            BiReporter.report("BI上报:MTG PreLoad激励视频", adCacheEntry.reqId, dnAdNative.obvaDexAD.getPositionid(), "exads", "");
                        }
                    }
                }

                @Override
                public void onEndcardShow(String placementId, String unitId) {
                    AdLogger.log("MTG onEndcardShow : ");

                }

                // Full playback: this is forwarded as onVideoComplete and reported as "exadvs";
                // reward handling waits for onAdClose.
                @Override
                public void onVideoComplete(String placementId, String unitId) {
                    AdLogger.log("MTG onVideoComplete : ");
                    /*
                     * 视频广告播放完成。
                     */
                    // 预缓存回调
                    if (AdCacheManager.getInstance().hasCache(dnAdNative)) {
                        AdCacheEntry adCacheEntry = AdCacheManager.getInstance().get(dnAdNative);
                        adCacheEntry.callback.onVideoComplete();
                        report(activity, "exadvs", dnAdNative.obvaDexAD, adCacheEntry.bean, "", "", adCacheEntry.reqId, adCacheEntry.bean.getExtra_info());

                        if (dnAdNative.obvaDexAD != null) {
                            BiReporter.report("BI上报:MTG PreLoad激励视频", adCacheEntry.reqId, dnAdNative.obvaDexAD.getPositionid(), "exadvs", "");
                        }

                    }
                }

                // isCompleteView decides whether closing grants the reward; both branches end by
                // removing the entry and calling releaseCache.
                @Override
                public void onAdClose(boolean isCompleteView, String rewardName, float rewardAmount) {
                    // 视频广告被关闭。
                    if (isCompleteView) {
                        AdLogger.log("MTG RewardVideo onRewardVerify");
                        /*
                         * 激励发放回调。
                         */
                        AdLogger.log("MTG RewardVideo Close");
                        // 预缓存回调
                        if (AdCacheManager.getInstance().hasCache(dnAdNative)) {
                            AdCacheEntry adCacheEntry = AdCacheManager.getInstance().get(dnAdNative);
                            //给激励回调缓存ID
                            DnGlobal.getInstance().rewardVerifyReqid = adCacheEntry.reqId;
                            // Verification uses the position id of the obvaDexAd given to loadAd,
                            // while the reports use dnAdNative.obvaDexAD.
                            if (obvaDexAd != null) {
                                RewardVerifier.verify(adCacheEntry.reqId, obvaDexAd.getPositionid());
                            }
                            report(activity, "adreward", dnAdNative.obvaDexAD, adCacheEntry.bean, "", "", adCacheEntry.reqId, adCacheEntry.bean.getExtra_info());
                            // onRewardVerify(true) is always sent before onAdClose; the entry is
                            // removed only after the listener has received both.
                            adCacheEntry.callback.onRewardVerify(true);
                            adCacheEntry.callback.onAdClose();
                            AdCacheManager.getInstance().remove(dnAdNative);
                            if (dnAdNative.obvaDexAD != null) {
                                BiReporter.report("BI上报:MTG PreLoad激励视频", adCacheEntry.reqId, dnAdNative.obvaDexAD.getPositionid(), "adclose_adreward", "");

                            }
                        }
                        releaseCache(dnAdNative);

                    } else {
                        // Closed before completion: the listener gets only onAdClose, and no
                        // reward verification or "adreward" report happens.
                        AdLogger.log("MTG RewardVideo Close");
                        // 预缓存回调
                        if (AdCacheManager.getInstance().hasCache(dnAdNative)) {
                            AdCacheEntry adCacheEntry = AdCacheManager.getInstance().get(dnAdNative);
                            adCacheEntry.callback.onAdClose();
                            report(activity, "adclose", dnAdNative.obvaDexAD, adCacheEntry.bean, "", "", adCacheEntry.reqId, adCacheEntry.bean.getExtra_info());
                            AdCacheManager.getInstance().remove(dnAdNative);
                            if (dnAdNative.obvaDexAD != null) {
                                BiReporter.report("BI上报:MTG PreLoad激励视频", adCacheEntry.reqId, dnAdNative.obvaDexAD.getPositionid(), "adclose", "");

                            }
                        }
                        releaseCache(dnAdNative);
                    }
                }

                // A click is forwarded as onAdVideoBarClick and reported as "ckads".
                @Override
                public void onVideoAdClicked(String placementId, String unitId) {
                    AdLogger.log("MTG onVideoAdClicked : ");
                    /*
                     * 视频广告被点击。
                     */
                    // 预缓存回调
                    if (AdCacheManager.getInstance().hasCache(dnAdNative)) {
                        AdCacheEntry adCacheEntry = AdCacheManager.getInstance().get(dnAdNative);
                        adCacheEntry.callback.onAdVideoBarClick();
                        report(activity, "ckads", dnAdNative.obvaDexAD, adCacheEntry.bean, "", "", adCacheEntry.reqId, adCacheEntry.bean.getExtra_info());
                        if (dnAdNative.obvaDexAD != null) {
                            BiReporter.report("BI上报:MTG PreLoad激励视频", adCacheEntry.reqId, dnAdNative.obvaDexAD.getPositionid(), "ckads", "");

                        }
                    }
                }
            });
            // 设置广告播放Mute状态
            mMTGRewardVideoHandler.playVideoMute(1);
            // The entry is registered before load() so that SDK callbacks fired by the load can
            // already find its listener, bean and reqId; the handler is kept so show() can play
            // the same loaded video.
            AdCacheEntry adCacheEntry = new AdCacheEntry();
            adCacheEntry.bean = bean;
            adCacheEntry.callback = listener;
            adCacheEntry.reqId = reqId;
            adCacheEntry.handler = mMTGRewardVideoHandler;
            AdCacheManager.getInstance().put(dnAdNative, adCacheEntry);
            // Loading is asynchronous; the result comes back through onVideoLoadSuccess or
            // onVideoLoadFail above.
            mMTGRewardVideoHandler.load();
            // "radac" marks that the load request has been issued, not that it succeeded.
            report(activity, "radac", obvaDexAd, adCacheEntry.bean, "", "", reqId, adCacheEntry.bean.getExtra_info());
            if (obvaDexAd != null) {
                BiReporter.report("BI上报:MTG PreLoad激励视频", reqId, obvaDexAd.getPositionid(), "radac", "");
            }
        } catch (Throwable e) {
            // Errors as well as exceptions end here and are turned into a cache failure for the
            // caller.
            e.printStackTrace();
            cacheCallBack.fail("激励视频缓存失败！");
        }

    }

    /**
     * Plays a video that loadAd has already preloaded for this dnAdNative; when it is not ready,
     * the method only logs and tells the caller nothing.
     */
    public void show(Activity activity, ObvaDexAD obvaDexAd, DnAdNative dnAdNative) {
        AdLogger.log(true, "调用MTG的show 方法");
        if (AdRuntime.preLoadChannels != null) {
            AdRuntime.clear();
            // The key is removed only when the channel map is non-null and non-empty.
            if (AdRuntime.preLoadChannels.size() > 0) {
                //移除key
                AdRuntime.preLoadChannels.remove(dnAdNative);
            }
        }
        // isPreLoadSuccess is set only in onVideoLoadSuccess, so calling show before that callback
        // does nothing beyond logging.
        if (dnAdNative.isPreLoadSuccess) {
            if (AdCacheManager.getInstance().hasCache(dnAdNative)) {
                AdCacheEntry adCacheEntry = AdCacheManager.getInstance().get(dnAdNative);
                // Playback uses the handler saved in the cache entry; the resulting show, close
                // and reward events arrive through the listener set in loadAd.
                adCacheEntry.handler.show("1", "");
            } else {
                AdLogger.logError("请先预加载激励视频缓存后再调用show的方法");
            }
        } else {
            AdLogger.log(true, "MTGCache Video 没有缓存成功,暂不能show,");
        }
    }

    /**
     * Clears the key from the three preload maps; removing the AdCacheManager entry is left to the
     * callbacks that call this method.
     */
    public void releaseCache(DnAdNative dnAdNative) {
        preLoadStates.remove(dnAdNative);
        AdRuntime.preLoadChannels.remove(dnAdNative);
        DnGlobal.getInstance().preLoadChannelMap.remove(dnAdNative);
    }

    /**
     * Holder class whose loading creates the single instance.
     */
    private static class InstanceHolder {
        private static final MintegralRewardAd INSTANCE = new MintegralRewardAd();
    }
}
