// Stand-in for the Zego Express SDK (video engine with native code): what a local recording holds.
package im.zego.zegoexpress.constants;

public enum ZegoDataRecordType {
    DEFAULT
}
