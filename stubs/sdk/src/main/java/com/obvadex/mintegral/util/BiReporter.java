// Stand-in for the obvadex ad mediation core's BI reporter of the "mintegral" module (ad services): the
// stand-in has no BI server; reports go to the log.
package com.obvadex.mintegral.util;

public class BiReporter {

    public static void report(String tag, String reqId, String positionId, String event, String msg) {
        AdLogger.d(tag + " reqId=" + reqId + " positionId=" + positionId + " event=" + event + " " + msg);
    }
}
