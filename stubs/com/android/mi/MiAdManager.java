// Stand-in for the game's ad wrapper: no ad network here, so what it is asked to show it logs.
package com.android.mi;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

public class MiAdManager {
    public static final String TAG = "MiAdManager";
    private static final MiAdManager INSTANCE = new MiAdManager();

    private boolean appInitialised;

    public static MiAdManager getInstance() {
        return INSTANCE;
    }

    public void initApp(Application application, String appId, String appKey, String channel, String extra) {
        appInitialised = true;
        Log.i(TAG, "initApp " + application.getPackageName() + " appId=" + appId + " appKey=" + appKey);
    }

    public void init(Activity activity, int bannerWidth, int bannerHeight) {
        Log.i(TAG, "init " + activity.getLocalClassName() + " " + bannerWidth + "x" + bannerHeight);
    }

    public void showAdSplash(Activity activity) {
        Log.i(TAG, "showAdSplash " + Constans.SPLASH_POSITION_ID);
    }

    public void showInsert() {
        Log.i(TAG, "showInsert " + Constans.DEFAULT_INTERSTIAL_POSITION_ID);
    }

    public void displayRewardVideoAd(Activity activity, MiAdCallback callback) {
        boolean online = StartActivity.onlineStartTimeCallback != null && StartActivity.onlineStartTimeCallback.getAsBoolean();
        Log.i(TAG, "displayRewardVideoAd " + Constans.DEFAULT_RewardVideo_POSITION_ID + " online=" + online);
        // The reward result is decided here: success needs initApp to have run and the online
        // callback to be set and return true. No video plays.
        if (appInitialised && online) {
            callback.onSuccess();
        } else {
            callback.onFailed();
        }
    }

    public void exit(Activity activity) {
        Log.i(TAG, "exit");
        activity.finish();
    }
}
