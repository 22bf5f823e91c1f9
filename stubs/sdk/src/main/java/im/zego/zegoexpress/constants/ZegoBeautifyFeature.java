// Stand-in for the Zego Express SDK (video engine with native code): beautify feature flags.
package im.zego.zegoexpress.constants;

public enum ZegoBeautifyFeature {
    POLISH(1),
    WHITEN(2),
    SHARPEN(8);

    private final int value;

    ZegoBeautifyFeature(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
