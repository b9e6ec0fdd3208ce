package com.jalrenor.ads;

import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;

/**
 * Base of the full-screen interstitial load listeners: the position they load for.
 */
public abstract class FullScreenAdListenerBase implements MMAdFullScreenInterstitial.FullScreenInterstitialAdListener {

    public String pendingPositionId;
}
