// Stand-in for the Mintegral ad SDK's MTGSplashShowListener (ad services).
package com.mintegral.msdk.out;

public interface MTGSplashShowListener {
    void onShowSuccessed();

    void onShowFailed(String msg);

    void onAdClicked();

    /**
     * @param type 1 跳过, 2 倒计时结束
     */
    void onDismiss(int type);

    void onAdTick(long millisUntilFinished);
}
