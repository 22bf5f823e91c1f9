/*
 * Previews a local video and cuts its first MAX_TRIM_SECONDS seconds into a new mp4 in the app's
 * video cache directory, then returns that path to the caller. call starts the screen for a
 * result, and onCreate checks the path and binds the trimmer's child layout. init wires the video
 * view's prepare and completion listeners and the buttons. While playing, the playCheck runnable
 * polls every 200 ms on the main-thread handler to cap preview length, and pauseVideo cancels it.
 * trimVideo runs the cut on a new thread and hands success or failure back to the main thread,
 * with isTrimming blocking repeat taps.
 */
package com.renvorix.mimi.ui.trim;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.renvorix.mimi.MyApplication;
import com.renvorix.mimi.base.BaseActivity;
import com.renvorix.mimi.databinding.ActivityVideoTrimBinding;
import com.renvorix.mimi.databinding.VideoTrimmerViewBinding;
import com.renvorix.mimi.utils.StatusBarUtil;
import com.renvorix.mimi.utils.Utils;

import java.io.File;

import VideoHandle.EpEditor;
import VideoHandle.EpVideo;
import VideoHandle.OnEditorListener;

/**
 * 视频裁剪：预览所选视频，截取前 MAX_TRIM_SECONDS 秒存入视频缓存目录，
 * 以 "video-file-path" 返回给调用方（请求码 VIDEO_TRIM_REQUEST_CODE）。
 * Cancel returns no data, so the caller keeps nothing from this screen.
 */
public class VideoTrimmerActivity extends BaseActivity {

    /**
     * Request code passed by call; callers match it when the result comes back.
     */
    public static final int VIDEO_TRIM_REQUEST_CODE = 1;
    /**
     * The same key carries the input path into this screen and the trimmed path back out.
     */
    private static final String VIDEO_PATH_KEY = "video-file-path";
    /**
     * 最多保留的时长（秒）
     */
    private static final int MAX_TRIM_SECONDS = 60;

    private ActivityVideoTrimBinding mBinding;
    private VideoTrimmerViewBinding trimBinding;
    /**
     * Bound to the main looper so playCheck can touch the video view safely from posted runs.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String videoPath;
    /**
     * 视频总时长（毫秒），准备好之前为0
     */
    private int videoDuration = 0;
    /**
     * Set when a trim starts and reset only on failure, since success closes the screen.
     */
    private boolean isTrimming = false;

    /**
     * 预览只播放要保留的那一段，播到结尾处停下回到开头
     */
    private final Runnable playCheck = new Runnable() {
        @Override
        public void run() {
            // With the 60 second limit this pauses once the position reaches 60000 ms, then seeks
            // back to the start for the next play.
            if (trimBinding.videoLoader.isPlaying()
                    && trimBinding.videoLoader.getCurrentPosition() >= MAX_TRIM_SECONDS * 1000) {
                pauseVideo();
                trimBinding.videoLoader.seekTo(0);
                return;
            }
            // Reschedules only while playing, so a pause or completion ends the polling.
            if (trimBinding.videoLoader.isPlaying()) {
                handler.postDelayed(this, 200);
            }
        }
    };

    public static void call(FragmentActivity from, String videoPath) {
        // An empty path starts nothing, so the caller gets no result at all.
        if (TextUtils.isEmpty(videoPath)) return;
        Intent intent = new Intent(from, VideoTrimmerActivity.class);
        intent.putExtra(VIDEO_PATH_KEY, videoPath);
        from.startActivityForResult(intent, VIDEO_TRIM_REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setToppicStates(this);
        mBinding = ActivityVideoTrimBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        videoPath = getIntent().getStringExtra(VIDEO_PATH_KEY);
        // Finishing without setResult gives the caller RESULT_CANCELED.
        if (TextUtils.isEmpty(videoPath) || !new File(videoPath).exists()) {
            showToast("找不到该视频");
            finish();
            return;
        }
        // VideoTrimmerView 内部填充的是 video_trimmer_view 布局
        trimBinding = VideoTrimmerViewBinding.bind(mBinding.trimmerView.getChildAt(0));
        // Runs only after trimBinding is bound, because init uses it throughout.
        init();
    }

    private void init() {
        // Initial tip shown before the video's real length is known.
        trimBinding.videoShootTip.setText("视频将截取前" + MAX_TRIM_SECONDS + "秒发布");
        trimBinding.videoLoader.setOnPreparedListener(mp -> {
            videoDuration = mp.getDuration();
            // The tip shows the seconds actually kept, e.g. 45300 ms gives 45, 90000 ms gives 60,
            // and 500 ms gives 0, which is raised to 1.
            int keep = Math.min(MAX_TRIM_SECONDS, Math.max(1, videoDuration / 1000));
            trimBinding.videoShootTip.setText("视频将截取前" + keep + "秒发布");
            // 显示第一帧
            trimBinding.videoLoader.seekTo(1);
        });
        // Completion restores the play icon and stops the playCheck polling through pauseVideo.
        trimBinding.videoLoader.setOnCompletionListener(mp -> pauseVideo());
        trimBinding.videoLoader.setVideoPath(videoPath);

        // Tapping either the video surface or the play icon toggles playback.
        trimBinding.layoutSurfaceView.setOnClickListener(v -> playOrPause());
        trimBinding.iconVideoPlay.setOnClickListener(v -> playOrPause());
        trimBinding.cancelBtn.setOnClickListener(v -> finish());
        trimBinding.finishBtn.setOnClickListener(v -> trimVideo());
    }

    private void playOrPause() {
        if (trimBinding.videoLoader.isPlaying()) {
            pauseVideo();
        } else {
            trimBinding.videoLoader.start();
            trimBinding.iconVideoPlay.setVisibility(View.GONE);
            // Removes any pending check first so repeated starts do not stack several polls.
            handler.removeCallbacks(playCheck);
            handler.postDelayed(playCheck, 200);
        }
    }

    private void pauseVideo() {
        if (trimBinding.videoLoader.isPlaying()) {
            trimBinding.videoLoader.pause();
        }
        trimBinding.iconVideoPlay.setVisibility(View.VISIBLE);
        handler.removeCallbacks(playCheck);
    }

    /**
     * 在后台线程裁剪（EpEditor.exec 会阻塞），结果回到主线程
     */
    private void trimVideo() {
        if (isTrimming) return;
        isTrimming = true;
        pauseVideo();
        showLoading();

        String saveDir = Utils.getFileRootPath(this) + MyApplication.getApp().getVideoCacheDir();
        File dir = new File(saveDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The timestamp in the file name keeps each trim output separate.
        final String outPath = new File(dir, "trim_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        // Falls back to the full limit when the duration is not known yet (still 0).
        float clipDuration = MAX_TRIM_SECONDS;
        if (videoDuration > 0) {
            // Clips to the shorter of the limit and the real length, e.g. 45300 ms gives 45.3
            // seconds and 90000 ms gives 60.
            clipDuration = Math.min(MAX_TRIM_SECONDS, videoDuration / 1000f);
        }
        final EpVideo epVideo = new EpVideo(videoPath);
        // Keeps the range from 0 seconds to clipDuration.
        epVideo.clip(0, clipDuration);
        // The editor call runs on its own thread; both outcomes are posted back to the UI thread
        // before touching views.
        new Thread(() -> EpEditor.exec(epVideo, new EpEditor.OutputOption(outPath), new OnEditorListener() {
            @Override
            public void onSuccess() {
                runOnUiThread(() -> {
                    // If the screen is already closing, no result is set.
                    if (isFinishing()) return;
                    hideLoading();
                    Intent data = new Intent();
                    data.putExtra(VIDEO_PATH_KEY, outPath);
                    setResult(RESULT_OK, data);
                    finish();
                });
            }

            @Override
            public void onFailure() {
                runOnUiThread(() -> {
                    if (isFinishing()) return;
                    hideLoading();
                    // Cleared only on failure so the user can tap finish again.
                    isTrimming = false;
                    showToast("视频裁剪失败");
                });
            }

            @Override
            public void onProgress(float progress) {
            }
        })).start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // trimBinding is null when onCreate finished early for a missing file.
        if (trimBinding != null) {
            pauseVideo();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops any pending playCheck so it never runs after the views are torn down.
        handler.removeCallbacksAndMessages(null);
        if (trimBinding != null) {
            trimBinding.videoLoader.stopPlayback();
        }
        super.onDestroy();
    }
}
