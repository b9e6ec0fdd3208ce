package com.jalrenor.ads;

import com.xiaomi.ad.mediation.feedad.MMAdFeed;

/**
 * Base of the feed ad load listeners: the slot they load for.
 */
public abstract class FeedAdListenerBase implements MMAdFeed.FeedAdListener {

    public String slotId;
}
