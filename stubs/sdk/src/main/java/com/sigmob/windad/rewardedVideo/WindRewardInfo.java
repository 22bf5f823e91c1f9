// Stand-in for the Sigmob (WindAds) ad SDK's WindRewardInfo (ad services): whether the video was watched
// to the end.
package com.sigmob.windad.rewardedVideo;

public class WindRewardInfo {
    private final boolean complete;

    public WindRewardInfo(boolean complete) {
        this.complete = complete;
    }

    public boolean isComplete() {
        return complete;
    }
}
