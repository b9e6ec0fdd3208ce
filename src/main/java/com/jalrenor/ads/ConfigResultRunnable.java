/*
 * Pairs a config callback with its result, so that delivery can be posted and run later on another
 * thread.
 */
package com.jalrenor.ads;

import com.android.support.sdk.Gs;

/**
 * Delivers a config result to a callback.
 */
public class ConfigResultRunnable implements Runnable {

    public final Gs.ConfigCallback callback;
    public final String result;

    public ConfigResultRunnable(Gs.ConfigCallback cb, String value) {
        this.callback = cb;
        this.result = value;
    }

    @Override
    public void run() {
        // The callback must be non-null here, because no check is made.
        callback.onResult(this.result);
    }
}
