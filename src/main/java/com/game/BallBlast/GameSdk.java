/*
 * A static bridge between the game and MiAdManager. activityOnCreate shows the privacy prompt,
 * initializes the manager and shows a splash ad, while the smaller methods forward reward,
 * interstitial and exit requests. initialization registers two StartActivity callbacks and copies
 * placement IDs into com.android.mi.Constans, then calls initApp with the application and
 * credentials.
 */
package com.game.BallBlast;

import android.app.Application;

import com.android.mi.MiAdCallback;
import com.android.mi.MiAdManager;
import com.android.mi.StartActivity;
import com.game.privacy.PrivacyManager;
import com.gameqm.ygxgg.mi.StringFog;

public class GameSdk {

    public static void activityOnCreate(GameActivity activity) {
        PrivacyManager.getInstance().showFloatPrivacy(activity);
        MiAdManager.getInstance().init(activity, 80, 75);
        MiAdManager.getInstance().showAdSplash(activity);
    }

    public static void showRewardAd(GameActivity  activity, MyAdCallback myAdCallback) {
        // Success and failure from the ad library pass straight through to the caller's callback.
        MiAdManager.getInstance().displayRewardVideoAd(activity, new MiAdCallback() {
            @Override
            public void onSuccess() {
                myAdCallback.onSuccess();
            }

            @Override
            public void onFailed() {
                myAdCallback.onFailed();
            }
        });
    }

    public static void exit(GameActivity activity) {
        MiAdManager.getInstance().exit(activity);
    }

    public static void showInterstitial() {
        MiAdManager.getInstance().showInsert();
    }

    /**
     * The privacy callback runs the given Runnable. The start-time check returns false until the
     * device clock passes a fixed epoch-millisecond value, and true afterwards.
     */
    public static void initialization(Application application, Runnable callback) {
        //用户同意隐私政策回调接口
        StartActivity.sUserAgreedPrivacyCallback = () -> callback.run();
        //传入在线开始广告功能的时间
        StartActivity.onlineStartTimeCallback = () -> System.currentTimeMillis() > 1756396800000L;
        // The splash ID is copied from this app's Constans. The other placement IDs are set
        // directly from StringFog.decrypt rather than from the matching Constans fields.
        com.android.mi.Constans.SPLASH_POSITION_ID = com.game.BallBlast.Constans.SPLASH_POSITION_ID;

        com.android.mi.Constans.DEFAULT_BANNER_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
        com.android.mi.Constans.SUPPLY_BANNER_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
        com.android.mi.Constans.DEFAULT_INTERSTIAL_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
        com.android.mi.Constans.SUPPLY_INTERSTIAL_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
        com.android.mi.Constans.DEFAULT_RewardVideo_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
        // initApp receives AppId and AppKey plus two more decrypted strings.
        MiAdManager.getInstance().initApp(application, com.game.BallBlast.Constans.AppId, com.game.BallBlast.Constans.AppKey,StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
    }
}
