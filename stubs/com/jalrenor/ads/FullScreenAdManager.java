// Stand-in for the ads library's full-screen video manager: its slot, ads, config stores and reporting (logged).
package com.jalrenor.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.gs.mi.AdCallback;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FullScreenAdManager {
    public static final String TAG = "FullScreenAdManager";

    public final Object slotId;
    public boolean checkEnabled;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public TTFullScreenVideoAd primaryAd;
    public TTFullScreenVideoAd fallbackAd;
    public final ShownTracker tracker = new ShownTracker();
    public final ConfigStore localConfig = new ConfigStore();
    public final ConfigStore remoteConfig = new ConfigStore();

    public FullScreenAdManager(Object slotId) {
        this.slotId = slotId;
    }

    public void report(Activity activity, String placementId, String adId, String event, int code, String extra) {
        // This only logs; nothing is sent.
        Log.i(TAG, "report " + placementId + " " + adId + " " + event + " " + code + " " + extra);
    }

    public static void notifyResult(FullScreenAdManager manager, AdCallback callback, int code) {
        if (callback != null) {
            // The callback runs later on the main looper through AdCallbackTask, not inline. A
            // null callback is skipped.
            manager.handler.post(new AdCallbackTask(callback, code, 0));
        }
    }

    public static class ShownTracker {
        public final Set<String> shown = new HashSet<>();

        public void markShown(String key) {
            shown.add(key);
        }
    }

    public static class ConfigStore {
        public final Map<String, String> values = new HashMap<>();
        /**
         * The expiry is only stored; get never checks it.
         */
        public long expiry;

        public synchronized String get(String key) {
            return values.get(key);
        }

        public synchronized void put(String key, String value) {
            values.put(key, value);
        }

        public synchronized void setExpiry(long expiry) {
            this.expiry = expiry;
        }
    }
}
