package com.wc.ads;

import android.app.Activity;

import com.android.gs.mi.AdCallback;
import com.jalrenor.ads.AdModelUtils;
import com.jalrenor.ads.AdPermissionChecker;
import com.jalrenor.ads.AdSwitches;
import com.jalrenor.ads.ErrorUtils;
import com.jalrenor.ads.FeedAdInspector;
import com.jalrenor.ads.FullScreenAdListenerBase;
import com.jalrenor.ads.InteractionListenerWrapper;
import com.jalrenor.ads.PositionFilter;
import com.jalrenor.ads.StringCodec;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

/**
 * 全屏广告加载回调监听器
 * 处理全屏广告加载成功/失败后的展示逻辑
 */
public class FullScreenLoadListener extends FullScreenAdListenerBase {

    public final AdController adController;
    public final String placement;
    public final int fallbackIndex;
    public final String scene;
    public final boolean preloadOnly;
    public final AdCallback callback;
    public final Activity activity;
    public boolean handled;
    public String title;
    public String clickUrl;
    public int index = -1;
    public String positionId;
    public boolean reported = false;
    public boolean useRewardedFlow = false;
    public boolean useSecondaryFlow = false;
    public boolean showSourceTag = false;
    public boolean installed = false;

    /**
     * 广告加载成功回调
     * @param miFullScreenInterstitialAd 广告对象
     */
    @Override
    public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd miFullScreenInterstitialAd) {
        if (miFullScreenInterstitialAd == null || (adController.checkExpired && miFullScreenInterstitialAd.isExpired())) {
            AdController.notifyCallback(adController, callback, 3);
            adController.trackLoadEvent(activity, placement, StringCodec.decode(new byte[]{}, new byte[]{}), scene, 3, StringCodec.decode(new byte[]{}, new byte[]{}));
            return;
        }
        positionId = pendingPositionId;
        if (adController.useConfigPositionId && miFullScreenInterstitialAd.getConfig() != null) {
            positionId = miFullScreenInterstitialAd.getConfig().adPositionId;
        }
        Object adModel = FeedAdInspector.getExtra(miFullScreenInterstitialAd);
        if (adModel != null) {
            this.title = FeedAdInspector.getTitle(adModel);
            this.clickUrl = FeedAdInspector.getClickUrl(adModel);
            this.index = FeedAdInspector.getIndex(adModel);
            this.installed = AdPermissionChecker.isInstalled(activity, clickUrl);
            if (adController.isActive() && adController.shouldRecordAd(5)) {
                AdController.recordAd(adController, adModel);
            }
        }
        if (adController.isCheckEnabled(5)) {
            if (AdSwitches.getInstance().checkEnabled && adController.matchesCheck(activity, 5, positionId, title, clickUrl, StringCodec.parseWeight(miFullScreenInterstitialAd.getWeight()), index, installed)) {
                handled = true;
            }
        }
        if (!handled && adController.isActive()) {
            if (adController.matchesRule(adController.interceptRule, 5, true)) {
                handled = true;
            }
        }
        if (!handled && adController.isActive()) {
            if (PositionFilter.Holder.INSTANCE.isBlocked(adController.blockRules, positionId, 5)) {
                handled = true;
            } else if (PositionFilter.Holder.INSTANCE.isLimited(adController.limitRules, positionId, 5)) {
                handled = true;
            }
        }
        adController.onBeforeShow();
        adController.currentAd = miFullScreenInterstitialAd;
        String adInfo = miFullScreenInterstitialAd.getDspName() + StringCodec.decode(new byte[]{}, new byte[]{}) + miFullScreenInterstitialAd.getWeight();

        boolean combinedReported = false;
        if (adController.isCombinedReportEnabled(5)) {
            combinedReported = adController.reportCombined(activity, 5, positionId, title, clickUrl, StringCodec.parseWeight(miFullScreenInterstitialAd.getWeight()), index);
        }
        boolean earlyReported = false;
        if (!combinedReported) {
            earlyReported = adController.shouldReportEarly(5);
        }
        boolean unifiedEcpm = false;
        if (!combinedReported) {
            unifiedEcpm = adController.useUnifiedEcpm(5);
        }
        boolean rewardedFlow = adController.useRewardedFlow(5);
        miFullScreenInterstitialAd.setInteractionListener(new InteractionListenerWrapper(new FullScreenAdListener(this, adInfo, rewardedFlow, earlyReported, unifiedEcpm)));
        AdController.onAdReady(adController, handled, fallbackIndex, unifiedEcpm, rewardedFlow, 5);
        if (adController.matchesRule(adController.muteRule, 5, true)) {
            AdModelUtils.setMuted(miFullScreenInterstitialAd, true);
        }
        if (!preloadOnly) {
            miFullScreenInterstitialAd.showAd(activity);
        }
    }

    public FullScreenLoadListener(AdController adController, String adPositionId, AdCallback callback, Activity activity, String scene, boolean preloadOnly, int fallbackIndex) {
        this.adController = adController;
        this.placement = adPositionId;
        this.callback = callback;
        this.activity = activity;
        this.scene = scene;
        this.preloadOnly = preloadOnly;
        this.fallbackIndex = fallbackIndex;
        positionId = adPositionId;
        handled = false;
    }

    /**
     * 广告加载失败回调
     */
    @Override
    public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
        String errorCode = mmAdError != null ? mmAdError.externalErrorCode : "";
        AdController.notifyError(adController, callback, 3, errorCode);
        adController.trackLoadEvent(activity, placement, StringCodec.decode(new byte[]{}, new byte[]{}), scene, 3, ErrorUtils.toMessage(mmAdError, ""));
    }
}
