// Stand-in for the Zego Express SDK (video engine with native code): progress of a local recording.
package im.zego.zegoexpress.entity;

public class ZegoDataRecordProgress {
    /** Recorded time in milliseconds. */
    public long duration;
    /** Size of the file so far, in bytes. */
    public long currentFileSize;
}
