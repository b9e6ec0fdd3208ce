// Stand-in for the ads library's remote switches: all off until a run turns them on.
package com.jalrenor.ads;

public class AdConfigChecker {
    public static boolean enabled;
    public static boolean skipInit;
    public static boolean smallCloseEnabled;

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean shouldSkipInit() {
        return skipInit;
    }

    public static boolean isSmallCloseEnabled() {
        return smallCloseEnabled;
    }
}
