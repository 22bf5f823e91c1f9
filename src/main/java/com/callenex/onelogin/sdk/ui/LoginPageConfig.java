/*
 * Holds the settings for a login authorization page: layout and view resource IDs, click handlers
 * for extra views, strings mapped to privacy views, dialog geometry, status-bar styling and two
 * text values. Values are collected through the nested Builder, whose setters each return the
 * builder for chaining. build() copies every builder field into a new instance that exposes only
 * getters afterwards. The two maps are passed by reference, not copied, so a built object and its
 * builder share them.
 */
package com.callenex.onelogin.sdk.ui;

import android.graphics.Color;
import android.view.View;

import java.util.HashMap;

/**
 * Scalar fields cannot change after construction, but the two map getters return the live maps, so
 * a caller who changes them changes what every later reader of this config sees.
 */
public class LoginPageConfig {
    // 授权页布局ID
    private int    authLayoutId;
    // 导航返回按键ID
    private int    navGobackId;
    // 手机号文本ID
    private int    phoneTxtId;
    // 品牌文本ID
    private int    brandTxtId;
    // 登录按钮ID
    private int    loginBtnId;
    //动画loading ID
    private int    loginLoadingId;
    // 其他方式登录ID
    private int    otherLoginId;
    // 隐私协议勾选框ID
    private int    privacyCbId;
    // 隐私协议内容文本ID
    private int    privacyTxtId;
    // 隐私协议内容展示页 布局ID
    private int    privacyLayoutId;
    // 隐私协议内容页 返回按钮ID
    private int    privacyBackId;
    // 隐私协议内容页 WebViewID
    private int    privacyWebViewId;

    // 扩展页面View
    private HashMap<Integer, View.OnClickListener> viewArray;
    // 隐私协议
    private HashMap<Integer, String> privacyPolicyArray;

    // 是否弹窗显示
    private boolean isDialogTheme;
    // 弹窗显示 宽、高
    private int dialogWidth;
    /**
     * The Builder defaults to 300 wide by 500 high when setDialogTheme is never called.
     */
    private int dialogHeight;
    // 弹窗显示 距离屏幕左上角的 x、y轴偏移量
    private int dialogX;
    /**
     * Both offsets default to 0 in the Builder.
     */
    private int dialogY;
    // 弹窗显示 是否在底部显示
    private boolean isDialogBottom;

    // 状态栏颜色
    private int statusBar_color;
    // 是否隐藏状态栏
    private boolean isHideStatusBar;
    // 状态栏字体颜色 深/浅色
    private boolean isLightColor;

    /**
     * Stays null unless setAgreeTextAuthProvider was called, because the Builder gives it no
     * default.
     */
    private String agreeText;
    private String authProvider_text;

    /**
     * Copies each builder field one-to-one. The two maps are assigned by reference, so entries
     * added to the builder after build() also appear here. The constructor is public, so passing a
     * Builder directly has the same effect as calling build().
     */
    public LoginPageConfig(Builder builder){
        authLayoutId = builder.authLayoutId;
        navGobackId = builder.navGobackId;
        phoneTxtId = builder.phoneTxtId;
        brandTxtId = builder.brandTxtId;
        loginBtnId = builder.loginBtnId;
        loginLoadingId = builder.loginLoadingId;
        otherLoginId = builder.otherLoginId;
        privacyCbId = builder.privacyCbId;
        privacyTxtId = builder.privacyTxtId;
        privacyLayoutId = builder.privacyLayoutId;
        privacyBackId = builder.privacyBackId;
        privacyWebViewId = builder.privacyWebViewId;

        viewArray = builder.viewArray;
        privacyPolicyArray = builder.privacyPolicyArray;

        isDialogTheme = builder.isDialogTheme;
        dialogWidth = builder.dialogWidth;
        dialogHeight = builder.dialogHeight;
        dialogX = builder.dialogX;
        dialogY = builder.dialogY;
        isDialogBottom = builder.isDialogBottom;

        statusBar_color = builder.statusBar_color;
        isHideStatusBar = builder.isHideStatusBar;
        isLightColor = builder.isLightColor;

        agreeText = builder.agreeText;
        authProvider_text = builder.authProvider_text;
    }

    public int getAuthLayoutId() {
        return authLayoutId;
    }

    public int getBrandTxtId() {
        return brandTxtId;
    }

    public int getDialogHeight() {
        return dialogHeight;
    }

    public int getDialogWidth() {
        return dialogWidth;
    }

    public int getDialogX() {
        return dialogX;
    }

    public int getDialogY() {
        return dialogY;
    }

    public int getLoginBtnId() {
        return loginBtnId;
    }

    public int getLoginLoadingId() {
        return loginLoadingId;
    }

    public int getNavGobackId() {
        return navGobackId;
    }

    public int getOtherLoginId() {
        return otherLoginId;
    }

    public int getPhoneTxtId() {
        return phoneTxtId;
    }

    public int getPrivacyBackId() {
        return privacyBackId;
    }

    public int getPrivacyCbId() {
        return privacyCbId;
    }

    public int getPrivacyLayoutId() {
        return privacyLayoutId;
    }

    /**
     * Returns the shared map from view ID to the string given to setPrivacyPolicy. The page
     * attaches one click listener per entry, so every key must exist in the inflated layout.
     */
    public HashMap<Integer, String> getPrivacyPolicyArray() {
        return privacyPolicyArray;
    }

    public int getPrivacyTxtId() {
        return privacyTxtId;
    }

    public int getPrivacyWebViewId() {
        return privacyWebViewId;
    }

    /**
     * An ARGB color int, white unless setStatusBar changed it.
     */
    public int getStatusBar_color() {
        return statusBar_color;
    }

    /**
     * The same live map the Builder filled through setExtendView; the page attaches each listener
     * to its view ID as-is.
     */
    public HashMap<Integer, View.OnClickListener> getViewArray() {
        return viewArray;
    }

    public boolean isDialogBottom() {
        return isDialogBottom;
    }

    public boolean isDialogTheme() {
        return isDialogTheme;
    }

    public boolean isHideStatusBar() {
        return isHideStatusBar;
    }

    public boolean isLightColor() {
        return isLightColor;
    }

    public String getAgreeText() {
        return agreeText;
    }

    public String getAuthProvider_text() {
        return authProvider_text;
    }

    /**
     * Starts from defaults: every unset ID is 0, both maps are empty, dialog mode is off at 300 by
     * 500 with zero offsets, the status bar is white with light text and not hidden, and both
     * strings are null. Each setter overwrites its fields, so calling one twice keeps only the
     * last values.
     */
    public static class Builder {
        private int authLayoutId;
        private int navGobackId;
        private int phoneTxtId;
        private int brandTxtId;
        private int loginBtnId;
        private int loginLoadingId = 0;
        private int otherLoginId;
        private int privacyCbId;
        private int privacyTxtId;
        private int privacyLayoutId;
        private int privacyBackId;
        private int privacyWebViewId;
        /**
         * A new map is created for each builder, so separate builders never share entries, but
         * every build() from one builder shares this same map.
         */
        private HashMap<Integer, View.OnClickListener> viewArray = new HashMap<>();
        private HashMap<Integer, String> privacyPolicyArray = new HashMap<>();
        private boolean isDialogTheme = false;
        private int dialogWidth = 300;
        private int dialogHeight = 500;
        private int dialogX = 0;
        private int dialogY = 0;
        private boolean isDialogBottom = false;
        private int statusBar_color = Color.WHITE;
        private boolean isHideStatusBar = false;
        private boolean isLightColor = true;

        private String agreeText;
        private String authProvider_text;


        /**
         * Sets both strings in one call; passing null for either stores null.
         */
        public Builder setAgreeTextAuthProvider(String agree, String provider){
            agreeText = agree;
            authProvider_text = provider;
            return this;
        }

        /**
         * 设置授权页布局
         * @param layoutId：授权页布局ID
         */
        public Builder setAuthActivityLayoutId(int layoutId) {
            authLayoutId = layoutId;
            return this;
        }

        /**
         * 设置授权页控件ID
         * @param navGobackId 导航返回按键ID
         * @param phoneTxtId 手机号文本ID
         * @param brandTxtId 品牌文本ID
         * @param loginBtnId 登录按钮ID
         * @param otherLoginId 其他登录方式ID
         */
        public Builder setAuthActivityViewIds(int navGobackId, int phoneTxtId, int brandTxtId, int loginBtnId,int loginLoadingId, int otherLoginId, int privacyCbId, int privacyTxtId) {
            // All eight are positional ints of the same type, so swapped arguments still compile
            // but wire the wrong views. The order is back, phone, brand, login button, loading,
            // other-login, checkbox, privacy text.
            this.navGobackId = navGobackId;
            this.phoneTxtId = phoneTxtId;
            this.brandTxtId = brandTxtId;
            this.loginBtnId = loginBtnId;
            this.loginLoadingId = loginLoadingId;
            this.otherLoginId = otherLoginId;
            this.privacyCbId = privacyCbId;
            this.privacyTxtId = privacyTxtId;
            return this;
        }

        /**
         * 设置弹窗显示
         * @param isDialogTheme 是否弹窗显示
         * @param dialogWidth 弹窗宽度
         * @param dialogHeight 弹窗高度
         * @param dialogX 距离左上角的 x轴偏移量
         * @param dialogY 距离左上角的 y轴偏移量
         * @param isDialogBottom 是否在底部显示
         */
        public Builder setDialogTheme(boolean isDialogTheme, int dialogWidth, int dialogHeight, int dialogX, int dialogY, boolean isDialogBottom) {
            // All six values are replaced together, so turning dialog mode on means restating size
            // and offsets. For example, setDialogTheme(true, 300, 500, 0, 0, false) keeps the
            // defaults with dialog mode on.
            this.isDialogTheme = isDialogTheme;
            this.dialogWidth = dialogWidth;
            this.dialogHeight = dialogHeight;
            this.dialogX = dialogX;
            this.dialogY = dialogY;
            this.isDialogBottom = isDialogBottom;
            return this;
        }

        /**
         * 添加扩展页面View
         * @param viewId viewID
         * @param onClickListener 点击事件
         */
        public Builder setExtendView(int viewId,View.OnClickListener onClickListener){
            // A repeated viewId keeps only the last listener, because HashMap.put replaces the
            // earlier value.
            viewArray.put(viewId,onClickListener);
            return this;
        }

        /**
         * 设置隐私协议文本控件ID及其内容链接
         * @param viewId 文本ID
         * @param content 内容链接
         */
        public Builder setPrivacyPolicy(int viewId, String content) {
            // The same replacement rule applies: a repeated viewId keeps the latest content
            // string.
            this.privacyPolicyArray.put(viewId, content);
            return this;
        }

        /**
         * 设置状态栏
         * @param color 状态栏颜色
         * @param isLightColor 状态栏字体颜色 浅色为 true 深色为 false
         * @param isHide 是否隐藏
         */
        public Builder setStatusBar(int color, boolean isLightColor, boolean isHide) {
            // Without this call the defaults are white, light text and a visible status bar.
            this.statusBar_color = color;
            this.isLightColor = isLightColor;
            this.isHideStatusBar = isHide;
            return this;
        }

        /**
         * 设置隐私协议详情页布局
         * @param layoutId 隐私协议详情页布局ID
         */
        public Builder setWebviewActivityLayoutId(int layoutId) {
            this.privacyLayoutId = layoutId;
            return this;
        }

        /**
         * 设置隐私协议详情页控件ID
         * @param privacyBackId 隐私协议详情页 返回按钮ID
         * @param privacyWebViewId 隐私协议详情页 WebviewID
         */
        public Builder setWebviewActivityViewIds(int privacyBackId, int privacyWebViewId) {
            this.privacyBackId = privacyBackId;
            this.privacyWebViewId = privacyWebViewId;
            return this;
        }

        /**
         * Each call returns a new config, but all configs built from one builder share its two
         * maps.
         */
        public LoginPageConfig build() {
            return new LoginPageConfig(this);
        }
    }
}
