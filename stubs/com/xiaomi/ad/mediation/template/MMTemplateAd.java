// Stand-in for the ad mediation SDK's template ad.
package com.xiaomi.ad.mediation.template;

import com.xiaomi.ad.mediation.MMAdError;

public class MMTemplateAd {
    public boolean destroyed;

    /**
     * This only sets destroyed; nothing is released.
     */
    public void destroy() {
        destroyed = true;
    }

    public interface TemplateAdInteractionListener {
        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFailed();

        void onAdLoaded();

        void onAdShow();

        void onError(MMAdError error);
    }
}
