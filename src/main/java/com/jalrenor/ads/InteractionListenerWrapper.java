/*
 * Forwards each feed-ad or full-screen-interstitial interaction event, unchanged, to the one
 * listener given at construction. Each constructor fills one delegate field and sets the other to
 * null. An instance therefore only serves the ad type it was built for. An event of the other type
 * would dereference the null field and throw NullPointerException.
 */
package com.jalrenor.ads;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

/**
 * Wraps a feed ad's or a full-screen ad's interaction listener and hands every event on to it.
 */
public class InteractionListenerWrapper implements MMFeedAd.FeedAdInteractionListener,
        MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener {

    /**
     * Target of the four feed-ad events; null when the wrapper was built around a full-screen
     * listener.
     */
    public final MMFeedAd.FeedAdInteractionListener feedListener;
    /**
     * Target of the four full-screen events; null when the wrapper was built around a feed
     * listener.
     */
    public final MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener fullScreenListener;

    public InteractionListenerWrapper(MMFeedAd.FeedAdInteractionListener listener) {
        this.feedListener = listener;
        this.fullScreenListener = null;
    }

    public InteractionListenerWrapper(MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener listener) {
        this.feedListener = null;
        this.fullScreenListener = listener;
    }

    @Override
    public void onAdClicked(MMFeedAd ad) {
        feedListener.onAdClicked(ad);
    }

    @Override
    public void onAdClosed(MMFeedAd ad) {
        feedListener.onAdClosed(ad);
    }

    @Override
    public void onAdError(MMFeedAd ad, MMAdError error) {
        feedListener.onAdError(ad, error);
    }

    @Override
    public void onAdShown(MMFeedAd ad) {
        feedListener.onAdShown(ad);
    }

    @Override
    public void onAdShown(MMFullScreenInterstitialAd ad) {
        fullScreenListener.onAdShown(ad);
    }

    @Override
    public void onAdClicked(MMFullScreenInterstitialAd ad) {
        fullScreenListener.onAdClicked(ad);
    }

    @Override
    public void onAdClosed(MMFullScreenInterstitialAd ad) {
        fullScreenListener.onAdClosed(ad);
    }

    @Override
    public void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String message) {
        // The render failure code and message reach the delegate exactly as received.
        fullScreenListener.onAdRenderFail(ad, code, message);
    }
}
