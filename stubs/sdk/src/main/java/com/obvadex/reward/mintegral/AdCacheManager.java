// Stand-in for the obvadex ad mediation core's preload cache of the "reward" module (ad services): the
// cached rewarded video of each ad object.
package com.obvadex.reward.mintegral;

import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.b.main.ObvaDexAdNative;
import com.obvadex.b.start.DnAdNative;

import java.util.HashMap;
import java.util.Map;

public class AdCacheManager {
    private static final AdCacheManager INSTANCE = new AdCacheManager();

    private final Map<DnAdNative, AdCacheEntry> cache = new HashMap<>();

    public static AdCacheManager getInstance() {
        return INSTANCE;
    }

    public boolean hasCache(DnAdNative dnAdNative) {
        return cache.containsKey(dnAdNative);
    }

    public AdCacheEntry get(DnAdNative dnAdNative) {
        return cache.get(dnAdNative);
    }

    public void put(DnAdNative dnAdNative, AdCacheEntry entry) {
        cache.put(dnAdNative, entry);
    }

    public void remove(DnAdNative dnAdNative) {
        cache.remove(dnAdNative);
    }

    public static class AdCacheEntry {
        public NewAdInfo.DataBean bean;
        public ObvaDexAdNative.RewardVideoAdCacheListener callback;
        public String reqId;
        public MTGRewardVideoHandler handler;
    }
}
