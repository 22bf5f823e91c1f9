// Stand-in for the Sigmob (WindAds) ad SDK's WindAds (ad services): start-up needs no network here.
package com.sigmob.windad;

import android.content.Context;

public class WindAds {
    private static final WindAds INSTANCE = new WindAds();

    public static WindAds sharedAds() {
        return INSTANCE;
    }

    public boolean startWithOptions(Context context, WindAdOptions options) {
        return true;
    }
}
