/*
 * Sets an activity's status bar colour and icon tone. setToppicStates gives a white bar with dark
 * icons, setWindowImmersiveState makes the bar transparent and lets the layout extend under it,
 * and StatusBarLightMode changes only the light-status-bar flag. The calls combine because each
 * keeps the visibility flags it does not touch; for example, immersive followed by
 * StatusBarLightMode(activity, true) gives dark icons over the content.
 */
package com.renvorix.mimi.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏样式
 */
public class StatusBarUtil {

    /**
     * 普通页面：白色状态栏，深色图标（6.0 以下无法设深色图标，用灰色底）
     */
    public static void setToppicStates(Activity activity) {
        Window window = activity.getWindow();
        // A translucent status bar ignores setStatusBarColor, so that flag is cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added before any colour is set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.setStatusBarColor(Color.WHITE);
            StatusBarLightMode(activity, true);
        } else {
            window.setStatusBarColor(Color.GRAY);
        }
    }

    /**
     * 沉浸式：状态栏透明，内容延伸到状态栏下方（页面自行留出状态栏高度）
     */
    public static void setWindowImmersiveState(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decorView = window.getDecorView();
        // The new flags are ORed onto the current ones, so a light-status-bar bit set earlier
        // survives.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * 状态栏图标颜色
     *
     * @param dark true 深色图标（浅色背景时用），false 浅色图标
     */
    public static void StatusBarLightMode(Activity activity, boolean dark) {
        // The light-status-bar flag only exists from API 23, so on older versions the method
        // changes nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // Only this one bit is cleared, so the immersive layout flags stay in place.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
