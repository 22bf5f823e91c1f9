/*
 * Runs one Mintegral rewarded-video request for a single entry of an ad configuration list. excute
 * unpacks the caller's parameter array, initialises the Mintegral SDK, builds a reward video
 * handler for the entry's position id, registers a listener and starts the load. The listener
 * shows the ad as soon as loading succeeds and passes show, click, completion, reward and close
 * events on to the caller's RewardVideoAdListener. Each stage is also reported through reportEvent
 * and BiReporter under the same request id. The adLoaded field, written from the listener, decides
 * where a failure goes: before any success it goes to the transfer callback with the list and
 * index, after it to the caller's listener.
 */
package com.obvadex.ad.mintegral;

import android.app.Activity;

import com.obvadex.ad.task.AdTaskBase;
import com.obvadex.ad.util.AdLogger;
import com.obvadex.ad.util.BiReporter;
import com.obvadex.ad.util.ExceptionUtils;
import com.obvadex.ad.util.RewardVerifier;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnAdTransferCallBack;
import com.obvadex.b.global.DnGlobal;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.mintegral.msdk.out.RewardVideoListener;
import com.mintegral.msdk.out.SDKInitStatusListener;

import java.util.List;
import java.util.Map;

/**
 * Mintegral 激励视频广告
 */
public class MintegralRewardVideo extends AdTaskBase {
    public ObvaDexAD obvaDexAd;
    /**
     * Caller's listener. It may be null, so every call on it in the listener is guarded.
     */
    ObvaDexAdNative.RewardVideoAdListener adListener;
    private List<NewAdInfo.DataBean> dataList;
    private Activity activity;
    //当前 广告对应的配置和index
    private NewAdInfo.DataBean currentAdInfo;
    /**
     * Position of currentAdInfo within dataList, passed back unchanged with every failure
     * callback.
     */
    private int index = 0;
    /**
     * Raw array kept as passed. The typed fields below are read from it once, at the start of
     * excute.
     */
    private Object[] params;
    private DnAdTransferCallBack transferCallBack;
    /**
     * Created anew on each excute call and read back inside the listener to check readiness and to
     * show.
     */
    private MTGRewardVideoHandler rewardVideoHandler;
    /**
     * Request id from slot 6. It is attached to every report and failure callback so they can be
     * matched to this request.
     */
    private String requestId;
    private String extraInfo;
    private String appId;
    private String positionId;
    //广告加载完了
    private boolean adLoaded = false;

    /**
     * All work sits in one try block. Any exception while unpacking, initialising or starting the
     * load ends in the catch at the bottom, which reports failure with code 100055 instead of
     * throwing to the caller.
     */
    @Override
    public void excute(String str, Object params) {

        try {
            AdLogger.log("excute: ShowMTGRewardVideo :" + System.currentTimeMillis());
            // The params array must hold Activity at 0, ObvaDexAD at 1, the DataBean list at 2, the
            // listener at 3, an Integer index at 4, the transfer callback at 5 and the request id
            // at 6.
            this.params = (Object[]) params;
            this.requestId = (String) this.params[6];
            this.activity = (Activity) ((Object[]) params)[0];
            // Unboxes an Integer. A missing or non-Integer value throws here and lands in the
            // outer catch.
            this.index = (int) ((Object[]) params)[4];
            this.obvaDexAd = (ObvaDexAD) ((Object[]) params)[1];
            this.dataList = (List<NewAdInfo.DataBean>) ((Object[]) params)[2];
            // An index outside the list throws IndexOutOfBoundsException, also caught below. For
            // example, index 3 with a three-entry list fails here before any SDK call.
            this.currentAdInfo = this.dataList.get(index);
            this.adListener = (ObvaDexAdNative.RewardVideoAdListener) ((Object[]) params)[3];
            this.transferCallBack = (DnAdTransferCallBack) ((Object[]) params)[5];
            // App id, app key and position id all come from the entry's union info, so a null
            // union info fails at this step.
            appId = currentAdInfo.getUnionInfo().getAppId();
            positionId = currentAdInfo.getUnionInfo().getPositionId();
            extraInfo = currentAdInfo.getExtra_info();
            MIntegralSDK sdk = MIntegralSDKFactory.getMIntegralSDK();
            Map<String, String> configurationMap = sdk.getMTGConfigurationMap(appId, currentAdInfo.getUnionInfo().getAppKey());
            // The init listener only logs, so the handler below is created and loaded at once,
            // without waiting for the init result.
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
            rewardVideoHandler = new MTGRewardVideoHandler(activity, "", positionId);
            rewardVideoHandler.setRewardVideoListener(new RewardVideoListener() {
                @Override
                public void onAdShow() {
                    AdLogger.log("MTG onAdShow");
                    // Any sign that the ad reached the screen sets adLoaded. After that, load or
                    // show failures go to adListener.onError rather than to the transfer callback.
                    adLoaded = true;
                    if (adListener != null) {
                        adListener.onAdShow();
                    }
                    reportEvent(activity, "exads", obvaDexAd, currentAdInfo, "", "", requestId, extraInfo);
                    if (obvaDexAd != null) {
                        BiReporter.report("BI上报:MTG激励视频", requestId, obvaDexAd.getPositionid(), "exads", "");
                    }
                }

                @Override
                public void onShowFail(String s) {
                    AdLogger.log("MTG onShowFail: " + s);
                    // Routing matches onVideoLoadFail: a failure after any success goes to the
                    // caller's listener, otherwise to the transfer callback with the list and
                    // index.
                    if (adLoaded) {
                        if (adListener != null) {
                            AdLogger.log("true,MTG Video isLoadSuccess is true");
                            adListener.onError(100021, "" + s);
                        }
                    } else {
                        AdLogger.log("true,MTG Video isLoadSuccess is false");
                        // The guard keeps an exception from the callback, or from reading the
                        // position id of a null obvaDexAd, from escaping this SDK callback.
                        try {
                            if (transferCallBack != null) {
                                transferCallBack.onErrorRewardVideo(dataList, index, 100021, s, requestId, obvaDexAd.getPositionid());
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    //汇报事件,rade 事件中添加失败信息
                    reportEvent(activity, "rade", obvaDexAd, currentAdInfo, "100014", s, requestId, extraInfo);
                    if (obvaDexAd != null) {
                        BiReporter.report("BI上报:MTG激励视频错误", requestId, obvaDexAd.getPositionid(), "rade", "失败信息:" + s);
                    }
                }

                @Override
                public void onVideoAdClicked(String s, String s1) {
                    AdLogger.log("onVideoAdClicked : ");
                    adLoaded = true;
                    if (adListener != null) {
                        adListener.onAdVideoBarClick();
                    }
                    reportEvent(activity, "ckads", obvaDexAd, currentAdInfo, "", "", requestId, extraInfo);
                    if (obvaDexAd != null) {
                        BiReporter.report("BI上报:MTG激励视频", requestId, obvaDexAd.getPositionid(), "ckads", "");
                    }
                }

                @Override
                public void onVideoComplete(String s, String s1) {
                    AdLogger.log("MTG onVideoComplete : ");
                    adLoaded = true;
                    if (adListener != null) {
                        adListener.onVideoComplete();
                    }
                    reportEvent(activity, "exadvs", obvaDexAd, currentAdInfo, "", "", requestId, extraInfo);
                    if (obvaDexAd != null) {
                        BiReporter.report("BI上报:MTG激励视频", requestId, obvaDexAd.getPositionid(), "exadvs", "");
                    }
                }

                @Override
                public void onEndcardShow(String s, String s1) {
                    adLoaded = true;
                    AdLogger.log("MTG onEndcardShow : ");
                }

                @Override
                public void onVideoLoadSuccess(String s, String s1) {
                    AdLogger.log("MTG onVideoLoadSuccess: ");
                    // Loading and showing are one step here: once the SDK reports the video ready,
                    // it is shown immediately.
                    if (rewardVideoHandler.isReady()) {
                        adLoaded = true;
                        rewardVideoHandler.show("1", "");
                        reportEvent(activity, "rads", obvaDexAd, currentAdInfo, "", "", requestId, extraInfo);
                        if (obvaDexAd != null) {
                            BiReporter.report("BI上报:MTG激励视频", requestId, obvaDexAd.getPositionid(), "rads", "");
                        }
                    } else {
                        // adLoaded is set even though nothing was shown. A later load or show
                        // failure therefore goes to adListener.onError, while this one goes to the
                        // transfer callback.
                        adLoaded = true;
                        try {
                            if (transferCallBack != null) {
                                transferCallBack.onErrorRewardVideo(dataList, index, 100021, "MTG Not load Ready", requestId, obvaDexAd.getPositionid());
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        //汇报事件
                        reportEvent(activity, "rade", obvaDexAd, currentAdInfo, "100014", "MTG Not load Ready", requestId, extraInfo);
                        if (obvaDexAd != null) {
                            BiReporter.report("BI上报:MTG激励视频错误", requestId, obvaDexAd.getPositionid(), "rade", "没有prelaod");
                        }
                    }
                }

                @Override
                public void onVideoLoadFail(String s) {
                    AdLogger.log("MTG onVideoLoadFail errorMsg: " + s);
                    if (adLoaded) {
                        if (adListener != null) {
                            AdLogger.log("true,MTG Video isLoadSuccess is true");
                            adListener.onError(100021, "" + s);
                        }
                    } else {
                        AdLogger.log("true,MTG Video isLoadSuccess is false");
                        try {
                            if (transferCallBack != null) {
                                transferCallBack.onErrorRewardVideo(dataList, index, 100021, s, requestId, obvaDexAd.getPositionid());
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    //汇报事件,rade 事件中添加失败信息
                    reportEvent(activity, "rade", obvaDexAd, currentAdInfo, "100014", s, requestId, extraInfo);
                    if (obvaDexAd != null) {
                        BiReporter.report("BI上报:MTG激励视频错误", requestId, obvaDexAd.getPositionid(), "rade", "失败信息:" + s);
                    }
                }

                @Override
                public void onLoadSuccess(String s, String s1) {
                    AdLogger.log("MTG onLoadSuccess");
                }

                @Override
                public void onAdClose(boolean isCompleteView, String s, float v) {
                    adLoaded = true;
                    AdLogger.log("MTG rewardvideo onAdClose :  isCompleteView：" + isCompleteView);
                    // The reward is granted only for a completed view, and only when adListener
                    // exists. The request id is stored globally before RewardVerifier runs, and
                    // onRewardVerify fires before onAdClose.
                    if (isCompleteView) {
                        if (adListener != null) {
                            DnGlobal.getInstance().rewardVerifyReqid = requestId;
                            RewardVerifier.verify(requestId, obvaDexAd.getPositionid());
                            reportEvent(activity, "adreward", obvaDexAd, currentAdInfo, "", "", requestId, extraInfo);
                            adListener.onRewardVerify(true);
                            adListener.onAdClose();
                        }
                        // adclose is reported in both branches, even when adListener is null and
                        // the reward steps were skipped.
                        reportEvent(activity, "adclose", obvaDexAd, currentAdInfo, "", "", requestId, extraInfo);
                        if (obvaDexAd != null) {
                            BiReporter.report("BI上报:MTG激励视频", requestId, obvaDexAd.getPositionid(), "adclose", "");
                        }
                    } else {
                        AdLogger.log("MTG Video onADClose");
                        if (adListener != null) {
                            adListener.onAdClose();
                        }
                        reportEvent(activity, "adclose", obvaDexAd, currentAdInfo, "", "", requestId, extraInfo);
                        if (obvaDexAd != null) {
                            BiReporter.report("BI上报:MTG激励视频", requestId, obvaDexAd.getPositionid(), "adclose", "");
                        }
                    }
                }
            });
            // Called before load, like all other handler setup in this method.
            rewardVideoHandler.playVideoMute(1);
            rewardVideoHandler.load();

            // radac marks that the load was requested. Listener events are reported separately as
            // they arrive.
            reportEvent(activity, "radac", obvaDexAd, currentAdInfo, "", "", requestId, extraInfo);
            if (obvaDexAd != null) {
                BiReporter.report("BI上报:MTG激励视频", requestId, obvaDexAd.getPositionid(), "radac", "");
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // The full stack trace becomes the reason string, used in the callback and in both
            // reports below.
            String reason = ExceptionUtils.getStackTraceString(e);
            AdLogger.logError("MTGRewardVideo:" + reason);
            try {
                if (transferCallBack != null) {
                    // If unpacking failed early, fields not yet reached keep their earlier values
                    // (null or 0 on a fresh object), and those values are what get passed here.
                    transferCallBack.onErrorRewardVideo(dataList, index, 100055, reason, requestId, obvaDexAd.getPositionid());
                }
            } catch (Throwable e1) {
                e1.printStackTrace();
            }
            //汇报事件
            reportEvent(activity, "rade", obvaDexAd, currentAdInfo, "100055", reason, requestId, extraInfo);
            // A second event, adep, carries the same reason but no ad or configuration object.
            reportEvent(activity, "adep", null, null, "100055", reason, requestId, extraInfo);
            if (obvaDexAd != null) {
                BiReporter.report("BI上报:MTG激励视频异常", requestId, obvaDexAd.getPositionid(), "rade", "");
            }
        }
    }


}
