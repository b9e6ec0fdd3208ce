package com.jalrenor.ads;

import com.xiaomi.ad.mediation.feedad.MMFeedAd;

/**
 * Video listener for feed ads: the float ad needs no video events.
 */
public class FeedVideoListener implements MMFeedAd.FeedAdVideoListener {
}
