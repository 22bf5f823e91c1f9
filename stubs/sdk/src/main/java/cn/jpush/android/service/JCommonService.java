/*
 * Stand-in for JPush's JCommonService (a push service that cannot be reached here): the service
 * an app extends so the push core can bind to it. Nothing binds here.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
