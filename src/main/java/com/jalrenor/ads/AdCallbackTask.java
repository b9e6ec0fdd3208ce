/*
 * Runnable that passes a stored result code to an AdCallback when run, so the call can be posted
 * to another thread or looper.
 */
package com.jalrenor.ads;

import com.android.gs.mi.AdCallback;

/**
 * Hands a result code to an ad callback.
 */
public class AdCallbackTask implements Runnable {

    public final AdCallback callback;
    public final int code;
    public final int kind;

    public AdCallbackTask(AdCallback callback, int code, int kind) {
        this.callback = callback;
        this.code = code;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.result(code);
    }
}
