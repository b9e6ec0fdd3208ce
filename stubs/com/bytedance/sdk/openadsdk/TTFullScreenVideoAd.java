// Stand-in for the ad network's full-screen video ad: made with its response text; showing it records the activity
// and tells the interaction listener the ad is shown.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd {
    public final String response;
    public FullScreenVideoAdInteractionListener listener;
    public Activity shownIn;

    public TTFullScreenVideoAd(String response) {
        this.response = response;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        shownIn = activity;
        if (listener != null) {
            listener.onAdShow();
        }
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
