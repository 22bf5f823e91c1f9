// Stand-in for the Zego Express SDK (video engine with native code): where and what to record.
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoDataRecordType;

public class ZegoDataRecordConfig {
    public String filePath;
    public ZegoDataRecordType recordType;
}
