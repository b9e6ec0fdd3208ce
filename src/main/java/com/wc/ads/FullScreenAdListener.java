/*
 * Turns a full-screen interstitial's interaction events into status codes for the load listener's
 * callback, passed through AdController.notifyCallback. It sends 1 on show, 4 on click, 2 on close
 * and 3 on render failure. Show, click and render failure are also recorded as tracking events.
 * Each tracking event carries the load listener's position, title, click URL and scene.
 */
package com.wc.ads;

import android.os.SystemClock;

import com.jalrenor.ads.StringCodec;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

/**
 * 全屏广告交互监听器
 * 处理全屏广告的展示、点击、关闭、渲染失败回调
 */
public class FullScreenAdListener implements MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener {
    public final FullScreenLoadListener loadListener;
    public final String adInfo;
    public final boolean rewardedFlow;
    public final boolean earlyReported;
    public final boolean unifiedEcpm;
    /**
     * Per-listener flags that let repeated show or click events be tracked at most once.
     */
    public boolean showHandled;
    public boolean clickHandled;

    public FullScreenAdListener(FullScreenLoadListener loadListener, String adInfo, boolean rewardedFlow,
                                boolean earlyReported, boolean unifiedEcpm) {
        this.loadListener = loadListener;
        this.adInfo = adInfo;
        this.rewardedFlow = rewardedFlow;
        this.earlyReported = earlyReported;
        this.unifiedEcpm = unifiedEcpm;
    }

    private void track(int code, String extra) {
        loadListener.adController.trackAdEvent(loadListener.activity, loadListener.positionId, loadListener.title,
                loadListener.clickUrl, StringCodec.decode(new byte[]{}, new byte[]{}), loadListener.scene, code, extra);
    }

    @Override
    public void onAdShown(MMFullScreenInterstitialAd ad) {
        // The callback also receives code 1 only for the first show.
        if (!showHandled) {
            showHandled = true;
            AdController.notifyCallback(loadListener.adController, loadListener.callback, 1);
            track(1, adInfo); // 展示埋点
        }
    }

    @Override
    public void onAdClicked(MMFullScreenInterstitialAd ad) {
        // Every click reaches the callback with code 4, but only the first is tracked.
        AdController.notifyCallback(loadListener.adController, loadListener.callback, 4);
        if (!clickHandled) {
            clickHandled = true;
            track(4, adInfo); // 点击埋点
        }
    }

    @Override
    public void onAdClosed(MMFullScreenInterstitialAd ad) {
        AdController.notifyCallback(loadListener.adController, loadListener.callback, 2);
        // Close time is taken from elapsedRealtime, which keeps counting through deep sleep and
        // ignores wall-clock changes.
        loadListener.adController.lastCloseTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String message) {
        AdController.notifyCallback(loadListener.adController, loadListener.callback, 3);
        // The extra field joins the network's code and message with a colon, e.g. 5:timeout.
        track(3, code + ":" + message); // 渲染失败埋点
    }
}
