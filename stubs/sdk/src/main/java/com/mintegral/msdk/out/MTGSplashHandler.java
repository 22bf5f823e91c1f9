// Stand-in for the Mintegral ad SDK's MTGSplashHandler (ad services): a plain splash ad. loadAndShow puts
// a plain ad panel (with a "跳过" skip button, tag "mtg_splash_skip") above the logo view into the
// container it is given, on the main thread, then counts down COUNTDOWN_MILLIS with onAdTick each second
// and ends with onDismiss(2); a tap on skip ends it at once with onDismiss(1). The system property
// mimi.ad.fail=mintegral (or all) makes the load fail (onLoadFailed).
package com.mintegral.msdk.out;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MTGSplashHandler {
    // 开屏倒计时
    private static final long COUNTDOWN_MILLIS = 5000;
    private static final int REQ_TYPE = 1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private View logoView;
    private int logoHeight;
    private MTGSplashLoadListener loadListener;
    private MTGSplashShowListener showListener;
    private ViewGroup container;
    private View splashView;
    private TextView skipView;
    private long millisLeft;
    private boolean finished = false;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            millisLeft -= 1000;
            if (millisLeft <= 0) {
                dismiss(2);
                return;
            }
            skipView.setText("跳过 " + (millisLeft / 1000));
            showListener.onAdTick(millisLeft);
            mainHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Both ids are ignored here, so every splash in this stub looks the same. Mintegral uses them
     * to pick the ad unit it requests.
     */
    public MTGSplashHandler(String placementId, String unitId) {
    }

    public void setLoadTimeOut(long seconds) {
        // 替身即时加载，不会超时
    }

    public void setLogoView(View logoView, int width, int height) {
        this.logoView = logoView;
        this.logoHeight = height;
    }

    public void setSplashLoadListener(MTGSplashLoadListener listener) {
        this.loadListener = listener;
    }

    public void setSplashShowListener(MTGSplashShowListener listener) {
        this.showListener = listener;
    }

    public void loadAndShow(ViewGroup container) {
        this.container = container;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (MTGRewardVideoHandler.failing()) {
                    loadListener.onLoadFailed("no fill (mimi.ad.fail)", REQ_TYPE);
                    return;
                }
                if (MTGSplashHandler.this.container == null) {
                    loadListener.onLoadFailed("container is null", REQ_TYPE);
                    return;
                }
                loadListener.onLoadSuccessed(REQ_TYPE);
                show();
            }
        });
    }

    private void show() {
        Context context = container.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        FrameLayout adArea = new FrameLayout(context);
        adArea.setBackgroundColor(Color.rgb(0x33, 0x66, 0x99));
        adArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showListener.onAdClicked();
            }
        });
        TextView adText = new TextView(context);
        adText.setText("广告");
        adText.setTextColor(Color.WHITE);
        adArea.addView(adText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        skipView = new TextView(context);
        skipView.setTextColor(Color.WHITE);
        skipView.setBackgroundColor(Color.argb(0x80, 0, 0, 0));
        skipView.setPadding(24, 12, 24, 12);
        skipView.setTag("mtg_splash_skip");
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(1);
            }
        });
        adArea.addView(skipView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        root.addView(adArea, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        if (logoView != null) {
            root.addView(logoView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, logoHeight));
        }
        container.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        splashView = root;
        showListener.onShowSuccessed();

        millisLeft = COUNTDOWN_MILLIS;
        skipView.setText("跳过 " + (millisLeft / 1000));
        showListener.onAdTick(millisLeft);
        mainHandler.postDelayed(tick, 1000);
    }

    private void dismiss(int type) {
        if (finished) {
            return;
        }
        finished = true;
        mainHandler.removeCallbacks(tick);
        removeSplashView();
        showListener.onDismiss(type);
    }

    private void removeSplashView() {
        if (splashView != null && splashView.getParent() != null) {
            ((ViewGroup) splashView.getParent()).removeView(splashView);
        }
        splashView = null;
    }

    public void onResume() {
        // 替身的倒计时不暂停，无需恢复
    }

    public void onDestroy() {
        finished = true;
        mainHandler.removeCallbacks(tick);
        removeSplashView();
    }
}
