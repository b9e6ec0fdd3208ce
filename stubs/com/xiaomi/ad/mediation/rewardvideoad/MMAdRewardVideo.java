// Stand-in for the ad mediation SDK's reward video loader: only the listener type the ads library extends.
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdRewardVideo {
    public interface RewardVideoAdListener {
    }
}
