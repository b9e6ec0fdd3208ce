package com.game.BallBlast;

import android.app.Application;

public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        GameSdk.initialization(this, () -> {
            // the user agreed to the privacy policy: the game has nothing more to start
        });
    }
}
