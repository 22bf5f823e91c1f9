// Stand-in for the Baidu face liveness SDK's init callback (licence check and model loading).
package com.baidu.idl.face.platform.listener;

public interface IInitCallback {
    void initSuccess();

    void initFailure(int errCode, String errMsg);
}
