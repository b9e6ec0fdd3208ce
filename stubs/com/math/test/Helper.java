// Stand-in for the bridge to the game's scripts: keeps the last ad result for them and logs it.
package com.math.test;

import android.util.Log;

public class Helper {
    public static int lastAdResult = -1;

    public static void setADCallback(int result) {
        lastAdResult = result;
        Log.i("Helper", "setADCallback " + result);
    }
}
