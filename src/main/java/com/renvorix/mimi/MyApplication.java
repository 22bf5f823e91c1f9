/*
 * Sets up the app's shared services when the process starts and keeps the current session in
 * static fields. onCreate records the instance for getApp(), opens the local database file mimi.db
 * into a DaoSession, registers the WeChat API under Config.WX_APP_ID, initialises the IM kit and
 * the ad holder, and then restores the saved login through loadUser. The user id, token, device
 * id, user agent and the three flags are static, so every caller reads and writes one copy through
 * the static accessors. getApp(), getDaoSession() and getApi() return null until onCreate has run.
 */
package com.renvorix.mimi;

import android.app.Application;
import android.text.TextUtils;

import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.EaseIM;
import com.obvadex.b.start.ObvaDexAdManagerHolder;
import com.renvorix.mimi.bean.res.UserInfoRes;
import com.renvorix.mimi.config.Config;
import com.renvorix.mimi.greendao.DaoMaster;
import com.renvorix.mimi.greendao.DaoSession;
import com.renvorix.mimi.greendao.UserInfoResDao;
import com.renvorix.mimi.utils.SpUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

/**
 * 应用入口：本地数据库、微信 API、IM、广告，以及当前登录用户的 id、token 与请求头信息
 */
public class MyApplication extends Application {

    public static boolean isDebug = false;

    private static MyApplication app;

    //当前登录用户
    private static long userId;
    private static String token;
    //请求头
    private static String deviceId;
    private static String userAgent;
    //审核版本 / 检查 / 临时会员，由版本检查结果设置
    private static boolean isNeedReview = false;
    private static boolean isNeedCheck = false;
    private static boolean isNeedTempVip = false;

    private DaoSession daoSession;
    private IWXAPI api;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getApp() stops returning null from this point on.
        app = this;

        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "mimi.db");
        // getWritableDb() opens or creates the database file. The session must exist before
        // loadUser() queries it at the end of onCreate.
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();

        api = WXAPIFactory.createWXAPI(this, Config.WX_APP_ID, true);
        api.registerApp(Config.WX_APP_ID);

        //环信 IM 与 EaseIMKit
        EaseIM.getInstance().init(this, new EMOptions());
        //广告聚合
        ObvaDexAdManagerHolder.init(this);

        // Runs last because it needs daoSession from above.
        loadUser();
    }

    /**
     * 恢复上次登录的用户：token 由登录页保存在 SpUtil 中，用户资料在本地数据库中
     */
    private void loadUser() {
        // Cleared first so that an absent token, or a token with no stored profile, leaves the
        // session logged out with userId 0 and token null.
        userId = 0;
        token = null;
        String savedToken = SpUtil.getString(this, "token");
        if (TextUtils.isEmpty(savedToken)) {
            return;
        }
        // Finds the profile rows whose UserToken equals the saved token. If several rows match,
        // the first one in the list supplies the id.
        List<UserInfoRes> users = daoSession.getUserInfoResDao().queryBuilder()
                .where(UserInfoResDao.Properties.UserToken.eq(savedToken)).list();
        if (users.size() > 0) {
            userId = users.get(0).getUserId();
            // The token is kept only when a profile was found. For example, a saved token whose
            // query returns an empty list leaves token null.
            token = savedToken;
        }
    }

    public static MyApplication getApp() {
        return app;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public IWXAPI getApi() {
        return api;
    }

    /**
     * Returns a fixed relative path; no directory is created here.
     */
    public String getImageCacheDir() {
        return "/images/";
    }

    public String getVideoCacheDir() {
        return "/videos/";
    }

    /**
     * Returns 0 when loadUser found no saved login and setUserId has not been called.
     */
    public static long getUserId_2() {
        return userId;
    }

    public static void setUserId(long userId) {
        MyApplication.userId = userId;
    }

    public static String getToken() {
        return token;
    }

    /**
     * Changes only the in-memory value. loadUser sets the field again from SpUtil and the database
     * at the next start.
     */
    public static void setToken(String token) {
        MyApplication.token = token;
    }

    /**
     * Not named getDeviceId: Context already has an instance method of that name.
     */
    public static String getPhoneDeviceId() {
        return deviceId;
    }

    public static void setDeviceId(String deviceId) {
        MyApplication.deviceId = deviceId;
    }

    public static String getUserAgent() {
        return userAgent;
    }

    public static void setUserAgent(String userAgent) {
        MyApplication.userAgent = userAgent;
    }

    public static boolean isIsNeedReview() {
        return isNeedReview;
    }

    public static void setIsNeedReview(boolean isNeedReview) {
        MyApplication.isNeedReview = isNeedReview;
    }

    public static boolean isIsNeedCheck() {
        return isNeedCheck;
    }

    public static void setIsNeedCheck(boolean isNeedCheck) {
        MyApplication.isNeedCheck = isNeedCheck;
    }

    public static boolean isIsNeedTempVip() {
        return isNeedTempVip;
    }

    public static void setIsNeedTempVip(boolean isNeedTempVip) {
        MyApplication.isNeedTempVip = isNeedTempVip;
    }
}
