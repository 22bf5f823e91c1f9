// Stand-in for the Zego Express SDK (video engine with native code): media player states.
package im.zego.zegoexpress.constants;

public enum ZegoMediaPlayerState {
    NO_PLAY(0),
    PLAYING(1);

    private final int value;

    ZegoMediaPlayerState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
