// Stand-in for the obvadex ad mediation core's BI reporter of the "reward" module (ad services): the
// stand-in has no BI server; reports go to the log.
package com.obvadex.reward.util;

public class BiReporter {

    public static void report(String tag, String reqId, String positionId, String event, String msg) {
        AdLogger.log(tag + " reqId=" + reqId + " positionId=" + positionId + " event=" + event + " " + msg);
    }

    public static void reportError(String msg) {
        AdLogger.logError(msg);
    }
}
