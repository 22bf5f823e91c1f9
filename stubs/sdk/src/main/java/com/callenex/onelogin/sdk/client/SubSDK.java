// Stand-in for the carrier sign-in service's (callenex one-login) SubSDK: a plain replacement with the
// calls LoginActivity makes. This machine has no SIM, so the carrier network comes from the system
// property mimi.onelogin.network (none by default; 1/cm China Mobile, 2/cu China Unicom, 3/ct China
// Telecom) and the number the carrier would know from mimi.onelogin.phone (default 13800138000).
// Without a network every call answers failure. With one, getLoginToken opens the app's
// OneLoginPageActivity with the LoginPageConfig it is given; its login button answers a token, and
// getPhoneNumber then answers the number once per token. Answers come on the main thread.
package com.callenex.onelogin.sdk.client;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.callenex.onelogin.sdk.ui.LoginPageConfig;
import com.callenex.onelogin.sdk.ui.OneLoginPageActivity;
import com.callenex.onelogin.sdk.utils.CallbackUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

import do_.do_.do_.do_.for_.AuthParams;
import do_.do_.do_.do_.if_.SdkLoginHelper;

public class SubSDK {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * @return 1 移动, 2 联通, 3 电信, 0 无运营商网络
     */
    public static int getNetworkType(Context context) {
        switch (System.getProperty("mimi.onelogin.network", "none")) {
            case "1":
            case "cm":
                return 1;
            case "2":
            case "cu":
                return 2;
            case "3":
            case "ct":
                return 3;
            default:
                return 0;
        }
    }

    /**
     * 预取号
     */
    public static void getLoginAccessCode(Activity activity, SubCallback callback) {
        if (getNetworkType(activity) == 0) {
            answer(callback, false, "无可用的运营商网络");
            return;
        }
        answer(callback, true, json("accessCode", UUID.randomUUID().toString()));
    }

    /**
     * 拉起授权页，点击登录后回调 token
     */
    public static void getLoginToken(Activity activity, LoginPageConfig config, SubCallback callback) {
        int type = getNetworkType(activity);
        if (type == 0) {
            answer(callback, false, "无可用的运营商网络");
            return;
        }
        AuthParams.getInstance().set("0", type);
        SdkLoginHelper.getInstance().start(config, callback, System.getProperty("mimi.onelogin.phone", "13800138000"));
        activity.startActivity(new Intent(activity, OneLoginPageActivity.class));
    }

    /**
     * 用授权得到的 token 换取手机号，回调 {"mobile":"..."}；token 只能用一次
     */
    public static void getPhoneNumber(Activity activity, SubCallback callback) {
        String mobile = SdkLoginHelper.getInstance().takeMobile();
        if (mobile == null) {
            answer(callback, false, "尚未授权");
            return;
        }
        answer(callback, true, json("mobile", mobile));
    }

    /**
     * 关闭授权页
     */
    public static void quitActivity(Activity activity) {
        SdkLoginHelper.getInstance().quit();
    }

    public static void answer(final SubCallback callback, final boolean success, final String msg) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                CallbackUtil.doCallback(callback, success, msg);
            }
        });
    }

    private static String json(String key, String value) {
        try {
            return new JSONObject().put(key, value).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
