// Stand-in for the Zego Express SDK (video engine with native code): media player network events.
package im.zego.zegoexpress.constants;

public enum ZegoMediaPlayerNetworkEvent {
    BUFFER_BEGIN(0),
    BUFFER_ENDED(1);

    private final int value;

    ZegoMediaPlayerNetworkEvent(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
