/*
 * Base for reward-video listeners, which passes 1 to the RewardAdBase constructor.
 */
package com.jalrenor.ads;

import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;

public abstract class RewardVideoAdBase extends RewardAdBase implements MMAdRewardVideo.RewardVideoAdListener {

    public RewardVideoAdBase() {
        super(1);
    }
}
