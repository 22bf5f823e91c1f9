// Stand-in for the Sigmob (WindAds) ad SDK's WindRewardedVideoAd (ad services): a plain rewarded video
// that "loads" and "plays" without a network. loadAd answers on the main thread (onVideoAdPreLoadSuccess,
// then onVideoAdLoadSuccess); show puts a plain black panel over the activity, calls onVideoAdPlayStart,
// and after PLAY_MILLIS ends the video (onVideoAdPlayEnd, onVideoAdClosed with a complete reward info).
// The panel's close button (tag "sigmob_reward_close") closes it early with an incomplete reward info.
// The system property mimi.ad.fail=sigmob (or all) makes loadAd fail (onVideoAdLoadError).
package com.sigmob.windad.rewardedVideo;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sigmob.windad.WindAdError;

import java.util.HashSet;
import java.util.Set;

/**
 * Each play here lasts the fixed PLAY_MILLIS, where the SDK takes the length from the video it
 * serves, and nothing in this stub ever calls onVideoAdPreLoadFail.
 */
public class WindRewardedVideoAd {
    // 视频"播放"时长
    private static final long PLAY_MILLIS = 3000;
    private static final WindRewardedVideoAd INSTANCE = new WindRewardedVideoAd();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Set<String> readyPlacements = new HashSet<>();
    private WindRewardedVideoAdListener listener;
    private View playView;
    private Runnable playEnd;

    public static WindRewardedVideoAd sharedInstance() {
        return INSTANCE;
    }

    public void setWindRewardedVideoAdListener(WindRewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady(String placementId) {
        return readyPlacements.contains(placementId);
    }

    /**
     * The activity argument is never used, no request goes out, and the call returns true at once,
     * with the answer coming later on the main thread; the SDK instead fetches the ad over the
     * network.
     */
    public boolean loadAd(Activity activity, WindRewardAdRequest request) {
        final String placementId = request.getPlacementId();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                String fail = System.getProperty("mimi.ad.fail", "");
                if (fail.contains("sigmob") || fail.contains("all")) {
                    listener.onVideoAdLoadError(new WindAdError(200000, "no fill (mimi.ad.fail)"), placementId);
                    return;
                }
                readyPlacements.add(placementId);
                listener.onVideoAdPreLoadSuccess(placementId);
                listener.onVideoAdLoadSuccess(placementId);
            }
        });
        return true;
    }

    public boolean show(final Activity activity, WindRewardAdRequest request) {
        final String placementId = request.getPlacementId();
        if (!readyPlacements.remove(placementId)) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onVideoAdPlayError(new WindAdError(600100, "ad is not ready"), placementId);
                }
            });
            return false;
        }
        final WindRewardedVideoAdListener playListener = listener;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                addPlayView(activity, playListener, placementId);
                playListener.onVideoAdPlayStart(placementId);
                playEnd = new Runnable() {
                    @Override
                    public void run() {
                        removePlayView();
                        playListener.onVideoAdPlayEnd(placementId);
                        playListener.onVideoAdClosed(new WindRewardInfo(true), placementId);
                    }
                };
                mainHandler.postDelayed(playEnd, PLAY_MILLIS);
            }
        });
        return true;
    }

    private void addPlayView(Activity activity, final WindRewardedVideoAdListener playListener, final String placementId) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout panel = new FrameLayout(activity);
        panel.setBackgroundColor(Color.BLACK);
        panel.setClickable(true);
        TextView text = new TextView(activity);
        text.setText("广告视频播放中");
        text.setTextColor(Color.WHITE);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playListener.onVideoAdClicked(placementId);
            }
        });
        panel.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView close = new TextView(activity);
        close.setText("关闭");
        close.setTextColor(Color.WHITE);
        close.setPadding(24, 24, 24, 24);
        close.setTag("sigmob_reward_close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 播放完之前关闭：奖励信息为未完成
                mainHandler.removeCallbacks(playEnd);
                removePlayView();
                playListener.onVideoAdClosed(new WindRewardInfo(false), placementId);
            }
        });
        panel.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        content.addView(panel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        playView = panel;
    }

    private void removePlayView() {
        if (playView != null && playView.getParent() != null) {
            ((ViewGroup) playView.getParent()).removeView(playView);
        }
        playView = null;
    }
}
