// Stand-in for the obvadex ad mediation core's DnCacheCallBack (ad services): a preload adapter tells the
// core whether its source cached an ad.
package com.obvadex.admediation.interfaces;

public interface DnCacheCallBack {
    void success();

    void fail(String msg);
}
