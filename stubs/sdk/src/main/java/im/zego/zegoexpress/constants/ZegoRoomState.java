// Stand-in for the Zego Express SDK (video engine with native code): room connection states.
package im.zego.zegoexpress.constants;

public enum ZegoRoomState {
    DISCONNECTED,
    CONNECTED
}
