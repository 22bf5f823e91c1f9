// Stand-in for the obvadex ad mediation core's reward verifier of the "reward" module (ad services): the
// real one confirms the reward with the mediation server; the stand-in has none and only logs it.
package com.obvadex.reward.util;

public class RewardVerifier {

    public static void verify(String reqId, String positionId) {
        AdLogger.log("reward verify reqId=" + reqId + " positionId=" + positionId);
    }
}
