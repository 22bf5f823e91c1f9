/*
 * Records a short clip from the camera through a Zego engine, rewrites it with an external editor,
 * plays the result back, and returns its path to the caller. onCreate creates and configures the
 * engine, builds the output paths, registers listeners, and joins a per-user room, which starts
 * the preview. The capture layout drives recording: recordStart writes to refileName, and
 * recordEnd stops preview and recording. The engine's record-success callback then runs dealVideo,
 * which writes saveFileName and posts to the main-thread handler to play it. isPreview and isClip
 * are flags shared between these callbacks, and onDestroy releases the player, room and engine.
 */
package com.renvorix.mimi.ui.home;

import VideoHandle.EpEditor;
import VideoHandle.EpVideo;
import VideoHandle.OnEditorListener;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;

import com.renvorix.mimi.MyApplication;
import com.renvorix.mimi.base.BaseActivity;
import com.renvorix.mimi.databinding.ActivityTakeVideoThirdBinding;
import com.renvorix.mimi.utils.StatusBarUtil;
import com.renvorix.mimi.utils.Utils;
import com.mimi.videolib.listener.CaptureListener;
import com.mimi.videolib.listener.TypeListener;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.ZegoMediaPlayer;
import im.zego.zegoexpress.callback.IZegoDataRecordEventHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerEventHandler;
import im.zego.zegoexpress.constants.ZegoBeautifyFeature;
import im.zego.zegoexpress.constants.ZegoDataRecordState;
import im.zego.zegoexpress.constants.ZegoDataRecordType;
import im.zego.zegoexpress.constants.ZegoLanguage;
import im.zego.zegoexpress.constants.ZegoMediaPlayerNetworkEvent;
import im.zego.zegoexpress.constants.ZegoMediaPlayerState;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.constants.ZegoVideoConfigPreset;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoDataRecordConfig;
import im.zego.zegoexpress.entity.ZegoDataRecordProgress;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;

import java.io.File;

//拍摄界面，拍摄完毕后先处理视频再预览
public class TakeThirdVideoActivity extends BaseActivity {

    /**
     * Created in init and destroyed in exitRoom. Every other method assumes it is live between
     * those points.
     */
    private ZegoExpressEngine engine;
    private String userId;
    private String roomId;
    private ActivityTakeVideoThirdBinding mBinding;
    private String saveVideoPath = "";
    /**
     * Both names start bare. setVideoPath prepends the directory to them, so it has to run exactly
     * once, before recording begins.
     */
    private String refileName = "reShow.mp4";
    private String saveFileName = "saveShow.mp4";
    /**
     * True while the camera preview should run. The record-success callback only processes a clip
     * when this is false, which holds only after recordEnd.
     */
    private boolean isPreview = false;
    /**
     * One canvas over localView serves both the camera preview and playback of the edited clip.
     */
    private ZegoCanvas zegoCanvas = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setWindowImmersiveState(this);
        mBinding = ActivityTakeVideoThirdBinding.inflate(LayoutInflater.from(this));
        setContentView(mBinding.getRoot());
        init();
        // setVideoPath runs before setListener because setListener ends in loginRoom, which starts
        // the preview that recording writes to refileName.
        setVideoPath();
        setListener();
    }

    /**
     * Bound to the main looper, so editor callbacks post here to touch views and the player on the
     * UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Message 0 resets the capture controls. recordShort posts it one second after
                    // the "too short" text appears.
                    mBinding.captureLayout.resetCaptureLayout();
                    break;
                case 1:
                    // Message 1 comes from dealVideo's success and plays the edited file.
                    showRecordVideo();
                default:
                    break;
            }
        }
    };

    private void init() {
        engine = ZegoExpressEngine.createEngine(0L, "YOUR_ZEGO_APP_SIGN", false, ZegoScenario.GENERAL, getApplication(), null);
        // Capture uses the 720p preset, with hardware encoding and decoding enabled next.
        ZegoVideoConfig videoConfig = new ZegoVideoConfig(ZegoVideoConfigPreset.PRESET_720P);
        engine.setVideoConfig(videoConfig);
        engine.enableHardwareDecoder(true);
        engine.enableHardwareEncoder(true);
        engine.setBuiltInSpeakerOn(false);
        // Verbose engine logging follows the app's debug flag.
        engine.setDebugVerbose(MyApplication.isDebug, ZegoLanguage.CHINESE);
        // The three beauty features are OR-ed into one bitmask and enabled together.
        engine.enableBeautify(ZegoBeautifyFeature.POLISH.value() | ZegoBeautifyFeature.WHITEN.value() | ZegoBeautifyFeature.SHARPEN.value());
        zegoCanvas = new ZegoCanvas(mBinding.localView);
        mBinding.captureLayout.setButtonFeatures(258);
    }

    private void setVideoPath() {
        // The directory is the app's file root plus the video cache subfolder. mkdirs' result is
        // not checked.
        saveVideoPath = Utils.getFileRootPath(this) + MyApplication.getApp().getVideoCacheDir();
        File sDirFile = new File(saveVideoPath);
        if (!sDirFile.exists()) {      //如果不存在，那就建立这个文件夹
            sDirFile.mkdirs();
        }
        refileName = saveVideoPath + refileName;
        saveFileName = saveVideoPath + saveFileName;
    }

    private void setListener() {
        engine.setDataRecordEventHandler(new IZegoDataRecordEventHandler() {
            @Override
            public void onCapturedDataRecordStateUpdate(ZegoDataRecordState state, int errorCode, ZegoDataRecordConfig config, ZegoPublishChannel channel) {
                // Only a SUCCESS state after recordEnd() stopped the preview starts processing; a
                // clip cut off by recordShort() and other states are ignored.
                if (state == ZegoDataRecordState.SUCCESS && !isPreview) {
                    dealVideo();
                }
            }

            @Override
            public void onCapturedDataRecordProgressUpdate(ZegoDataRecordProgress progress, ZegoDataRecordConfig config, ZegoPublishChannel channel) {

            }
        });
        //设置录制监听
        mBinding.captureLayout.setCaptureLisenter(new CaptureListener() {
            @Override
            public void takePictures() {

            }

            @Override
            public void recordStart() {
                // Restarts the preview only if it was stopped, then always begins a new recording.
                if (!isPreview) {
                    isPreview = true;
                    engine.startPreview(zegoCanvas);
                }
                startRecord();
            }

            @Override
            public void recordShort(long time) {
                mBinding.captureLayout.setTextWithAnimation("录制时间过短");
                // Leaves the warning text visible for 1000 ms before message 0 resets the layout.
                handler.sendEmptyMessageDelayed(0, 1000);
                // Preview stays on and isPreview stays true, so this short clip is never passed to
                // dealVideo.
                stopRecord();
            }

            @Override
            public void recordEnd(long time) {
                isPreview = false;
                engine.stopPreview();
                stopRecord();
            }

            @Override
            public void recordZoom(float zoom) {

            }

            @Override
            public void recordError() {

            }
        });
        //左右点击监听
        mBinding.captureLayout.setTypeLisenter(new TypeListener() {
            @Override
            public void cancel() {
                // Cancelling stops the processed video and restarts the camera preview so the
                // user can record again.
                if (zegoMediaplayer != null) {
                    zegoMediaplayer.stop();
                }
                // Besides restarting the preview, this makes record callbacks ignored until the
                // next recordEnd.
                isPreview=true;
                engine.startPreview(zegoCanvas);
                mBinding.captureLayout.resetCaptureLayout();
            }

            @Override
            public void confirm() {
                Intent data = new Intent();
                // Returns the edited file only when dealVideo succeeded. After an editor failure,
                // isClip stays false and the caller gets the raw recording.
                data.putExtra("video", isClip ? saveFileName : refileName);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        // The left button closes without setting a result.
        mBinding.captureLayout.setLeftClickListener(() -> finish());

        // Joins the room last, so the record handler and capture listeners exist before the
        // preview starts.
        loginRoom();
    }

    private void loginRoom() {
        // The room id comes from the current user's id: user 42 gets "takeVideoRoom-42".
        userId = MyApplication.getUserId_2() + "";
        roomId = "takeVideoRoom-" + userId;
        ZegoUser user = new ZegoUser(userId);
        ZegoRoomConfig zegoRoomConfig = new ZegoRoomConfig();
        zegoRoomConfig.isUserStatusNotify = true;
        engine.loginRoom(roomId, user, zegoRoomConfig);
        isPreview = true;
        engine.startPreview(zegoCanvas);
    }


    private void startRecord() {
        ZegoDataRecordConfig config = new ZegoDataRecordConfig();
        // Raw capture always goes to the same file, so each new recording replaces the previous
        // one.
        config.filePath = refileName;
        config.recordType = ZegoDataRecordType.DEFAULT;
        engine.startRecordingCapturedData(config, ZegoPublishChannel.MAIN);
    }

    private void stopRecord() {
        // Stops recording on the main channel, the same channel startRecord used. recordShort,
        // recordEnd and onStop all call it.
        engine.stopRecordingCapturedData(ZegoPublishChannel.MAIN);
    }

    /**
     * Created lazily by showRecordVideo and reused for each later clip, then destroyed in
     * exitRoom.
     */
    public ZegoMediaPlayer zegoMediaplayer;
    //处理后的视频是否已生成
    private boolean isClip = false;

    /**
     * Clears isClip first, so a result from an earlier clip cannot be confirmed while this one is
     * processing. The editor reads refileName and writes saveFileName.
     */
    private void dealVideo() {
        showLoading();
        isClip = false;
        final EpVideo epVideo = new EpVideo(refileName);
        epVideo.rotation(0, true);
        EpEditor.exec(epVideo, new EpEditor.OutputOption(saveFileName), new OnEditorListener() {
            @Override
            public void onSuccess() {
                // Set before the message is posted, so confirm picks the edited file as soon as
                // playback begins.
                isClip = true;
                hideLoading();
                //播放处理后的视频
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onFailure() {
                // Failure only removes the loading indicator. No message is shown, and isClip
                // stays false.
                hideLoading();
            }

            @Override
            public void onProgress(float v) {

            }
        });
    }

    private void showRecordVideo() {
        // The player and its logging event handler are set up on first use only.
        if (zegoMediaplayer == null) {
            zegoMediaplayer = engine.createMediaPlayer();
            zegoMediaplayer.setEventHandler(new MyIZegoMediaPlayerEventHandler());
        }
        // Draws on the preview canvas. recordEnd has already stopped the camera preview that used
        // it.
        zegoMediaplayer.setPlayerCanvas(zegoCanvas);
        // The load callback only logs. start is called right away without waiting for it.
        zegoMediaplayer.loadResource(saveFileName, errorCode -> {
            if (errorCode == 0) {
                Log.d("mlog", "onLoadResourceCallback: success");
            } else {
                Log.d("mlog", "onLoadResourceCallback: errorcode = " + errorCode);
            }
        });
        zegoMediaplayer.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen stops recording but leaves the preview running.
        stopRecord();//界面不可见时停止录制
    }

    @Override
    protected void onDestroy() {
        // Room and engine teardown runs before the base class destroys the activity; a pending
        // message would use the destroyed engine.
        handler.removeCallbacksAndMessages(null);
        // The handler's queue is cleared first, so exitRoom runs with no queued playback left.
        exitRoom();
        super.onDestroy();
    }

    /**
     * Teardown order: preview, room, then the media player, and the engine that owns them last.
     */
    private void exitRoom() {
        engine.stopPreview();
        engine.logoutRoom(roomId);
        if (zegoMediaplayer != null) {
            engine.destroyMediaPlayer(zegoMediaplayer);
        }
        // Cleared so cancel's null check skips the destroyed player.
        zegoMediaplayer = null;
        ZegoExpressEngine.destroyEngine(null);
    }

    /**
     * Only logs player state, network events and playback progress. No screen state depends on it.
     */
    public class MyIZegoMediaPlayerEventHandler extends IZegoMediaPlayerEventHandler {
        private static final String TAG = "MyIZegoExpressMediaplay";

        @Override
        public void onMediaPlayerStateUpdate(final ZegoMediaPlayer zegoExpressMediaplayer, final ZegoMediaPlayerState state, final int errorCode) {
            Log.d(TAG, "onMediaPlayerStateUpdate: state = " + state.value() + ", errorCode = " + errorCode + ", zegoExpressMediaplayer = " + zegoExpressMediaplayer);
        }

        @Override
        public void onMediaPlayerNetworkEvent(final ZegoMediaPlayer zegoExpressMediaplayer, final ZegoMediaPlayerNetworkEvent networkEvent) {
            Log.d(TAG, "onMediaPlayerNetworkEvent: networkEvent = " + networkEvent.value() + ", zegoExpressMediaplayer = " + zegoExpressMediaplayer);
        }

        @Override
        public void onMediaPlayerPlayingProgress(final ZegoMediaPlayer zegoExpressMediaplayer, final long millisecond) {
            Log.d(TAG, "onMediaPlayerPlayingProgress: millisecond = " + millisecond + ", zegoExpressMediaplayer = " + zegoExpressMediaplayer);
        }
    }
}
