// Stand-in for the Zego Express SDK (video engine with native code): result of loading a media file.
package im.zego.zegoexpress.callback;

public interface IZegoMediaPlayerLoadResourceCallback {
    void onLoadResourceCallback(int errorCode);
}
