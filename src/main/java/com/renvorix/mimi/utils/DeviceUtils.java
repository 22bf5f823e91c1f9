/*
 * Provides a stable device identifier and helpers to show or hide the soft keyboard for a view.
 */
package com.renvorix.mimi.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.UUID;

/**
 * 设备标识与软键盘
 */
public class DeviceUtils {

    /**
     * 设备 ID：ANDROID_ID；取不到时生成一个并保存，之后保持不变
     */
    public static String getDeviceId(Context context) {
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // When ANDROID_ID is empty, the id saved in preferences is used instead.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = SpUtil.getString(context, "deviceId");
            if (TextUtils.isEmpty(deviceId)) {
                // A random UUID without dashes, 32 hex characters, is saved so later calls return
                // the same id.
                deviceId = UUID.randomUUID().toString().replace("-", "");
                SpUtil.putString(context, "deviceId", deviceId);
            }
        }
        return deviceId;
    }

    public static void showSoftInput(View view) {
        // Requests focus first so the keyboard attaches to this view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hides the keyboard for the window this view belongs to, using no extra flags.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
