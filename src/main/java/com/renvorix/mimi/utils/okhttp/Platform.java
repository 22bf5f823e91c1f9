/*
 * Delivers callbacks on the Android main thread through one shared instance. execute posts each
 * Runnable to a new Handler on the main looper, so it runs later in queue order, even when the
 * caller is already on the main thread.
 */
package com.renvorix.mimi.utils.okhttp;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * 在主线程执行回调
 */
public class Platform {

    private static final Platform PLATFORM = new Platform();

    private final Executor mainThreadExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    public static Platform get() {
        return PLATFORM;
    }

    public Executor defaultCallbackExecutor() {
        return mainThreadExecutor;
    }

    public void execute(Runnable runnable) {
        defaultCallbackExecutor().execute(runnable);
    }
}
