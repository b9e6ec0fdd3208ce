// Stand-in for the ad wrapper's reward callback.
package com.android.mi;

public interface MiAdCallback {
    void onSuccess();

    void onFailed();
}
