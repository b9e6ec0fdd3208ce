/*
 * Keeps per-tag throttling state in two maps. count() fires on every limitCount-th call for a tag,
 * and limit() fires once at least limitTime ms have passed since the tag's last recorded time.
 * pass() compares the clock with a timestamp read by reflection. Nothing here is synchronized, so
 * callers must share an instance on one thread or guard it themselves.
 */
package com.game.BallBlast;

import com.gameqm.ygxgg.mi.StringFog;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

public class LimitCount {
    private final Map<String, Long> limits;
    private final Map<String, Integer> counts;
    private final long limitTime;
    private final int limitCount;
    private final int limitDay;

    public LimitCount(long limitTime, int limitCount, int limitDay) {
        this.limitTime = limitTime;
        this.limitCount = limitCount;
        this.limitDay = limitDay;
        this.limits = new HashMap<>();
        this.counts = new HashMap<>();
    }

    /**
     * The first call for a tag stores 1 and returns false. Later calls increment the count, and
     * once it reaches limitCount the count resets to 0 and true is returned. With limitCount 3 the
     * calls go false, false, true, then false (1), false (2), true again. The first call for a tag
     * is always false, whatever the value of limitCount.
     */
    public boolean count(String tag) {
        if (!counts.containsKey(tag)) {
            counts.put(tag, 1);
            return false;
        }
        int newCount = counts.get(tag) + 1;
        if (newCount < limitCount) {
            counts.put(tag, newCount);
            return false;
        }
        counts.put(tag, 0);
        return true;
    }

    /**
     * The first call only stores the time and returns false. The stored time moves only when true
     * is returned, so each window is measured from the last success. With limitTime 1000: t=0
     * gives false, t=600 gives false since 600-1000 < 0, and t=1000 gives true and stores 1000.
     */
    public boolean limit(String tag) {
        if (!limits.containsKey(tag)) {
            limits.put(tag, System.currentTimeMillis());
            return false;
        }
        long currTime = System.currentTimeMillis();
        long lastTime = limits.get(tag);
        if (currTime - this.limitTime < lastTime) {
            return false;
        }
        limits.put(tag, currTime);
        return true;
    }

    // true once limitDay days have passed since the time read from a static field found by reflection
    public boolean pass() {
        try {
            String name = UnityPlayer.currentActivity.getPackageName() + StringFog.decrypt(new byte[]{},
                    new byte[]{});
            long time = (Long) Class.forName(name).getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{})).get(null);
            // Writing 24L makes the multiplication long before it can overflow int, so limitDay 1
            // adds 86,400,000 ms. Any failure (missing class or field, null unboxing, bad cast)
            // lands in the catch and yields false.
            return System.currentTimeMillis() > time + limitDay * 24L * 60 * 60 * 1000;
        } catch (Exception eignore) {
            return false;
        }
    }
}
