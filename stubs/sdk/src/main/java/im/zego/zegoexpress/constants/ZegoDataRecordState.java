// Stand-in for the Zego Express SDK (video engine with native code): local recording states.
package im.zego.zegoexpress.constants;

public enum ZegoDataRecordState {
    NO_RECORD,
    RECORDING,
    SUCCESS
}
