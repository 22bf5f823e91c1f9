/*
 * Stand-in for JPush's JPushInterface (a push service that cannot be reached here): the alias
 * calls keep the device's alias for the run (and log it); no push server is told.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

    private static final String TAG = "JPushInterface";

    static volatile String alias;

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
        Log.d(TAG, "setAlias sequence=" + sequence + " alias=" + alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
        Log.d(TAG, "deleteAlias sequence=" + sequence);
    }
}
