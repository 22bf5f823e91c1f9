/*
 * Computes the great-circle distance between two longitude/latitude points with the haversine
 * formula and formats it as whole metres or as kilometres with one decimal. Callers reach it
 * through one lazily created instance, which holds no state.
 */
package com.renvorix.mimi.utils;

import java.util.Locale;

/**
 * 两个经纬度之间的球面距离
 */
public class MapDistance {

    private static final double EARTH_RADIUS = 6378137.0; // 米

    private static MapDistance instance;

    private MapDistance() {
    }

    public static MapDistance getInstance() {
        if (instance == null) {
            instance = new MapDistance();
        }
        return instance;
    }

    /**
     * 两点距离：不足 1 公里为 "850m"，否则为 "1.2km"
     *
     * @param lon1 起点经度
     * @param lat1 起点纬度
     * @param lon2 终点经度
     * @param lat2 终点纬度
     */
    public String getShortDistance(double lon1, double lat1, double lon2, double lat2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lon1) - Math.toRadians(lon2);
        // s is the central angle in radians, and multiplying it by the equatorial radius gives
        // metres. Example: two points 0.01° of latitude apart on the same meridian give s ≈
        // 0.0001745, about 1113 m, shown as "1.1km".
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        double meters = s * EARTH_RADIUS;
        if (meters < 1000) {
            // Math.round returns a long, so 849.6 m prints as "850m".
            return Math.round(meters) + "m";
        }
        return String.format(Locale.US, "%.1fkm", meters / 1000);
    }
}
