// Stand-in for the Zego Express SDK (video engine with native code): the view a video is drawn on.
package im.zego.zegoexpress.entity;

public class ZegoCanvas {
    public Object view;

    public ZegoCanvas(Object view) {
        this.view = view;
    }
}
