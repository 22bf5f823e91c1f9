// Stand-in for the obvadex ad mediation core's exception helper of the "ad" module (ad services).
package com.obvadex.ad.util;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ExceptionUtils {

    public static String getStackTraceString(Throwable e) {
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    public static String getStackTrace(Throwable e) {
        return getStackTraceString(e);
    }
}
