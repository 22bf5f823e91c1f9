// Stand-in for the obvadex ad mediation core's logger of the "ad" module (ad services).
package com.obvadex.ad.util;

import android.util.Log;

public class AdLogger {
    private static final String TAG = "DnLogMsg";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void logError(String msg) {
        Log.e(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
