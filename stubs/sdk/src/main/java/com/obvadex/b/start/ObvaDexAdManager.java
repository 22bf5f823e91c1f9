// Stand-in for the obvadex ad mediation core's ad manager (ad services): creates the ad objects.
package com.obvadex.b.start;

import com.obvadex.b.main.ObvaDexAdNative;

public class ObvaDexAdManager {

    public ObvaDexAdNative createObvaDexAdNative() {
        return new DnAdNative();
    }
}
