// Stand-in for the obvadex ad mediation core's runtime of the "reward" module (ad services): which
// network holds each ad object's preloaded video.
package com.obvadex.reward.core;

import com.obvadex.b.start.DnAdNative;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AdRuntime {
    public static Map<DnAdNative, String> preLoadChannels = new HashMap<>();

    /**
     * 清掉已不在预加载成功状态的广告对象
     */
    public static void clear() {
        Iterator<DnAdNative> it = preLoadChannels.keySet().iterator();
        while (it.hasNext()) {
            if (!it.next().isPreLoadSuccess) {
                it.remove();
            }
        }
    }
}
