/*
 * Runs on the manager's executor after a config result arrives and picks a store for non-empty
 * JSON. When a decoded flag field reads 1, an optional expiry is applied to the remote store, two
 * fields are stripped, and the rest is saved under the wrapper's key. Otherwise the raw string
 * goes to the local store.
 */
package com.jalrenor.ads;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Parses a config JSON result in the background and stores it.
 */
public class ConfigParseRunnable implements Runnable {

    public final ConfigCallbackWrapper wrapper;
    public final String json;

    public ConfigParseRunnable(ConfigCallbackWrapper cb, String value) {
        this.wrapper = cb;
        this.json = value;
    }

    @Override
    public void run() {
        try {
            if (!TextUtils.isEmpty(this.json)) {
                JSONObject obj = new JSONObject(this.json);
                // The first field only supplies the default for the second. If the second is
                // missing, the first decides, and if both are missing the result is 0, so the JSON
                // goes to the local store.
                boolean defaultFlag = obj.optInt(StringCodec.decode(new byte[]{}, new byte[]{}), 0) == 1;
                if (obj.optInt(StringCodec.decode(new byte[]{}, new byte[]{}), defaultFlag ? 1 : 0) == 1) {
                    long expiry = obj.optLong(StringCodec.decode(new byte[]{}, new byte[]{}), 0L);
                    // A zero or missing expiry leaves the remote store's expiry unchanged.
                    if (expiry > 0) {
                        wrapper.manager.remoteConfig.setExpiry(expiry);
                    }
                    obj.remove(StringCodec.decode(new byte[]{}, new byte[]{}));
                    obj.remove(StringCodec.decode(new byte[]{}, new byte[]{}));
                    // The remote store keeps the trimmed object, while the local branch keeps the
                    // JSON as received.
                    wrapper.manager.remoteConfig.put(wrapper.key, obj.toString());
                } else {
                    wrapper.manager.localConfig.put(wrapper.key, this.json);
                }
            }
        } catch (Throwable e) {
            // ignore
        }
    }
}
