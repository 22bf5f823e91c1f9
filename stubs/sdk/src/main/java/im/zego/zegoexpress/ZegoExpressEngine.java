// Stand-in for the Zego Express SDK's engine (real-time video engine: camera, encoder and network in
// native code). A plain replacement that lets the app's code run: there is no camera or video here.
// Rooms and their stream lists live in StandInRoomServer for the run; a local recording ends with a
// small placeholder file at the path given. Every callback is delivered on the main thread.
package im.zego.zegoexpress;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import im.zego.zegoexpress.callback.IZegoDataRecordEventHandler;
import im.zego.zegoexpress.callback.IZegoDestroyCompletionCallback;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.constants.ZegoDataRecordState;
import im.zego.zegoexpress.constants.ZegoLanguage;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoDataRecordConfig;
import im.zego.zegoexpress.entity.ZegoDataRecordProgress;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;

public final class ZegoExpressEngine {

    /** Error code of a recording whose file could not be written. */
    private static final int ERROR_RECORD_FILE = 1017001;

    /**
     * An MP4 file header (an "ftyp" box) with no tracks: the placeholder a recording leaves behind,
     * so the file exists and starts like the format asked for.
     */
    private static final byte[] PLACEHOLDER_MP4 = {
            0, 0, 0, 0x18, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
            'i', 's', 'o', 'm', 'i', 's', 'o', '2'};

    private static ZegoExpressEngine instance;

    private IZegoEventHandler eventHandler;
    private IZegoDataRecordEventHandler dataRecordEventHandler;
    private String roomID;
    private ZegoUser user;
    private String publishStreamID;
    private ZegoDataRecordConfig recordConfig;
    private long recordStartTime;

    private ZegoExpressEngine() {
    }

    public static ZegoExpressEngine createEngine(long appID, String appSign, boolean isTestEnv, ZegoScenario scenario,
                                                 Application application, IZegoEventHandler eventHandler) {
        synchronized (ZegoExpressEngine.class) {
            if (instance == null) {
                instance = new ZegoExpressEngine();
            }
            instance.eventHandler = eventHandler;
            return instance;
        }
    }

    public static void destroyEngine(IZegoDestroyCompletionCallback callback) {
        ZegoExpressEngine engine;
        synchronized (ZegoExpressEngine.class) {
            engine = instance;
            instance = null;
        }
        if (engine != null) {
            engine.stopPublishingStream();
            engine.roomID = null;
        }
        if (callback != null) {
            runOnMain(callback::onDestroyCompletion);
        }
    }

    public void setEventHandler(IZegoEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    // Encoder, decoder, speaker, log and beautify settings: there is no device to apply them to.
    public void setVideoConfig(ZegoVideoConfig config) {
    }

    public void enableHardwareDecoder(boolean enable) {
    }

    public void enableHardwareEncoder(boolean enable) {
    }

    public void setBuiltInSpeakerOn(boolean enable) {
    }

    public void setDebugVerbose(boolean enable, ZegoLanguage language) {
    }

    public void enableBeautify(int featureBitmask) {
    }

    // There is no camera: the preview and the played streams draw nothing.
    public void startPreview(ZegoCanvas canvas) {
    }

    public void stopPreview() {
    }

    public void startPlayingStream(String streamID, ZegoCanvas canvas) {
    }

    public void stopPlayingStream(String streamID) {
    }

    public void loginRoom(String roomID, ZegoUser user) {
        loginRoom(roomID, user, null);
    }

    /**
     * Connects at once. Streams that other users already publish in the room are announced right
     * after the connection, as the room server would.
     */
    public void loginRoom(final String roomID, ZegoUser user, ZegoRoomConfig config) {
        this.roomID = roomID;
        this.user = user;
        post(() -> {
            if (eventHandler != null) {
                eventHandler.onRoomStateUpdate(roomID, ZegoRoomState.CONNECTED, 0, new JSONObject());
            }
        });
        final ArrayList<ZegoStream> others = new ArrayList<>();
        for (ZegoStream stream : StandInRoomServer.getStreams(roomID)) {
            if (!isMine(stream)) {
                others.add(stream);
            }
        }
        if (!others.isEmpty()) {
            post(() -> {
                if (eventHandler != null) {
                    eventHandler.onRoomStreamUpdate(roomID, ZegoUpdateType.ADD, others, new JSONObject());
                }
            });
        }
    }

    public void logoutRoom(final String roomID) {
        if (this.roomID == null || !this.roomID.equals(roomID)) {
            return;
        }
        stopPublishingStream();
        this.roomID = null;
        post(() -> {
            if (eventHandler != null) {
                eventHandler.onRoomStateUpdate(roomID, ZegoRoomState.DISCONNECTED, 0, new JSONObject());
            }
        });
    }

    /** Publishes in the room logged into; other users in that room see the stream. */
    public void startPublishingStream(String streamID) {
        stopPublishingStream();
        publishStreamID = streamID;
        if (roomID != null && user != null) {
            StandInRoomServer.addStream(roomID, user.userID, streamID);
        }
    }

    public void stopPublishingStream() {
        if (publishStreamID != null && roomID != null) {
            StandInRoomServer.removeStream(roomID, publishStreamID);
        }
        publishStreamID = null;
    }

    public void setDataRecordEventHandler(IZegoDataRecordEventHandler eventHandler) {
        this.dataRecordEventHandler = eventHandler;
    }

    public void startRecordingCapturedData(final ZegoDataRecordConfig config, final ZegoPublishChannel channel) {
        recordConfig = config;
        recordStartTime = SystemClock.uptimeMillis();
        post(() -> {
            if (dataRecordEventHandler != null) {
                dataRecordEventHandler.onCapturedDataRecordStateUpdate(ZegoDataRecordState.RECORDING, 0, config, channel);
            }
        });
    }

    /**
     * Ends a recording that is running (otherwise does nothing): writes the placeholder file at the
     * configured path, then reports the progress and the final state.
     */
    public void stopRecordingCapturedData(final ZegoPublishChannel channel) {
        final ZegoDataRecordConfig config = recordConfig;
        if (config == null) {
            return;
        }
        recordConfig = null;
        final ZegoDataRecordProgress progress = new ZegoDataRecordProgress();
        progress.duration = SystemClock.uptimeMillis() - recordStartTime;
        int code = 0;
        try {
            File file = new File(config.filePath);
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(PLACEHOLDER_MP4);
            }
            progress.currentFileSize = file.length();
        } catch (IOException | RuntimeException e) {
            code = ERROR_RECORD_FILE;
        }
        final int errorCode = code;
        post(() -> {
            if (dataRecordEventHandler == null) {
                return;
            }
            if (errorCode == 0) {
                dataRecordEventHandler.onCapturedDataRecordProgressUpdate(progress, config, channel);
            }
            dataRecordEventHandler.onCapturedDataRecordStateUpdate(
                    errorCode == 0 ? ZegoDataRecordState.SUCCESS : ZegoDataRecordState.NO_RECORD, errorCode, config, channel);
        });
    }

    public ZegoMediaPlayer createMediaPlayer() {
        return new ZegoMediaPlayer();
    }

    public void destroyMediaPlayer(ZegoMediaPlayer mediaPlayer) {
        if (mediaPlayer != null) {
            mediaPlayer.destroyed = true;
        }
    }

    /** Called by StandInRoomServer when another user's stream appears in or leaves a room. */
    static void onServerStreamUpdate(final String roomID, final ZegoUpdateType type, ZegoStream stream) {
        final ZegoExpressEngine engine = instance;
        if (engine == null || !roomID.equals(engine.roomID) || engine.isMine(stream)) {
            return;
        }
        final ArrayList<ZegoStream> list = new ArrayList<>();
        list.add(stream);
        engine.post(() -> {
            if (engine.eventHandler != null && roomID.equals(engine.roomID)) {
                engine.eventHandler.onRoomStreamUpdate(roomID, type, list, new JSONObject());
            }
        });
    }

    private boolean isMine(ZegoStream stream) {
        return user != null && stream.user != null && user.userID != null && user.userID.equals(stream.user.userID);
    }

    /** Runs a callback on the main thread, unless this engine has been destroyed by then. */
    private void post(final Runnable callback) {
        runOnMain(() -> {
            if (instance == this) {
                callback.run();
            }
        });
    }

    static void runOnMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
