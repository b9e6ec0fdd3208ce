// Stand-in for the ad mediation SDK's full-screen interstitial ad: showing it calls its listener's onAdShown.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAd;

public class MMFullScreenInterstitialAd extends MMAd {
    public FullScreenInterstitialAdInteractionListener listener;
    public Activity shownIn;

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the SDK, which opens the ad, this stub shows nothing: it only calls onAdShown.
     */
    public void showAd(Activity activity) {
        shownIn = activity;
        if (listener != null) {
            listener.onAdShown(this);
        }
    }

    public interface FullScreenInterstitialAdInteractionListener {
        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String message);
    }
}
