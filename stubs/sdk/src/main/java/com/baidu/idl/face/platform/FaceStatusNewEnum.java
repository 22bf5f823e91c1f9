// Stand-in for the Baidu face liveness SDK's detection statuses.
package com.baidu.idl.face.platform;

public enum FaceStatusNewEnum {
    OK,
    DetectRemindCodeTimeout
}
