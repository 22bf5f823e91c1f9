// Stand-in for the Zego Express SDK (video engine with native code): stream list changes.
package im.zego.zegoexpress.constants;

public enum ZegoUpdateType {
    ADD,
    DELETE
}
