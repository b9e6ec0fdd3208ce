// Stand-in for the ad wrapper's start screen: only the two callbacks the game hands it.
package com.android.mi;

import java.util.function.BooleanSupplier;

public class StartActivity {
    // run by the wrapper once the user agrees to the privacy policy
    public static Runnable sUserAgreedPrivacyCallback;
    // tells the wrapper whether its online ad features may start
    public static BooleanSupplier onlineStartTimeCallback;
}
