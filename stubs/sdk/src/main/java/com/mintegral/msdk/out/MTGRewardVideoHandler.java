// Stand-in for the Mintegral ad SDK's MTGRewardVideoHandler (ad services): a plain rewarded video that
// "loads" and "plays" without a network. load() answers on the main thread; show() puts a plain black
// panel over the activity, calls onAdShow, and after PLAY_MILLIS ends the video (onVideoComplete,
// onEndcardShow, onAdClose(true, ...)). The panel's close button (tag "mtg_reward_close") closes it
// early: onAdClose(false, ...). The system property mimi.ad.fail=mintegral (or all) makes load fail.
package com.mintegral.msdk.out;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MTGRewardVideoHandler {
    // 视频"播放"时长
    private static final long PLAY_MILLIS = 3000;

    private final Context context;
    private final String placementId;
    private final String unitId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private RewardVideoListener listener;
    private boolean ready = false;
    private View playView;
    private Runnable playEnd;

    public MTGRewardVideoHandler(Context context, String placementId, String unitId) {
        this.context = context;
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void playVideoMute(int mute) {
        // 没有声音可播放
    }

    public void load() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (failing()) {
                    listener.onVideoLoadFail("no fill (mimi.ad.fail)");
                    return;
                }
                ready = true;
                listener.onLoadSuccess(placementId, unitId);
                listener.onVideoLoadSuccess(placementId, unitId);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * The rewardId and userId are ignored here, and the reward name passed to onAdClose is always
     * the fixed "reward". Mintegral uses these arguments for its reward setting and user
     * reporting.
     */
    public void show(String rewardId, String userId) {
        if (!ready) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onShowFail("video is not ready");
                }
            });
            return;
        }
        ready = false;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                addPlayView();
                listener.onAdShow();
                playEnd = new Runnable() {
                    @Override
                    public void run() {
                        removePlayView();
                        listener.onVideoComplete(placementId, unitId);
                        listener.onEndcardShow(placementId, unitId);
                        listener.onAdClose(true, "reward", 1f);
                    }
                };
                mainHandler.postDelayed(playEnd, PLAY_MILLIS);
            }
        });
    }

    private void addPlayView() {
        if (!(context instanceof Activity)) {
            return;
        }
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        FrameLayout panel = new FrameLayout(context);
        panel.setBackgroundColor(Color.BLACK);
        panel.setClickable(true);
        TextView text = new TextView(context);
        text.setText("广告视频播放中");
        text.setTextColor(Color.WHITE);
        panel.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onVideoAdClicked(placementId, unitId);
            }
        });
        TextView close = new TextView(context);
        close.setText("关闭");
        close.setTextColor(Color.WHITE);
        close.setPadding(24, 24, 24, 24);
        close.setTag("mtg_reward_close");
        panel.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 播放完之前关闭：不发奖励
                mainHandler.removeCallbacks(playEnd);
                removePlayView();
                listener.onAdClose(false, "reward", 0f);
            }
        });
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

    static boolean failing() {
        String fail = System.getProperty("mimi.ad.fail", "");
        return fail.contains("mintegral") || fail.contains("all");
    }
}
