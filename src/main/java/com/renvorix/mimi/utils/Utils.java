/*
 * Collects app-wide helpers: logout, notification and version queries, screen metrics, string
 * checks, resetting a refresh layout, and the file root directory. Only exitLogin changes shared
 * state. It removes the push alias, logs out of EMClient, deletes the stored user row, and clears
 * the token in SpUtil and MyApplication, then restarts at LoginActivity. The other methods only
 * read from the Context or string they are given.
 */
package com.renvorix.mimi.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.hyphenate.chat.EMClient;
import com.renvorix.mimi.MyApplication;
import com.renvorix.mimi.receiver.TagAliasOperatorHelper;
import com.renvorix.mimi.ui.home.LoginActivity;

import java.io.File;
import java.util.regex.Pattern;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/**
 * 通用工具
 */
public class Utils {

    /**
     * 退出登录：解绑推送别名、退出环信、清除本地用户与 token，回到登录页
     */
    public static void exitLogin(Activity activity) {
        // The application context is used for the alias request and the login intent, so neither
        // one keeps the finishing activity in use.
        Context appContext = activity.getApplicationContext();

        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = TagAliasOperatorHelper.ACTION_DELETE;
        tagAliasBean.isAliasAction = true;
        // sequence is a shared static counter; it is incremented before the request, and
        // handleAction receives the new value.
        TagAliasOperatorHelper.sequence++;
        TagAliasOperatorHelper.getInstance().handleAction(appContext, TagAliasOperatorHelper.sequence, tagAliasBean);

        EMClient.getInstance().logout(true);

        // The user row is deleted by the key from getUserId_2, which is read before the
        // setUserId(0) below.
        MyApplication.getApp().getDaoSession().getUserInfoResDao().deleteByKey(MyApplication.getUserId_2());
        // The token is emptied both in preferences and in memory, so the running process and the
        // next launch both start logged out, and a new BaseRequest reads the empty token.
        SpUtil.putString(appContext, "token", "");
        MyApplication.setToken("");
        MyApplication.setUserId(0);

        Intent intent = new Intent(appContext, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, so Back cannot
        // return to a logged-in screen; finish() then closes the caller as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * 应用的通知是否开启
     */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Falls back to 0 when the app's own package cannot be found.
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 屏幕宽度（px）
     */
    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度（px）
     */
    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 状态栏高度（px）
     */
    public static int getWindowStateHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 中国大陆手机号：1 开头的 11 位数字，第二位 3-9
     */
    public static boolean isMobileNO(String mobile) {
        // Example: "13812345678" matches. "12812345678" fails on the second digit, and a 10- or
        // 12-digit string fails on length; null and "" return false before the regex runs.
        return !TextUtils.isEmpty(mobile) && Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }

    /**
     * 是否为非空的纯数字串
     */
    public static boolean isNumeric(String str) {
        // "007" passes, while "-1", "1.5" and "" fail; only ASCII digits count.
        return !TextUtils.isEmpty(str) && Pattern.matches("^[0-9]+$", str);
    }

    /**
     * 结束下拉刷新与上拉加载
     */
    public static void endLoadList(BGARefreshLayout refreshLayout) {
        // Both calls are made, so the layout leaves whichever loading state it was in.
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
    }

    /**
     * 应用文件根目录（无结尾的 /）：优先外部私有目录，不可用时用内部目录
     */
    public static String getFileRootPath(Context context) {
        // getExternalFilesDir returns null when shared storage is not available, and then the
        // internal files directory is used instead.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }
}
