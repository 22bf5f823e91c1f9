// Stand-in for the Baidu location SDK's LocationClient (positions the device from GPS, Wi-Fi and cell
// towers). A plain replacement: start() delivers one location, on the main thread, taken from Java
// system properties mimi.location.lat, mimi.location.lng, mimi.location.province and
// mimi.location.city (by default 北京市, 北京市, 39.9042, 116.4074). A stop() before the delivery
// cancels it.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!started) {
                return;
            }
            // One fix per start(): the client is idle again once it is delivered.
            started = false;
            BDLocation location = new BDLocation(
                    doubleSetting("mimi.location.lat", 39.9042),
                    doubleSetting("mimi.location.lng", 116.4074),
                    System.getProperty("mimi.location.province", "北京市"),
                    System.getProperty("mimi.location.city", "北京市"));
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        });
    }

    public void stop() {
        started = false;
    }

    private static double doubleSetting(String name, double def) {
        try {
            return Double.parseDouble(System.getProperty(name, String.valueOf(def)));
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
