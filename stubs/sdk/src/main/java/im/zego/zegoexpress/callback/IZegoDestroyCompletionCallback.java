// Stand-in for the Zego Express SDK (video engine with native code): engine teardown finished.
package im.zego.zegoexpress.callback;

public interface IZegoDestroyCompletionCallback {
    void onDestroyCompletion();
}
