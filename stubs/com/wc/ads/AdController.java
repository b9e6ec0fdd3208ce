// Stand-in for the ad-mediation controller, whose rules come from a remote config that is not here: results go to
// the callback, events are logged, and rule and check members answer "no rule" until a run sets a rule or
// subclasses it.
package com.wc.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.android.gs.mi.AdCallback;
import com.jalrenor.ads.BehaviorFilter;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import java.util.HashSet;
import java.util.Set;

public class AdController {
    public static final String TAG = "AdController";

    public static class Holder {
        public static final AdController INSTANCE = new AdController();
    }

    // the rules that match (see matchesRule)
    public final Set<Object> rules = new HashSet<>();
    public Object interceptRule = "intercept";
    public Object muteRule = "mute";
    public Object showSkipRule = "showSkip";
    public Object showLimitRule = "showLimit";
    public Set<String> blockRules;
    public Set<String> limitRules;

    public int clickDelay;
    public long lastCloseTime;
    public boolean checkExpired = true;
    public boolean useConfigPositionId;
    public boolean behaviorFilterEnabled;
    public boolean smallCloseDisabled;
    public boolean keepAdOnClick;
    public final BehaviorFilter behaviorFilter = new BehaviorFilter();

    public FloatAdWindow floatWindow;
    public MMFeedAd feedAd;
    public View currentAdView;
    public MMFullScreenInterstitialAd currentAd;

    public static void notifyCallback(AdController controller, AdCallback callback, int code) {
        if (callback != null) {
            callback.result(code);
        }
    }

    public static void notifyError(AdController controller, AdCallback callback, int code, String errorCode) {
        Log.i(TAG, "error " + errorCode);
        notifyCallback(controller, callback, code);
    }

    public static void recordAd(AdController controller, Object adModel) {
        Log.i(TAG, "recordAd " + adModel);
    }

    /**
     * This only logs. No ad is shown or recorded, and every argument but adType and handled goes
     * unused.
     */
    public static void onAdReady(AdController controller, boolean handled, int fallbackIndex, boolean unifiedEcpm,
                                 boolean rewardedFlow, int adType) {
        Log.i(TAG, "onAdReady " + adType + " handled=" + handled);
    }

    public void trackAdEvent(Activity activity, String positionId, String title, String clickUrl, String event,
                             String placement, int code, String extra) {
        Log.i(TAG, "trackAdEvent " + positionId + " " + code + " " + extra);
    }

    public void trackLoadEvent(Activity activity, String positionId, String event, String placement, int code,
                               String extra) {
        Log.i(TAG, "trackLoadEvent " + positionId + " " + code + " " + extra);
    }

    public void trackDelayEvent(Activity activity, String positionId, String event, String key, String adId,
                                String extra, int delayMs) {
        Log.i(TAG, "trackDelayEvent " + positionId + " " + key + " " + delayMs);
    }

    public void trackLoad(Activity activity) {
        Log.i(TAG, "trackLoad");
    }

    public void scheduleClickCheck(Activity activity, int delayMs) {
        Log.i(TAG, "scheduleClickCheck " + delayMs);
    }

    /**
     * This only logs. No float window is made and the callback is never called.
     */
    public void showInFloatWindow(Activity activity, String positionId, AdCallback callback, String placement,
                                  MMFeedAd ad) {
        Log.i(TAG, "showInFloatWindow " + positionId);
    }

    public void onBeforeShow() {
        Log.i(TAG, "onBeforeShow");
    }

    // a click or a close of the float ad closes it
    public void dismissFloatWindow() {
        if (floatWindow != null) {
            floatWindow.dismiss();
            floatWindow = null;
        }
    }

    /**
     * adType and defaultValue are ignored. A rule matches only when it is non-null and has been
     * added to rules, so an empty set matches nothing.
     */
    public boolean matchesRule(Object rule, int adType, boolean defaultValue) {
        return rule != null && rules.contains(rule);
    }

    /**
     * This check and every boolean check below return a fixed false, whatever their arguments.
     */
    public boolean isActive() {
        return false;
    }

    public boolean shouldRecordAd(int adType) {
        return false;
    }

    public boolean isCheckEnabled(int adType) {
        return false;
    }

    public boolean matchesCheck(Activity activity, int adType, String positionId, String title, String clickUrl,
                                int weight, int index, boolean installed) {
        return false;
    }

    public boolean isCloseBlocked(int adType) {
        return false;
    }

    public boolean isCombinedReportEnabled(int adType) {
        return false;
    }

    public boolean reportCombined(Activity activity, int adType, String positionId, String title, String clickUrl,
                                  int weight, int index) {
        return false;
    }

    public boolean shouldReportEarly(int adType) {
        return false;
    }

    public boolean useUnifiedEcpm(int adType) {
        return false;
    }

    public boolean useRewardedFlow(int adType) {
        return false;
    }
}
