package com.jalrenor.ads;

import android.text.TextUtils;

import com.android.support.sdk.Gs;

/**
 * Wraps a config callback: falls back to the stored value when the result is empty
 * and stores the new result in the background.
 */
public class ConfigCallbackWrapper implements Gs.ConfigCallback {

    public final FullScreenAdManager manager;
    public final Gs.ConfigCallback callback;
    public final String key;

    public ConfigCallbackWrapper(FullScreenAdManager manager, Gs.ConfigCallback cb, String key) {
        this.manager = manager;
        this.callback = cb;
        this.key = key;
    }

    @Override
    public void onResult(String value) {
        if (callback != null) {
            String target = TextUtils.isEmpty(value) ? manager.localConfig.get(key) : value;
            callback.onResult(target);
        }
        manager.executor.execute(new ConfigParseRunnable(this, value));
    }
}
