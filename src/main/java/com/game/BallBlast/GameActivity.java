/*
 * A Unity activity that passes start-up, exit, reward-ad and interstitial requests to GameSdk, and
 * reports reward results to the game through Helper.setADCallback.
 */
package com.game.BallBlast;

import android.os.Bundle;
import android.view.Window;

import com.gameqm.ygxgg.mi.StringFog;
import com.math.test.Helper;

public class GameActivity extends UnityPlayerActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The title feature is requested before super.onCreate, because window features must be
        // requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        GameSdk.activityOnCreate(this);
        UnitySplashSDK.getInstance().onCreate(this, null);
    }


    @Override
    public void AD_QuitGame() {
        GameSdk.exit(this);
    }

    /**
     * Reports 1 on success and 0 on failure, and hides the loading indicator in both cases.
     */
    private void requestRewardAd(Loading loading) {
        GameSdk.showRewardAd(this, new MyAdCallback() {
            @Override
            public void onSuccess() {
                Helper.setADCallback(1);
                loading.hide();
            }

            @Override
            public void onFailed() {
                Helper.setADCallback(0);
                loading.hide();
            }
        });
    }

    public void ShowRewardAd() {
        StringFog.decrypt(new byte[]{}, new byte[]{});
        StringFog.decrypt(new byte[]{}, new byte[]{});
        // The loading indicator is shown first, and the ad request starts from its callback with
        // that Loading instance.
        Loading.getInstance().show(loading -> requestRewardAd(loading));
    }

    public void showInterstitial() {
        StringFog.decrypt(new byte[]{}, new byte[]{});
        StringFog.decrypt(new byte[]{}, new byte[]{});
        GameSdk.showInterstitial();
    }
}
