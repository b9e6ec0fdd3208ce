// Stand-in for the ad wrapper's position-id settings.
package com.android.mi;

/**
 * Every position id starts empty and is only logged.
 */
public class Constans {
    public static String SPLASH_POSITION_ID = "";
    public static String DEFAULT_BANNER_POSITION_ID = "";
    public static String SUPPLY_BANNER_POSITION_ID = "";
    public static String DEFAULT_INTERSTIAL_POSITION_ID = "";
    public static String SUPPLY_INTERSTIAL_POSITION_ID = "";
    public static String DEFAULT_RewardVideo_POSITION_ID = "";
}
