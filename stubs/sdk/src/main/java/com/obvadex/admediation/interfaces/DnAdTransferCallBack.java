// Stand-in for the obvadex ad mediation core's DnAdTransferCallBack (ad services): an adapter tells the
// core that its source failed before the ad was seen, so the core can try the next source.
package com.obvadex.admediation.interfaces;

import com.obvadex.admediation.bean.NewAdInfo;

import java.util.List;

public interface DnAdTransferCallBack {
    void onErrorRewardVideo(List<NewAdInfo.DataBean> list, int index, int code, String msg, String reqId, String positionId);

    void onErrorSplash(List<NewAdInfo.DataBean> list, int index, int code, String msg, String reqId, String positionId);
}
