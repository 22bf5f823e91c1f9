// Stand-in for the Zego Express SDK (video engine with native code): publish channels.
package im.zego.zegoexpress.constants;

public enum ZegoPublishChannel {
    MAIN
}
