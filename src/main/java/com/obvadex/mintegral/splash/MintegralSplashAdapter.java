package com.obvadex.mintegral.splash;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.admediation.interfaces.DnAdTransferCallBack;
import com.obvadex.b.global.DnGlobal;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.mintegral.base.AdTaskBase;
import com.obvadex.mintegral.runtime.AdRuntime;
import com.obvadex.mintegral.util.AdLogger;
import com.obvadex.mintegral.util.BiReporter;
import com.obvadex.mintegral.util.ExceptionUtils;
import com.obvadex.mintegral.util.ResourceUtils;
import com.mintegral.msdk.MIntegralSDK;
import com.mintegral.msdk.out.MIntegralSDKFactory;
import com.mintegral.msdk.out.MTGSplashHandler;
import com.mintegral.msdk.out.MTGSplashLoadListener;
import com.mintegral.msdk.out.MTGSplashShowListener;
import com.mintegral.msdk.out.SDKInitStatusListener;

import java.util.List;
import java.util.Map;

/**
 * @brief
 * mintegral开屏广告的外部调用类
 */
public class MintegralSplashAdapter extends AdTaskBase {
    private Object[] callArgs;
    private MTGSplashHandler splashHandler;
    private Activity activity;
    private List<NewAdInfo.DataBean> adInfoList;
    private int adIndex;
    private DnAdTransferCallBack transferCallback;
    private NewAdInfo.DataBean adInfo;
    private ObvaDexAdNative.SplashListener splashListener;
    private ObvaDexAD obvaDexAd;
    private String extraInfo;
    private String sourceId;
    private boolean loadFailed = false;
    /**
     * Starts at 100 so a dismiss that arrives before any onAdTick stays at or below 1000 and is
     * not reported as a skip.
     */
    private long adTickMillis = 100;

    /**
     * @brief 加载并展示开屏广告
     * @param action
     *          接口名
     * @param data
     *          参数
     */
    @Override
    public void excute(String action, Object data) {
        AdLogger.d("excute ShowMintegralSplash:" + System.currentTimeMillis());
        try {
            // data must be an Object[] of at least seven entries in this fixed order: Activity,
            // ObvaDexAD, ad list, SplashListener, Integer index, transfer callback, source id. A
            // wrong type, a missing entry or a null index throws and ends in the 100044 branch
            // below.
            callArgs = (Object[]) data;
            activity = (Activity) callArgs[0];
            obvaDexAd = (ObvaDexAD) callArgs[1];
            adInfoList = (List<NewAdInfo.DataBean>) callArgs[2];
            splashListener = (ObvaDexAdNative.SplashListener) callArgs[3];
            adIndex = (Integer) callArgs[4];
            transferCallback = (DnAdTransferCallBack) callArgs[5];
            sourceId = (String) callArgs[6];
            // adIndex must be a valid index into adInfoList. Otherwise this throws before any
            // listener is set, and the failure goes out with code 100044.
            adInfo = adInfoList.get(adIndex);
            extraInfo = adInfo.getExtra_info();
            //设置App信息
            MIntegralSDK sdk = MIntegralSDKFactory.getMIntegralSDK();
            Map<String, String> configurationMap = sdk.getMTGConfigurationMap(adInfo.getUnionInfo().getAppId(), adInfo.getUnionInfo().getAppKey());
            // The init result is only logged. Loading below goes ahead whether init succeeds or
            // fails.
            sdk.init(configurationMap, activity, new SDKInitStatusListener() {
                @Override
                public void onInitFail() {
                    AdLogger.d("MTG init fail");
                }

                @Override
                public void onInitSuccess() {
                    AdLogger.d("MTG init success");
                }
            });
            // placementId为空，unitId取广告位id
            splashHandler = new MTGSplashHandler("", adInfo.getUnionInfo().getPositionId());
            splashHandler.setLoadTimeOut(DnGlobal.getInstance().mtgSplashLoadTimeOut);//设置开屏拉取超时时间

            ImageView logo = new ImageView(activity);
            logo.setScaleType(ImageView.ScaleType.FIT_CENTER);
            logo.setImageResource(ResourceUtils.getDrawableId("mintegral_logo_green", activity));
            // The logo has a fixed 320x150 pixel size and is centred on a full-screen white
            // layout.
            RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(320, 150);
            // A non-zero rule value turns the rule on. -1 is RelativeLayout.TRUE.
            logoParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            RelativeLayout logoLayout = new RelativeLayout(activity);
            logoLayout.addView(logo, logoParams);
            logoLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            logoLayout.setBackgroundResource(ResourceUtils.getColorId("mintegral_white", activity));
            splashHandler.setLogoView(logoLayout, 400, 250);


            // 开屏广告加载及展示回调
            splashHandler.setSplashLoadListener(new MTGSplashLoadListener() {
                @Override
                public void onLoadSuccessed(int i) {
                    AdLogger.d("MTG onLoadSuccessed" + i);
                    AdLogger.d("MTG onShow");
                    // onResume runs before splashListener.onShow, so the handler is resumed before
                    // the caller hears about the show.
                    if (splashHandler != null) {
                        splashHandler.onResume();
                    }
                    if (splashListener != null) {
                        splashListener.onShow();
                    }
                    //展示
                    reportEvent(activity, "rads", obvaDexAd, adInfo, "", "", sourceId, extraInfo);
                    if (obvaDexAd != null) {
                        BiReporter.report("BI上报:MTG开屏", sourceId, obvaDexAd.getPositionid(), "rads", "");
                    }
                }

                @Override
                public void onLoadFailed(String s, int i) {
                    AdLogger.d("MTG onLoadFailed" + s + i);
                    // Marks load failure so onShowFailed does not send a second error to the
                    // transfer callback or a second "rade" report for the same attempt.
                    loadFailed = true;
                    // A throwing transfer callback is caught here so the "rade" and BI reports
                    // below still run.
                    try {
                        if (transferCallback != null) {
                            transferCallback.onErrorSplash(adInfoList, adIndex, i, s, sourceId, obvaDexAd.getPositionid());
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    //加载失败
                    reportEvent(activity, "rade", obvaDexAd, adInfo, "100017", s + "", sourceId, extraInfo);
                    if (obvaDexAd != null) {
                        BiReporter.report("BI上报:MTG开屏错误", sourceId, obvaDexAd.getPositionid(), "rade", "错误信息：" + s);
                    }
                    if (splashHandler != null) {
                        splashHandler.onDestroy();
                    }
                }
            });
            // 开屏广告交互回调
            splashHandler.setSplashShowListener(new MTGSplashShowListener() {
                @Override
                public void onShowSuccessed() {
                    AdLogger.d("MTG onpresent");
                    if (splashListener != null) {
                        splashListener.onPresent();
                    }//曝光
                    reportEvent(activity, "exads", obvaDexAd, adInfo, "", "", sourceId, extraInfo);
                    if (obvaDexAd != null) {
                        BiReporter.report("BI上报:MTG开屏", sourceId, obvaDexAd.getPositionid(), "exads", "");
                    }
                }

                @Override
                public void onShowFailed(String s) {
                    AdLogger.d("onShowFailed" + s);
                    // Only a show failure after a successful load is reported. A failure that
                    // follows onLoadFailed was already handled there.
                    if (loadFailed == false) {
                        //展示失败
                        try {
                            if (transferCallback != null) {
                                transferCallback.onErrorSplash(adInfoList, adIndex, 100017, s, sourceId, obvaDexAd.getPositionid());
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        reportEvent(activity, "rade", obvaDexAd, adInfo, "100017", s + "", sourceId, extraInfo);
                        if (obvaDexAd != null) {
                            BiReporter.report("BI上报:MTG开屏错误", sourceId, obvaDexAd.getPositionid(), "rade", "错误信息：" + s);
                        }
                        if (splashHandler != null) {
                            splashHandler.onDestroy();
                        }
                    }
                }

                @Override
                public void onAdClicked() {
                    AdLogger.d("MTG splash onClick");
                    if (splashListener != null) {
                        splashListener.onClicked();
                    }//点击
                    reportEvent(activity, "ckads", obvaDexAd, adInfo, "", "", sourceId, extraInfo);
                    if (obvaDexAd != null) {
                        BiReporter.report("BI上报:MTG开屏", sourceId, obvaDexAd.getPositionid(), "ckads", "");
                    }
                }

                @Override
                public void onDismiss(int i) {
                    AdLogger.d("MTG splash onDismiss：" + i);
                    // 倒计时剩余超过1秒时关闭，视为跳过
                    if (adTickMillis > 1000) {
                        reportEvent(activity, "adskip", obvaDexAd, adInfo, "", "", sourceId, extraInfo);
                        if (obvaDexAd != null) {
                            BiReporter.report("BI上报:MTG开屏", sourceId, obvaDexAd.getPositionid(), "adskip", "");
                        }
                    }
                    if (splashListener != null) {
                        splashListener.onADDismissed();
                    }
                    // 延迟1秒释放开屏handler
                    if (AdRuntime.getInstance().handler != null) {
                        AdRuntime.getInstance().handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (splashHandler != null) {
                                    splashHandler.onDestroy();
                                }
                            }
                        }, 1000);
                    }
                }

                @Override
                public void onAdTick(long millisUntilFinished) {
                    adTickMillis = millisUntilFinished;
                    AdLogger.d("onAdTick" + millisUntilFinished);
                }
            });
            //加载并展示
            splashHandler.loadAndShow(obvaDexAd.getView());

            // "radac" is reported right after loadAndShow is called, before any load callback
            // arrives.
            reportEvent(activity, "radac", obvaDexAd, adInfo, "", "", sourceId, extraInfo);
            if (obvaDexAd != null) {
                BiReporter.report("BI上报:MTG开屏", sourceId, obvaDexAd.getPositionid(), "radac", "");
            }
        } catch (Throwable throwable) {
            // Any throwable from setup or loadAndShow ends here. It is reported with code 100044,
            // while load and show failures use 100017.
            String errorString = ExceptionUtils.getStackTraceString(throwable);
            AdLogger.e("MTGSplash:" + errorString);
            // Error reporting is wrapped again so a failure while reporting cannot escape excute.
            try {
                if (transferCallback != null) {
                    transferCallback.onErrorSplash(adInfoList, adIndex, 100044, errorString, sourceId, obvaDexAd.getPositionid());
                }
                //异常
                reportEvent(activity, "rade", obvaDexAd, adInfo, "100044", errorString, sourceId, extraInfo);
                // A second "adep" report is sent without the ObvaDexAD and ad info, in addition to
                // the "rade" report above.
                reportEvent(activity, "adep", null, null, "100044", errorString, sourceId, extraInfo);
                if (obvaDexAd != null) {
                    BiReporter.report("BI上报:MTG开屏异常", sourceId, obvaDexAd.getPositionid(), "rade", "");
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
