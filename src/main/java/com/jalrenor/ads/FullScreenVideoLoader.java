/*
 * Receives load results for the primary full-screen video. It stores the ad on the manager,
 * derives response, session and id strings from it, then either reports result 3 or attaches a
 * FullScreenVideoAdListener and shows the ad. That listener reads these strings and the click
 * flags, so they are set before showing.
 */
package com.jalrenor.ads;

import android.app.Activity;

import com.android.gs.mi.AdCallback;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.wc.ads.AdController;

/**
 * Load listener for a full-screen video ad; shows the ad once it is loaded.
 */
public class FullScreenVideoLoader extends AdEventBase {

    public final FullScreenAdManager manager;
    public final Activity activity;
    public final AdCallback callback;

    /**
     * The listener sets these flags, so each click-side report fires once per loader.
     */
    public boolean barClicked = false;
    public boolean loadTracked = false;
    public boolean reportSent = false;

    public String adId = "";
    public String adResponse = "";
    public String adSessionKey = "";
    public boolean needsCheck = false;

    public FullScreenVideoLoader(FullScreenAdManager manager, Activity ctx, AdCallback cb) {
        this.manager = manager;
        this.activity = ctx;
        this.callback = cb;
    }

    @Override
    public void onError(int code, String message) {
        // Error code 0 keeps the given message, and any other code is mapped to its own message.
        manager.report(activity, placementId, "", StringCodec.decode(new byte[]{}, new byte[]{}), 3, code != 0 ? ErrorMessages.forCode(code, "") : message);
        if (callback != null) {
            callback.result(3);
        }
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        // The ad is stored even when it is null, which clears the previous primary ad.
        manager.primaryAd = ad;
        if (ad == null) {
            if (callback != null) {
                // The null-ad result 3 is posted to the manager's handler.
                manager.handler.post(new AdCallbackTask(callback, 3, 1));
                return;
            }
            return;
        }

        // Each value is derived from the one before: the session key and id come from the response
        // key, and the check flag comes from the session key.
        adResponse = StringCodec.adKeyOf(ad);
        adSessionKey = StringCodec.sessionKeyOf(adResponse);
        adId = StringCodec.adIdOf(adResponse);
        needsCheck = StringCodec.requiresCheck(adSessionKey);

        // When the controller rejects this slot, report the result instead of showing the ad
        if (manager.checkEnabled && AdController.Holder.INSTANCE.matchesRule(manager.slotId, 5, true)) {
            // When the slot matches rule 5, the ad is withheld if no check is needed or the
            // checker allows the session key. Otherwise it is shown as usual.
            if (!needsCheck || AdPermissionChecker.isAllowed(activity, adSessionKey)) {
                FullScreenAdManager.notifyResult(manager, callback, 3);
                return;
            }
        }

        // The listener must be attached before showing, or the show callback would be missed.
        manager.primaryAd.setFullScreenVideoAdInteractionListener(new FullScreenVideoAdListener(this));
        manager.primaryAd.showFullScreenVideoAd(activity);
    }

    @Override
    public void onFullScreenVideoCached() {}
    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {}
}
