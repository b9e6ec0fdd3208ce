/*
 * Holds the state of one template ad request. It keeps the controller, callback, activity and
 * position, the ad's id, group and data, its shown and installed flags, and the loaded template ad
 * itself.
 */
package com.wc.ads;

import android.app.Activity;

import com.android.gs.mi.AdCallback;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

/**
 * 模板广告加载回调，持有展示中的模板广告
 */
public class TemplateAdLoadCallback {
    public final AdController adController;
    public final AdCallback callback;
    public final Activity activity;
    public final String positionId;
    public String adId = "";
    public String adGroupId = "";
    public String adData = "";
    public boolean adShown;
    public boolean adInstalled;
    public MMTemplateAd templateAd;

    public TemplateAdLoadCallback(AdController adController, AdCallback callback, Activity activity, String positionId) {
        this.adController = adController;
        this.callback = callback;
        this.activity = activity;
        this.positionId = positionId;
    }

    /**
     * 释放模板广告
     * @param destroy 是否同时销毁
     */
    public void releaseAd(boolean destroy) {
        // Destroys the ad only when asked and one is held. The reference is cleared either way, so
        // a second call does nothing more.
        if (destroy && templateAd != null) {
            templateAd.destroy();
        }
        templateAd = null;
    }
}
