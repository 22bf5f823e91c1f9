// Stand-in for the obvadex ad mediation core's logger of the "mintegral" module (ad services).
package com.obvadex.mintegral.util;

import android.util.Log;

public class AdLogger {
    private static final String TAG = "DnLogMsg";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
