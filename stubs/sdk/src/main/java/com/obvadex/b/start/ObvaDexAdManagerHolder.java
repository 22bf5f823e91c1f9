// Stand-in for the obvadex ad mediation core's ObvaDexAdManagerHolder (ad services): holds the one ad
// manager. The stand-in needs no app id and no network; init only creates the manager early.
package com.obvadex.b.start;

import android.content.Context;

public class ObvaDexAdManagerHolder {
    private static ObvaDexAdManager manager;

    public static void init(Context context) {
        get();
    }

    public static synchronized ObvaDexAdManager get() {
        if (manager == null) {
            manager = new ObvaDexAdManager();
        }
        return manager;
    }
}
