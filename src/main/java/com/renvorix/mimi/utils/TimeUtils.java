/*
 * Formats epoch milliseconds or a Date with SimpleDateFormat, using the default locale and time
 * zone. A new formatter is built on every call, because one SimpleDateFormat must not be shared by
 * several threads at once.
 */
package com.renvorix.mimi.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class TimeUtils {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String millis2String(long millis) {
        // In a UTC time zone, millis2String(0) gives "1970-01-01 00:00:00".
        return millis2String(millis, DEFAULT_PATTERN);
    }

    public static String millis2String(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String date2String(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
