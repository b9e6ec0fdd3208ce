package com.wc.ads;

import android.os.SystemClock;

import com.jalrenor.ads.StringCodec;
import com.jalrenor.ads.EventReporter;
import com.jalrenor.ads.ErrorUtils;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

/**
 * 广告交互追踪器
 */
public class AdInteractionTracker implements MMFeedAd.FeedAdInteractionListener {
    public final String name;
    public final int interactionType;
    public final FeedAdLoadListener listener;
    public boolean delayReported;
    public boolean clicked;
    public boolean shown;
    public boolean timeReported;

    public AdInteractionTracker(FeedAdLoadListener listener, String name, int interactionType) {
        this.listener = listener;
        this.name = name;
        this.interactionType = interactionType;

        delayReported = false;
        clicked = false;
        shown = false;
        timeReported = false;
    }

    @Override
    public void onAdClicked(MMFeedAd mmFeedAd) {
        AdController.notifyCallback(listener.controller, listener.callback, 4);
        if (!clicked) {
            clicked = true;
            listener.controller.trackAdEvent(listener.activity, listener.positionId, listener.title, listener.clickUrl,
                    StringCodec.decode(new byte[]{}, new byte[]{}), listener.placement, 4, listener.clickUrl); // 点击埋点
            if (!timeReported && listener.controller.isActive()) {
                int clickDelay = listener.controller.clickDelay;
                if (clickDelay > 2000) {
                    timeReported = true;
                    listener.controller.scheduleClickCheck(listener.activity, clickDelay);
                }
            }
            if (!delayReported && !listener.installed && listener.controller.isActive()) {
                delayReported = true;
                listener.controller.trackDelayEvent(listener.activity, listener.positionId,
                        StringCodec.decode(new byte[]{}, new byte[]{}), listener.clickUrl, listener.title, listener.placement, 10000);
            }
            EventReporter.Holder.INSTANCE.report(listener.activity, 3, 4);
        }
        listener.controller.dismissFloatWindow();
    }

    @Override
    public void onAdClosed(MMFeedAd mmFeedAd) {
        AdController.notifyCallback(listener.controller, listener.callback, 2);
        listener.controller.lastCloseTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onAdError(MMFeedAd mmFeedAd, MMAdError mmAdError) {
        final String externalErrorCode = mmAdError != null ? mmAdError.externalErrorCode : "";
        AdController.notifyError(listener.controller, listener.callback, 3, externalErrorCode);
        listener.controller.trackAdEvent(listener.activity, listener.positionId, listener.title, listener.clickUrl,
                StringCodec.decode(new byte[]{}, new byte[]{}), listener.placement, 3, ErrorUtils.toMessage(mmAdError, "")); // 展示失败埋点
    }

    @Override
    public void onAdShown(MMFeedAd mmFeedAd) {
        if (!shown) {
            shown = true;
            AdController.notifyCallback(listener.controller, listener.callback, 1);
            listener.controller.trackAdEvent(listener.activity, listener.positionId, listener.title, listener.clickUrl,
                    StringCodec.decode(new byte[]{}, new byte[]{}), listener.placement, 1,
                    name + StringCodec.decode(new byte[]{}, new byte[]{}) + interactionType
                    + StringCodec.decode(new byte[]{}, new byte[]{}) + listener.installed); // 展示埋点
        }
    }
}
