package com.wc.ads;

import android.os.SystemClock;

import com.jalrenor.ads.AdModelUtils;
import com.jalrenor.ads.ErrorUtils;
import com.jalrenor.ads.StringCodec;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

/**
 * 模板广告交互监听器
 * 处理模板广告的展示、点击、错误等回调
 */
public class TemplateInteractionListener implements MMTemplateAd.TemplateAdInteractionListener {
    public final TemplateAdLoadCallback adLoadCallback; // 所属的加载回调
    public final String extraInfo;
    public final boolean useRewardedFlow;
    public final boolean useSecondaryFlow;
    public boolean clickHandled;         // 点击事件是否已处理
    public boolean showHandled;          // 展示事件是否已处理
    public boolean timeoutReported;
    public boolean delayReported;

    /**
     * 广告点击回调
     * 触发广告点击上报
     */
    @Override
    public void onAdClicked() {
        AdController.notifyCallback(adLoadCallback.adController, adLoadCallback.callback, 4);

        if (!clickHandled) {
            clickHandled = true;
            adLoadCallback.adController.trackAdEvent(adLoadCallback.activity, adLoadCallback.positionId,
                    adLoadCallback.adId, adLoadCallback.adGroupId, StringCodec.decode(new byte[]{}, new byte[]{}), adLoadCallback.adData, 4,
                    (adLoadCallback.adShown ? StringCodec.decode(new byte[]{}, new byte[]{}) : "") + adLoadCallback.adGroupId);

            if (!timeoutReported && adLoadCallback.adController.isActive()) {
                int timeout = adLoadCallback.adController.clickDelay;
                if (timeout > 2000) {
                    timeoutReported = true;
                    adLoadCallback.adController.scheduleClickCheck(adLoadCallback.activity, timeout);
                }
            }

            if (!delayReported && !adLoadCallback.adInstalled && adLoadCallback.adController.isActive()) {
                delayReported = true;
                adLoadCallback.adController.trackDelayEvent(adLoadCallback.activity, adLoadCallback.positionId,
                        StringCodec.decode(new byte[]{}, new byte[]{}), adLoadCallback.adGroupId, adLoadCallback.adId, adLoadCallback.adData, 10000);
            }
        }
        if (!adLoadCallback.adController.keepAdOnClick) {
            adLoadCallback.releaseAd(false);
        }
    }

    /**
     * 广告关闭回调
     */
    @Override
    public void onAdDismissed() {
        AdController.notifyCallback(adLoadCallback.adController, adLoadCallback.callback, 2);
        adLoadCallback.releaseAd(true);
        adLoadCallback.adController.lastCloseTime = SystemClock.elapsedRealtime();
    }

    /**
     * 广告渲染失败回调
     */
    @Override
    public void onAdRenderFailed() {
        AdController.notifyCallback(adLoadCallback.adController, adLoadCallback.callback, 3);
        adLoadCallback.adController.trackAdEvent(adLoadCallback.activity, adLoadCallback.positionId,
                adLoadCallback.adId, adLoadCallback.adGroupId, StringCodec.decode(new byte[]{}, new byte[]{}), adLoadCallback.adData, 3, "");
        adLoadCallback.releaseAd(true);
    }

    /**
     * 广告加载成功回调
     * 当前广告无额外处理
     */
    @Override
    public void onAdLoaded() {
        // 模板广告加载成功无需额外处理
    }

    /**
     * 广告展示成功回调
     * 触发展示上报
     */
    @Override
    public void onAdShow() {
        if (!showHandled) {
            showHandled = true;
            AdController.notifyCallback(adLoadCallback.adController, adLoadCallback.callback, 1);
            adLoadCallback.adController.trackAdEvent(adLoadCallback.activity, adLoadCallback.positionId,
                    adLoadCallback.adId, adLoadCallback.adGroupId, StringCodec.decode(new byte[]{}, new byte[]{}), adLoadCallback.adData, 1, extraInfo);
            if (adLoadCallback.adController.isActive() && (useRewardedFlow || useSecondaryFlow)) {
                if (!adLoadCallback.adController.matchesRule(adLoadCallback.adController.showSkipRule, 7, false) && !adLoadCallback.adController.matchesRule(adLoadCallback.adController.showLimitRule, 7, false))
                    AdModelUtils.applyFlows(adLoadCallback.templateAd, useRewardedFlow, useSecondaryFlow);
            }
        }
        if (adLoadCallback.callback != null)
            adLoadCallback.callback.result(12);
    }

    public TemplateInteractionListener(TemplateAdLoadCallback adLoadCallback, String extraInfo, boolean useRewardedFlow, boolean useSecondaryFlow) {
        this.adLoadCallback = adLoadCallback;
        this.extraInfo = extraInfo;
        this.useRewardedFlow = useRewardedFlow;
        this.useSecondaryFlow = useSecondaryFlow;
        this.clickHandled = false;
        this.showHandled = false;
        this.timeoutReported = false;
        this.delayReported = false;
    }

    @Override
    public void onError(MMAdError mmAdError) {
        String errorCode = mmAdError != null ? mmAdError.externalErrorCode : "";
        AdController.notifyError(adLoadCallback.adController, adLoadCallback.callback, 3, errorCode);
        adLoadCallback.adController.trackAdEvent(adLoadCallback.activity, adLoadCallback.positionId,
                adLoadCallback.adId, adLoadCallback.adGroupId, StringCodec.decode(new byte[]{}, new byte[]{}), adLoadCallback.adData, 3, ErrorUtils.toMessage(mmAdError, ""));
        adLoadCallback.releaseAd(true);
    }

}
