// Stand-in for the Mintegral ad SDK's MTGSplashLoadListener (ad services).
package com.mintegral.msdk.out;

public interface MTGSplashLoadListener {
    void onLoadSuccessed(int reqType);

    void onLoadFailed(String msg, int reqType);
}
