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
    public String adSource;
    public String adSourceId;
    public int price = -1;
    public String positionId;
    public boolean reported = false;
    public boolean useRewardedFlow = false;
    public boolean useSecondaryFlow = false;
    public boolean showSourceTag = false;
    public boolean isBidWinner = false;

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
            this.adSource = FeedAdInspector.getTitle(adModel);
            this.adSourceId = FeedAdInspector.getClickUrl(adModel);
            this.price = FeedAdInspector.getIndex(adModel);
            this.isBidWinner = AdPermissionChecker.isInstalled(activity, adSourceId);
            if (adController.isActive() && adController.shouldRecordAd(5)) {
                AdController.recordAd(adController, adModel);
            }
        }
        if (adController.isCheckEnabled(5)) {
            int sourceMode = AdPermissionChecker.status;
            if (AdSwitches.getInstance().checkEnabled && adController.matchesCheck(activity, 5, positionId, adSource, adSourceId, StringCodec.parseWeight(miFullScreenInterstitialAd.getWeight()), price, isBidWinner)) {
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

        boolean onCombinedReportReady = false;
        if (adController.isCombinedReportEnabled(5)) {
            onCombinedReportReady = adController.reportCombined(activity, 5, positionId, adSource, adSourceId, StringCodec.parseWeight(miFullScreenInterstitialAd.getWeight()), price);
        }
        boolean earlyReported = false;
        if (!onCombinedReportReady) {
            earlyReported = adController.shouldReportEarly(5);
        }
        boolean isUnifyEcpm = false;
        if (!onCombinedReportReady) {
            isUnifyEcpm = adController.useUnifiedEcpm(5);
        }
        boolean isUseRewardedFlow = adController.useRewardedFlow(5);
        miFullScreenInterstitialAd.setInteractionListener(new InteractionListenerWrapper(new FullScreenAdListener(this, adInfo, isUseRewardedFlow, earlyReported, isUnifyEcpm)));
        AdController.onAdReady(adController, handled, fallbackIndex, isUnifyEcpm, isUseRewardedFlow, 5);
        if (adController.matchesRule(adController.muteRule, 5, true)) {
            AdModelUtils.setMuted(miFullScreenInterstitialAd, true);
        }
        if (!preloadOnly) {
            miFullScreenInterstitialAd.showAd(activity);
        }
    }

    public FullScreenLoadListener(AdController adController, String adPositionId, AdCallback adCallback, Activity activityParam, String scenePara, boolean preloadOnly, int fallbackIndex) {
        this.adController = adController;
        this.placement = adPositionId;
        this.callback = adCallback;
        this.activity = activityParam;
        this.scene = scenePara;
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
