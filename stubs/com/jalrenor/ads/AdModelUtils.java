// Stand-in for the ads library's ad model helpers: what the ad network would be told is logged.
package com.jalrenor.ads;

import android.util.Log;

public class AdModelUtils {
    public static final String TAG = "AdModelUtils";

    public static void setMuted(Object ad, boolean muted) {
        Log.i(TAG, "setMuted " + muted);
    }

    public static void applyFlows(Object templateAd, boolean rewardedFlow, boolean secondaryFlow) {
        Log.i(TAG, "applyFlows " + rewardedFlow + " " + secondaryFlow);
    }
}
