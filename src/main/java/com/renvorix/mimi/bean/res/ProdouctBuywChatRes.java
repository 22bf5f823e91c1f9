/*
 * Carries the signed parameters a payment request needs: app and partner ids, a prepay id, a
 * nonce, a timestamp, the package value and a signature, all read-only.
 */
package com.renvorix.mimi.bean.res;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付参数
 */
public class ProdouctBuywChatRes {

    private String appId;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String timeStamp;
    /**
     * package is a Java keyword, so Gson maps the JSON key "package" onto packageX.
     */
    @SerializedName("package")
    private String packageX;
    private String sign;

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getSign() {
        return sign;
    }
}
