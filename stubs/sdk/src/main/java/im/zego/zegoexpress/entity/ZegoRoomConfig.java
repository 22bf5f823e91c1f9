// Stand-in for the Zego Express SDK (video engine with native code): room login options.
package im.zego.zegoexpress.entity;

public class ZegoRoomConfig {
    public boolean isUserStatusNotify;
}
