/*
 * Builds a driving-route URI for one of three map apps and opens it with an ACTION_VIEW intent
 * limited to that app's package. Each open method takes latitude, longitude and a display name for
 * both ends, converts coordinates where the target app needs it, and puts in a default label when
 * a name is empty. startMap does not check that the app is installed; the matching is…Installed
 * method tests that first, and without the app startActivity throws.
 */
package com.renvorix.mimi.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.renvorix.mimi.MyApplication;

/**
 * 调起第三方地图 App 导航。应用内坐标来自百度定位/检索（bd09ll），
 * 高德、腾讯使用 gcj02，调起前先转换。起点经纬度为 0 时使用“我的位置”。
 */
public class MapUtil {

    /**
     * The same package names serve the install check and the setPackage call that pins each intent
     * to its app.
     */
    private static final String PN_BAIDU_MAP = "com.baidu.BaiduMap";
    private static final String PN_GAODE_MAP = "com.autonavi.minimap";
    private static final String PN_TENCENT_MAP = "com.tencent.map";

    public static boolean isBaiduMapInstalled() {
        return isInstalled(PN_BAIDU_MAP);
    }

    public static boolean isGdMapInstalled() {
        return isInstalled(PN_GAODE_MAP);
    }

    public static boolean isTencentMapInstalled() {
        return isInstalled(PN_TENCENT_MAP);
    }

    private static boolean isInstalled(String packageName) {
        try {
            // NameNotFoundException is the only failure turned into false; any other exception
            // propagates.
            MyApplication.getApp().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 百度地图驾车路线
     */
    public static void openBaiDuNavi(Context context, double slat, double slon, String sname, double dlat, double dlon, String dname) {
        StringBuilder uri = new StringBuilder("baidumap://map/direction?mode=driving&coord_type=bd09ll");
        // If either start coordinate is exactly 0, the origin parameter is left out entirely.
        if (slat != 0 && slon != 0) {
            // Baidu gets the bd09ll values unconverted, matching coord_type. Names are URI-encoded
            // because they may hold Chinese text or the '|' and '&' separators used in this URI.
            uri.append("&origin=latlng:").append(slat).append(",").append(slon)
                    .append("|name:").append(Uri.encode(nameOr(sname, "起点")));
        }
        uri.append("&destination=latlng:").append(dlat).append(",").append(dlon)
                .append("|name:").append(Uri.encode(nameOr(dname, "终点")));
        uri.append("&src=").append(context.getPackageName());
        startMap(context, uri.toString(), PN_BAIDU_MAP);
    }

    /**
     * 高德地图驾车路线
     */
    public static void openGaoDeNavi(Context context, double slat, double slon, String sname, double dlat, double dlon, String dname) {
        StringBuilder uri = new StringBuilder("amapuri://route/plan/?sourceApplication=")
                .append(context.getPackageName());
        if (slat != 0 && slon != 0) {
            // bd09ToGcj02 returns {lat, lon}, so s[0] is slat and s[1] is slon.
            double[] s = bd09ToGcj02(slat, slon);
            uri.append("&slat=").append(s[0]).append("&slon=").append(s[1])
                    .append("&sname=").append(Uri.encode(nameOr(sname, "起点")));
        }
        double[] d = bd09ToGcj02(dlat, dlon);
        uri.append("&dlat=").append(d[0]).append("&dlon=").append(d[1])
                .append("&dname=").append(Uri.encode(nameOr(dname, "终点")))
                .append("&dev=0&t=0");
        startMap(context, uri.toString(), PN_GAODE_MAP);
    }

    /**
     * 腾讯地图驾车路线
     */
    public static void openTencentMap(Context context, double slat, double slon, String sname, double dlat, double dlon, String dname) {
        StringBuilder uri = new StringBuilder("qqmap://map/routeplan?type=drive");
        if (slat != 0 && slon != 0) {
            double[] s = bd09ToGcj02(slat, slon);
            uri.append("&from=").append(Uri.encode(nameOr(sname, "起点")))
                    .append("&fromcoord=").append(s[0]).append(",").append(s[1]);
        } else {
            // Unlike the other two apps, Tencent is still given an explicit from parameter when
            // there is no start: the CurrentLocation placeholder labelled 我的位置.
            uri.append("&from=").append(Uri.encode("我的位置")).append("&fromcoord=CurrentLocation");
        }
        double[] d = bd09ToGcj02(dlat, dlon);
        uri.append("&to=").append(Uri.encode(nameOr(dname, "终点")))
                .append("&tocoord=").append(d[0]).append(",").append(d[1])
                .append("&referer=").append(context.getPackageName());
        startMap(context, uri.toString(), PN_TENCENT_MAP);
    }

    private static void startMap(Context context, String uri, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(packageName);
        // Starting an activity from a non-Activity context, such as the application, requires
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static String nameOr(String name, String def) {
        return TextUtils.isEmpty(name) ? def : name;
    }

    /**
     * 百度 bd09ll 转 gcj02，返回 {lat, lon}
     */
    private static double[] bd09ToGcj02(double lat, double lon) {
        // x and y remove the fixed offsets, giving lon − 0.0065 and lat − 0.006. z and theta are
        // the polar radius and angle after small sinusoidal corrections. z·sin(theta) recovers
        // latitude and z·cos(theta) recovers longitude.
        double xPi = Math.PI * 3000.0 / 180.0;
        double x = lon - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * xPi);
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }
}
