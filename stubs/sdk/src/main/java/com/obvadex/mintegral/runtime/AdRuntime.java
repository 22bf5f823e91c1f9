// Stand-in for the obvadex ad mediation core's runtime of the "mintegral" module (ad services): the main
// thread handler the splash adapter posts its clean-up to.
package com.obvadex.mintegral.runtime;

import android.os.Handler;
import android.os.Looper;

public class AdRuntime {
    private static final AdRuntime INSTANCE = new AdRuntime();

    public Handler handler = new Handler(Looper.getMainLooper());

    public static AdRuntime getInstance() {
        return INSTANCE;
    }
}
