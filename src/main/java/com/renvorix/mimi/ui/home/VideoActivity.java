/*
 * Plays one video full screen from a network URL or a local file path given in the intent, and
 * stops all playback when the screen pauses.
 */
package com.renvorix.mimi.ui.home;

import android.os.Bundle;

import com.renvorix.mimi.R;
import com.renvorix.mimi.base.BaseActivity;
import com.renvorix.mimi.utils.StatusBarUtil;
import com.renvorix.mimi.views.video.JzFullscreenView;

import cn.jzvd.Jzvd;

/**
 * 视频播放：videoType 0 为网络地址，1 为本地文件；videoPath 为地址或文件路径
 */
public class VideoActivity extends BaseActivity {

    private JzFullscreenView player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setToppicStates(this);
        setContentView(R.layout.activity_video);

        int videoType = getIntent().getIntExtra("videoType", 0);
        String videoPath = getIntent().getStringExtra("videoPath");
        // Without a path nothing can play, so the screen closes; the return skips player setup.
        if (videoPath == null) {
            finish();
            return;
        }
        if (videoType == 1 && !videoPath.startsWith("file://")) {
            videoPath = "file://" + videoPath;
        }
        player = findViewById(R.id.videoPlayer);
        player.setUp(videoPath, "");
        player.startVideo();
    }

    @Override
    public void onBackPressed() {
        // When the player handles back itself, such as leaving its fullscreen state, the activity
        // stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing here stops playback whenever the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }
}
