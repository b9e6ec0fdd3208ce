// Stand-in for the ads library's string hider and ad-response reader: hidden strings decode to an empty string;
// a stand-in ad's response text is read as JSON.
package com.jalrenor.ads;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import org.json.JSONObject;

public final class StringCodec {
    // the float ad's image size in dp
    public static int floatAdSize;

    public static String decode(byte[] data, byte[] key) {
        return "";
    }

    public static String adKeyOf(TTFullScreenVideoAd ad) {
        return ad.response == null ? "" : ad.response;
    }

    public static String sessionKeyOf(String response) {
        return field(response, "sessionKey");
    }

    public static String adIdOf(String response) {
        return field(response, "adId");
    }

    public static boolean requiresCheck(String sessionKey) {
        return sessionKey != null && !sessionKey.isEmpty();
    }

    public static int parseWeight(String weight) {
        try {
            return Integer.parseInt(weight.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String field(String response, String name) {
        try {
            return new JSONObject(response).optString(name, "");
        } catch (Exception e) {
            return "";
        }
    }
}
