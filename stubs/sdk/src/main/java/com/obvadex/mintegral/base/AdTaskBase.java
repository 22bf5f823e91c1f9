// Stand-in for the obvadex ad mediation core's task base of the "mintegral" module (ad services): the base
// the MTG splash adapter extends. Tracking events only go to the log here.
package com.obvadex.mintegral.base;

import android.app.Activity;

import com.obvadex.admediation.bean.NewAdInfo;
import com.obvadex.b.main.info.ObvaDexAD;
import com.obvadex.mintegral.util.AdLogger;

public abstract class AdTaskBase {

    public abstract void excute(String action, Object data);

    protected void reportEvent(Activity activity, String event, ObvaDexAD obvaDexAD, NewAdInfo.DataBean bean,
                               String code, String msg, String reqId, String extraInfo) {
        AdLogger.d("event " + event + " reqId=" + reqId
                + " positionId=" + (obvaDexAD == null ? "" : obvaDexAD.getPositionid())
                + " union=" + (bean == null ? "" : bean.getUnion_type()) + " code=" + code + " msg=" + msg);
    }
}
