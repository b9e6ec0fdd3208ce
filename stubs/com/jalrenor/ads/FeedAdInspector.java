// Stand-in for the ads library's ad inspector: reads the ad network's details that a stand-in ad carries.
package com.jalrenor.ads;

import com.xiaomi.ad.mediation.MMAd;

import org.json.JSONObject;

public class FeedAdInspector {
    public static Object getExtra(MMAd ad) {
        return ad.extra;
    }

    public static String getTitle(Object extra) {
        return ((JSONObject) extra).optString("title", "");
    }

    public static String getClickUrl(Object extra) {
        return ((JSONObject) extra).optString("clickUrl", "");
    }

    public static int getIndex(Object extra) {
        return ((JSONObject) extra).optInt("index", -1);
    }
}
