// Stand-in for the Zego Express SDK (video engine with native code): language of debug messages.
package im.zego.zegoexpress.constants;

public enum ZegoLanguage {
    ENGLISH,
    CHINESE
}
