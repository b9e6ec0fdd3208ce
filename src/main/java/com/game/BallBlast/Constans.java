/*
 * Holds ad placement IDs, app credentials and a splash ID as static strings, each taken from
 * StringFog.decrypt when the class is first loaded.
 */
package com.game.BallBlast;

import com.gameqm.ygxgg.mi.StringFog;

public class Constans {

    public static final String MI_FLOAT_ICON_ID = StringFog.decrypt(new byte[]{}, new byte[]{});

    public static final String DEFAULT_BANNER_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});

    public static final String DEFAULT_INTERSTIAL_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});

    public static final String SUPPLY_BANNER_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});

    public static final String SUPPLY_INTERSTIAL_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});

    public static final String DEFAULT_RewardVideo_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});


    /**
     * Unlike the final fields above, these fields can be reassigned. GameSdk reads AppId, AppKey
     * and SPLASH_POSITION_ID when it sets up the ad manager.
     */
    public static String AppId = StringFog.decrypt(new byte[]{}, new byte[]{});
    public static String AppKey = StringFog.decrypt(new byte[]{}, new byte[]{});

    public static String APP_ID = "";


    public static String SPLASH_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});


}
