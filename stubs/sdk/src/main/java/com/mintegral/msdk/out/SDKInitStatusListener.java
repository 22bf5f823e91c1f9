// Stand-in for the Mintegral ad SDK's SDKInitStatusListener (ad services).
package com.mintegral.msdk.out;

public interface SDKInitStatusListener {
    void onInitSuccess();

    void onInitFail();
}
