/*
 * Forwards the fallback video's show, bar-click, close and completion events to the manager's
 * report and to the loader's AdCallback, as result codes 1, 4, 2 and 5. It relies on identifiers
 * the loader derived at load time and on the loader's flags to keep click handling to one pass.
 */
package com.jalrenor.ads;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.wc.ads.AdController;

/**
 * Interaction callbacks for the fallback full-screen video ad.
 */
public class FallbackVideoAdListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    public final FallbackFullScreenVideoLoader loader;

    public FallbackVideoAdListener(FallbackFullScreenVideoLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdShow() {
        loader.manager.report(loader.activity, loader.placementId, loader.adId, StringCodec.decode(new byte[]{}, new byte[]{}), 1, loader.adSessionKey);
        if (loader.callback != null) {
            loader.callback.result(1);
        }
        // Both the ad id and the session key are recorded in the tracker as shown.
        loader.manager.tracker.markShown(loader.adId);
        loader.manager.tracker.markShown(loader.adSessionKey);
    }

    @Override
    public void onAdVideoBarClick() {
        // Only the first bar click is handled, and the flag lives on the loader, so later clicks
        // stop here.
        if (loader.barClicked) return;
        loader.barClicked = true;

        loader.manager.report(loader.activity, loader.placementId, loader.adId, StringCodec.decode(new byte[]{}, new byte[]{}), 4, loader.adResponse);
        if (loader.callback != null) {
            loader.callback.result(4);
        }

        // Controller tracking runs only while the config checker is enabled, and each step has its
        // own flag so that it runs at most once.
        if (AdConfigChecker.isEnabled()) {
            if (!loader.loadTracked) {
                loader.loadTracked = true;
                AdController.Holder.INSTANCE.trackLoad(loader.activity);
            }
            // The delayed event is skipped when no session key was derived. 10000 is passed as its
            // last argument.
            if (!loader.reportSent && !TextUtils.isEmpty(loader.adSessionKey)) {
                loader.reportSent = true;
                AdController.Holder.INSTANCE.trackDelayEvent(loader.activity, loader.placementId, StringCodec.decode(new byte[]{}, new byte[]{}), loader.adSessionKey, loader.adId, StringCodec.decode(new byte[]{}, new byte[]{}), 10000);
            }
        }
    }

    @Override
    public void onSkippedVideo() {}

    @Override
    public void onAdClose() {
        // Closing reports result 2 but leaves manager.fallbackAd set, unlike the primary listener.
        if (loader.callback != null) {
            loader.callback.result(2);
        }
    }

    @Override
    public void onVideoComplete() {
        // Completion is reported with an empty detail string, while show and click send the
        // session key and response key.
        loader.manager.report(loader.activity, loader.placementId, loader.adId, StringCodec.decode(new byte[]{}, new byte[]{}), 5, "");
        if (loader.callback != null) {
            loader.callback.result(5);
        }
    }
}
