// Stand-in for the Zego Express SDK's media player (decoding and rendering in native code). A plain
// replacement: it checks that the file to play exists and reports the player's state on the main
// thread; nothing is drawn.
package im.zego.zegoexpress;

import java.io.File;

import im.zego.zegoexpress.callback.IZegoMediaPlayerEventHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerLoadResourceCallback;
import im.zego.zegoexpress.constants.ZegoMediaPlayerState;
import im.zego.zegoexpress.entity.ZegoCanvas;

public class ZegoMediaPlayer {

    /** Error code of a resource that is not a readable local file. */
    private static final int ERROR_RESOURCE = 1008001;

    private IZegoMediaPlayerEventHandler eventHandler;
    private boolean loaded;
    boolean destroyed;

    ZegoMediaPlayer() {
    }

    public void setEventHandler(IZegoMediaPlayerEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    public void setPlayerCanvas(ZegoCanvas canvas) {
    }

    public void loadResource(String path, final IZegoMediaPlayerLoadResourceCallback callback) {
        loaded = path != null && new File(path).isFile();
        final int errorCode = loaded ? 0 : ERROR_RESOURCE;
        if (callback != null) {
            ZegoExpressEngine.runOnMain(() -> {
                if (!destroyed) {
                    callback.onLoadResourceCallback(errorCode);
                }
            });
        }
    }

    public void start() {
        final ZegoMediaPlayerState state = loaded ? ZegoMediaPlayerState.PLAYING : ZegoMediaPlayerState.NO_PLAY;
        final int errorCode = loaded ? 0 : ERROR_RESOURCE;
        ZegoExpressEngine.runOnMain(() -> {
            if (!destroyed && eventHandler != null) {
                eventHandler.onMediaPlayerStateUpdate(this, state, errorCode);
            }
        });
    }

    public void stop() {
        ZegoExpressEngine.runOnMain(() -> {
            if (!destroyed && eventHandler != null) {
                eventHandler.onMediaPlayerStateUpdate(this, ZegoMediaPlayerState.NO_PLAY, 0);
            }
        });
    }
}
