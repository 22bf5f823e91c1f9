// Stand-in for the obvadex ad mediation core's DnGlobal (ad services): state shared by the core and the
// adapters.
package com.obvadex.b.global;

import com.obvadex.b.main.ObvaDexAdNative;

import java.util.HashMap;
import java.util.Map;

public class DnGlobal {
    private static final DnGlobal INSTANCE = new DnGlobal();

    // 最近一次发放奖励的请求流水号
    public String rewardVerifyReqid;
    // MTG 开屏拉取超时（秒）
    public long mtgSplashLoadTimeOut = 5;
    // 预加载成功的广告对象
    public Map<ObvaDexAdNative, Boolean> preLoadChannelMap = new HashMap<>();

    public static DnGlobal getInstance() {
        return INSTANCE;
    }
}
