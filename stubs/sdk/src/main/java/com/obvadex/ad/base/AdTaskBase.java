// Stand-in for the obvadex ad mediation core's task base of the "ad" module, second generation (ad
// services): the base the Sigmob rewarded-video adapter extends. Tracking events only go to the log here.
package com.obvadex.ad.base;

import android.app.Activity;

import com.obvadex.ad.util.AdLogger;
import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.b.main.info.ObvaDexAD;

public abstract class AdTaskBase {

    public abstract void excute(String model, Object params);

    protected void reportAdEvent(Activity activity, String event, ObvaDexAD obvaDexAD, NewAdInfo.DataBean bean,
                                 String code, String msg, String reqId, String extraInfo) {
        AdLogger.log("event " + event + " reqId=" + reqId
                + " positionId=" + (obvaDexAD == null ? "" : obvaDexAD.getPositionid())
                + " union=" + (bean == null ? "" : bean.getUnion_type()) + " code=" + code + " msg=" + msg);
    }
}
