// Stand-in for the Mintegral ad SDK's MIntegralSDK (ad services): a plain replacement with the members
// the app's adapters call. Init answers success at once; no network is used.
package com.mintegral.msdk;

import android.content.Context;

import com.mintegral.msdk.out.SDKInitStatusListener;

import java.util.HashMap;
import java.util.Map;

public class MIntegralSDK {

    public Map<String, String> getMTGConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("appKey", appKey);
        return map;
    }

    public void init(Map<String, String> configuration, Context context, SDKInitStatusListener listener) {
        if (listener != null) {
            listener.onInitSuccess();
        }
    }
}
