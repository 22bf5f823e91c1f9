// Stand-in for the Zego Express SDK (video engine with native code): video quality presets.
package im.zego.zegoexpress.constants;

public enum ZegoVideoConfigPreset {
    PRESET_720P
}
