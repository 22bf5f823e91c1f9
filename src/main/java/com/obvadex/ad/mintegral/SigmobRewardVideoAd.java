/*
 * Loads and shows one rewarded video through the WindAds SDK for the entry at adIndex in a list of
 * ad configurations, relaying SDK events to the outer listener and reporting each stage. excute
 * unpacks a seven-slot argument array, starts the SDK with the entry's app id and key, registers a
 * listener on the rewarded-video instance and then requests the load; the ad is shown from the
 * load-success callback. Load and play errors that arrive before any play start, play end, click
 * or close go to the upper-layer transfer callback with the list and index, and afterwards go to
 * the outer listener instead. Any throwable during setup is caught and reported with code 100056.
 */
package com.obvadex.ad.mintegral;

import android.app.Activity;

import com.obvadex.ad.base.AdTaskBase;
import com.obvadex.ad.util.AdLogger;
import com.obvadex.ad.util.BiReporter;
import com.obvadex.ad.util.ExceptionUtils;
import com.obvadex.ad.util.RewardVerifier;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnAdTransferCallBack;
import com.obvadex.b.global.DnGlobal;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.rewardedVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardInfo;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;

import java.util.List;

/**
 * Per-request state lives in fields because the anonymous listener created in excute reads them
 * later when the SDK calls back.
 */
public class SigmobRewardVideoAd extends AdTaskBase {

    /**
     * Used for SDK start-up, for showing the ad and as the context of every reportAdEvent call.
     */
    private Activity activity;
    //基础对象
    private Object[] params;
    //实际发请求的APPID
    private String appId;
    //广告位ID
    private String positionId;
    //外部传入的dataList
    private List<NewAdInfo.DataBean> dataList;
    //当前要处理的dataBean
    private NewAdInfo.DataBean adInfo;
    //外部传入的adIndex
    private int adIndex;
    //上一层回调
    private DnAdTransferCallBack transferCallback;
    //最外层回调
    private ObvaDexAdNative.RewardVideoAdListener rewardListener;
    //广告请求流水号
    private String requestId;
    //额外信息
    private String extraInfo;
    /**
     * May be null; every position-id lookup and BiReporter call checks it first, while
     * reportAdEvent receives it unchecked.
     */
    private ObvaDexAD obvaDexAd;
    //是否交互过
    private boolean interacted = false;

    /**
     * params must be an Object[] with at least seven slots in the order listed below; a wrong
     * type, a short array or a null adIndex throws, and the catch block at the end handles it.
     */
    @Override
    public void excute(String model, Object params) {
        try {
            AdLogger.log("excute: ShowSigmobRewardVideo :" + System.currentTimeMillis());
            // 参数数组: 0 activity, 1 广告, 2 dataList, 3 最外层回调, 4 adIndex, 5 上一层回调, 6 请求流水号
            this.params = (Object[]) params;
            // Fields are assigned one at a time, so if a cast or lookup fails the catch block sees
            // only those set before it; on a fresh instance a failure before transferCallback is
            // set means no upper-layer callback is told.
            requestId = (String) this.params[6];
            activity = (Activity) this.params[0];
            adIndex = (int) this.params[4];
            obvaDexAd = (ObvaDexAD) this.params[1];
            dataList = (List<NewAdInfo.DataBean>) this.params[2];
            // An index outside the list throws IndexOutOfBoundsException here, before any SDK call
            // is made.
            adInfo = dataList.get(adIndex);
            transferCallback = (DnAdTransferCallBack) this.params[5];
            rewardListener = (ObvaDexAdNative.RewardVideoAdListener) this.params[3];
            //取数据 创建请求参数 请求传递
            appId = adInfo.getUnionInfo().getAppId();
            // A null union info throws a NullPointerException, which is caught below like any
            // other setup failure.
            positionId = adInfo.getUnionInfo().getPositionId();
            // Passed unchanged to every reportAdEvent call made for this request.
            extraInfo = adInfo.getExtra_info();

            // 初始化操作
            WindAds.sharedAds().startWithOptions(activity, new WindAdOptions(appId, adInfo.getUnionInfo().getAppKey()));

            // 构造请求对象
            final WindRewardAdRequest request = new WindRewardAdRequest(positionId, "", null);
            //获取广告实例对象
            final WindRewardedVideoAd rewardedVideoAd = WindRewardedVideoAd.sharedInstance();
            //设置激励视频回调接口
            rewardedVideoAd.setWindRewardedVideoAdListener(new WindRewardedVideoAdListener() {

                // Shows only if the SDK reports the placement ready; otherwise it treats the load
                // as failed and reports the same fixed code and message that onVideoAdPreLoadFail
                // uses.
                @Override
                public void onVideoAdLoadSuccess(String s) {
                    AdLogger.log("SigMob RewardVideo onVideoAdLoadSuccess：");
                    // The request checked here is the one passed to loadAd, so the placement id is
                    // positionId.
                    if (rewardedVideoAd.isReady(request.getPlacementId())) {
                        rewardedVideoAd.show(activity, request);
                        // Recorded right after show is called, so it marks the show attempt;
                        // actual playback is reported from onVideoAdPlayStart.
                        reportAdEvent(activity, "rads", obvaDexAd, adInfo, "", "",
                                requestId, extraInfo);
                        if (obvaDexAd != null) {
                            BiReporter.report("BI上报:SigMob激励视频", requestId, obvaDexAd.getPositionid()
                                    , "rads", "");
                        }
                    } else {
                        // Wrapped so that a throw from the upper callback is contained.
                        // A throw here must not skip the rade report that follows.
                        try {
                            if (transferCallback != null) {
                                transferCallback.onErrorRewardVideo(dataList, adIndex, 100021, "激励视频缓存失败！", requestId,
                                        obvaDexAd != null ? obvaDexAd.getPositionid() : null);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        reportAdEvent(activity, "rade", obvaDexAd, adInfo,
                                "100021", "激励视频缓存失败！", requestId, extraInfo);
                    }
                }

                // Routing depends on interacted: for example, after onVideoAdPlayStart has run, a
                // load error reaches the outer listener's onError and the transfer callback is not
                // told; before that, only the transfer callback hears of it. The rade and BI
                // reports follow in both cases.
                @Override
                public void onVideoAdLoadError(WindAdError windAdError, String s) {
                    AdLogger.log("SigMob RewardVideo onAdError：" + windAdError.getMessage());
                    if (interacted) {
                        if (rewardListener != null) {
                            // Concatenating with an empty string turns a null message into the
                            // text "null" rather than passing null.
                            rewardListener.onError(windAdError.getErrorCode(), "" + windAdError.getMessage());
                        }
                    } else {
                        // Wrapped so that a throw from the upper callback cannot skip the reports
                        // that follow.
                        try {
                            if (transferCallback != null) {
                                transferCallback.onErrorRewardVideo(dataList, adIndex, windAdError.getErrorCode(), windAdError.getMessage(), requestId,
                                        obvaDexAd != null ? obvaDexAd.getPositionid() : null);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    reportAdEvent(activity, "rade", obvaDexAd, adInfo,
                            windAdError.getErrorCode() + "", windAdError.getMessage(), requestId, extraInfo);
                    if (obvaDexAd != null) {
                        BiReporter.report("BI上报:SigMob激励视频错误", requestId, obvaDexAd.getPositionid()
                                , "rade", "错误信息：" + windAdError.getMessage());
                    }
                }

                // Only logs; showing is driven by onVideoAdLoadSuccess.
                @Override
                public void onVideoAdPreLoadSuccess(String s) {
                    AdLogger.log("SigMob RewardVideo onVideoAdPreLoadSuccess：");
                }

                // Unlike the load and play error handlers, this one ignores interacted and always
                // reports to the transfer callback.
                @Override
                public void onVideoAdPreLoadFail(String s) {
                    AdLogger.log("SigMob RewardVideo onVideoAdPreLoadFail：");
                    try {
                        if (transferCallback != null) {
                            transferCallback.onErrorRewardVideo(dataList, adIndex, 100021, "激励视频缓存失败！", requestId,
                                    obvaDexAd != null ? obvaDexAd.getPositionid() : null);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    reportAdEvent(activity, "rade", obvaDexAd, adInfo,
                            "100021", "激励视频缓存失败！", requestId, extraInfo);
                    if (obvaDexAd != null) {
                        BiReporter.report("BI上报:SigMob激励视频预加载失败", requestId, obvaDexAd.getPositionid()
                                , "rade", "");
                    }
                }

                // Sets interacted first, so from this point load and play errors go to the outer
                // listener rather than the transfer callback.
                @Override
                public void onVideoAdPlayStart(String s) {
                    AdLogger.log("SigMob RewardVideo onVideoAdPlayStart");
                    interacted = true;
                    if (rewardListener != null) {
                        rewardListener.onAdShow();
                    }
                    reportAdEvent(activity, "exads", obvaDexAd, adInfo, "", "",
                            requestId, extraInfo);
                    if (obvaDexAd != null) {
                        BiReporter.report("BI上报:SigMob激励视频", requestId, obvaDexAd.getPositionid()
                                , "exads", "");
                    }
                }

                // Same routing as onVideoAdLoadError: the interacted flag picks the outer listener
                // or the transfer callback, and both paths then report rade and BI.
                @Override
                public void onVideoAdPlayError(WindAdError windAdError, String s) {
                    AdLogger.log("SigMob RewardVideo onAdError：" + windAdError.getMessage());
                    if (interacted) {
                        if (rewardListener != null) {
                            rewardListener.onError(windAdError.getErrorCode(), "" + windAdError.getMessage());
                        }
                    } else {
                        try {
                            if (transferCallback != null) {
                                transferCallback.onErrorRewardVideo(dataList, adIndex, windAdError.getErrorCode(), windAdError.getMessage(), requestId,
                                        obvaDexAd != null ? obvaDexAd.getPositionid() : null);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    reportAdEvent(activity, "rade", obvaDexAd, adInfo,
                            windAdError.getErrorCode() + "", windAdError.getMessage(), requestId, extraInfo);
                    if (obvaDexAd != null) {
                        BiReporter.report("BI上报:SigMob激励视频错误", requestId, obvaDexAd.getPositionid()
                                , "rade", "错误信息：" + windAdError.getMessage());
                    }
                }

                // Marks completion of playback only; whether a reward is granted is decided in
                // onVideoAdClosed from the reward info.
                @Override
                public void onVideoAdPlayEnd(String s) {
                    AdLogger.log("SigMob RewardVideo onVideoComplete");
                    interacted = true;
                    if (rewardListener != null) {
                        rewardListener.onVideoComplete();
                    }
                    reportAdEvent(activity, "exadvs", obvaDexAd, adInfo, "", "",
                            requestId, extraInfo);
                    if (obvaDexAd != null) {
                        BiReporter.report("BI上报:SigMob激励视频", requestId, obvaDexAd.getPositionid()
                                , "exadvs", "");
                    }
                }

                // A click also counts as interaction, so later errors bypass the transfer
                // callback.
                @Override
                public void onVideoAdClicked(String s) {
                    AdLogger.log("SigMob RewardVideo onAdClicked");
                    interacted = true;
                    if (rewardListener != null) {
                        rewardListener.onAdVideoBarClick();
                    }
                    reportAdEvent(activity, "ckads", obvaDexAd, adInfo, "", "",
                            requestId, extraInfo);
                    if (obvaDexAd != null) {
                        BiReporter.report("BI上报:SigMob激励视频", requestId, obvaDexAd.getPositionid()
                                , "ckads", "");
                    }

                }

                // isComplete picks the branch; a null windRewardInfo would throw here. In the
                // complete branch every step, including the adclose report, sits inside the
                // rewardListener null check, whereas the incomplete branch reports adclose even
                // without a listener.
                @Override
                public void onVideoAdClosed(WindRewardInfo windRewardInfo, String s) {
                    interacted = true;
                    if (windRewardInfo.isComplete()) {
                        AdLogger.log("SigMob RewardVideo onRewardVerify");
                        AdLogger.log("SigMob RewardVideo Close");
                        if (rewardListener != null) {
                            // The request id is stored globally and verification is started before
                            // the reward event is reported and the listener is told.
                            DnGlobal.getInstance().rewardVerifyReqid = requestId;
                            RewardVerifier.verify(requestId, obvaDexAd != null ? obvaDexAd.getPositionid() : null);
                            reportAdEvent(activity, "adreward", obvaDexAd,
                                    adInfo, "", "", requestId, extraInfo);
                            // Always true here, because this branch is entered only when the
                            // reward info says complete; the incomplete branch never calls
                            // onRewardVerify.
                            rewardListener.onRewardVerify(true);
                            rewardListener.onAdClose();
                            reportAdEvent(activity, "adclose", obvaDexAd,
                                    adInfo, "", "", requestId, extraInfo);

                            if (obvaDexAd != null) {
                                BiReporter.report("BI上报:SigMob激励视频", requestId, obvaDexAd.getPositionid()
                                        , "adclose", "");
                            }
                        }
                    } else {
                        // The video closed without a completed reward, so only the close is passed
                        // on and reported.
                        AdLogger.log("SigMob RewardVideo Close");
                        if (rewardListener != null) {
                            rewardListener.onAdClose();
                        }
                        reportAdEvent(activity, "adclose", obvaDexAd,
                                adInfo, "", "", requestId, extraInfo);

                        if (obvaDexAd != null) {
                            BiReporter.report("BI上报:SigMob激励视频", requestId, obvaDexAd.getPositionid()
                                    , "adclose", "");
                        }
                    }
                }
            });
            // The listener is registered before loading so that every callback for this request
            // reaches it; a throw from a callback that runs after excute returns is outside the
            // catch block below.
            rewardedVideoAd.loadAd(activity, request);

            // Reported once the load has been requested, not when it succeeds; success and failure
            // are reported from the callbacks.
            reportAdEvent(activity, "radac", obvaDexAd, adInfo, "", "",
                    requestId, extraInfo);
           if (obvaDexAd != null) {
                BiReporter.report("BI上报:SigMob激励视频", requestId, obvaDexAd.getPositionid()
                        , "radac", "");
            }

        } catch (Throwable e) {
            // The full stack trace text becomes the error message passed upward and into both
            // reports.
            e.printStackTrace();
            String reason = ExceptionUtils.getStackTrace(e);
            AdLogger.error("SigMobRewardVideo:" + reason);
            // Guarded separately so that a throw from the upper callback does not stop the reports
            // that follow.
            try {
                if (transferCallback != null) {
                    transferCallback.onErrorRewardVideo(dataList, adIndex,
                            100056, reason, requestId,
                            obvaDexAd != null ? obvaDexAd.getPositionid() : null);
                }
            } catch (Throwable e2) {
                e2.printStackTrace();
            }
            // Two events are recorded: rade with the ad and its configuration, then adep with both
            // set to null, each carrying the same code and stack trace.
            reportAdEvent(activity, "rade", obvaDexAd, adInfo,
                    "100056", reason, requestId, extraInfo);
            reportAdEvent(activity, "adep", null, null,
                    "100056", reason, requestId, extraInfo);
            // Sent only when the ad object was unpacked before the failure.
            if (obvaDexAd != null) {
                BiReporter.report("BI上报:SigMob激励视频异常", requestId, obvaDexAd.getPositionid()
                        , "rade", "");
            }
        }
    }

}
