// Stand-in for the Zego Express SDK (video engine with native code): engine scenarios.
package im.zego.zegoexpress.constants;

public enum ZegoScenario {
    GENERAL
}
