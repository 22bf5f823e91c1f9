// Stand-in for the obvadex ad mediation core's base of the "reward" module's preload adapters (ad
// services): the base MintegralRewardAd extends. Tracking events only go to the log here.
package com.obvadex.reward.mintegral;

import android.app.Activity;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.reward.util.AdLogger;

public abstract class BaseRewardAd {

    protected void report(Activity activity, String event, ObvaDexAD obvaDexAD, NewAdInfo.DataBean bean,
                          String code, String msg, String reqId, String extraInfo) {
        AdLogger.log("event " + event + " reqId=" + reqId
                + " positionId=" + (obvaDexAD == null ? "" : obvaDexAD.getPositionid())
                + " union=" + (bean == null ? "" : bean.getUnion_type()) + " code=" + code + " msg=" + msg);
    }
}
