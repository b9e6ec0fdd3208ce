package com.jalrenor.ads;

import com.bytedance.sdk.openadsdk.TTAdNative;

/**
 * Base of the full-screen video load listeners: the placement they load for.
 */
public abstract class AdEventBase implements TTAdNative.FullScreenVideoAdListener {

    public String placementId;
}
